/*
 * Declares the five kinds of item an extra can be, with no behaviour attached.
 */
package co.prisator.channels.ui.newExtra

enum class ExtraTypeItem {
    LINK,
    PHOTO,
    VIDEO,
    DOCUMENT,
    EDITABLE_EXTRA
}
