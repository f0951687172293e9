/*
 * Fixed home pager positions, compared against adapter positions in createFragment.
 */
package co.prisator.channels.ui.home

enum class HomeTab(val index: Int) {
    TAB_WELCOME(0),
    TAB_POSTS(1),
    TAB_EXTRAS(2)
}
