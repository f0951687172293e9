/*
 * Lets header code get its titles and labels without depending on Context.
 */
package co.prisator.channels.ui.customViews

interface HeaderViewResourceProviderIntf {

    val likedByTitle: String
    val watchedByTitle: String

    val sendString: String
    val saveString: String
    val shareString: String
}
