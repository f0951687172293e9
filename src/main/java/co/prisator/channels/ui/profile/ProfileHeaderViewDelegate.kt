package co.prisator.channels.ui.profile

/**
 * Receives ProfileHeaderView's taps on the edit photo and back buttons.
 */
interface ProfileHeaderViewDelegate {
    fun onPhotoEditClick()
    fun onBackClick()
}
