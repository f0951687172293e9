/*
 * Callbacks through which a view model hands link sharing, app launching, navigation and dialogs
 * to the screen that hosts it.
 */
package co.prisator.channels.ui.profile

interface ChatOnMarcoPoloViewModelDelegate {
    fun launchShareLink(shareLink: String)
    fun launchMarcoPolo()
    fun showDialog(title: String, message: String)
    fun showDialogInviteAlreadySent(userId: String)
    fun showErrorDialog()
    fun openChatInvitationScreen(userId: String)
}
