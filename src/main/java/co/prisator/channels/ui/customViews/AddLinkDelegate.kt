/*
 * Lets the host of an AddLinkView react when its remove button is tapped.
 */
package co.prisator.channels.ui.customViews

interface AddLinkDelegate {
    fun onRemoveLinkClick()
}
