/*
 * Callbacks for UserLoadingErrorView; they add the try-again button press.
 */
package co.prisator.channels.ui.main

interface UserLoadingErrorViewDelegate : BaseNoChannelAccessViewDelegate {
    fun tryAgainButtonPressed()
}
