/*
 * Lists the bottom tabs, each with its zero-based position index.
 */
package co.prisator.channels.ui.main

enum class BottomTab(val index: Int) {
    HOME(0),
    QUESTION(1),
    NOTIFICATION(2)
}
