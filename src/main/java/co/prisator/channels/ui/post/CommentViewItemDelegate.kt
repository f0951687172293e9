package co.prisator.channels.ui.post

/**
 * Gets menu, flag and delete taps through onMenuPressed.
 */
interface CommentViewItemDelegate {
    fun onMenuPressed(commentViewItem: CommentViewItem, viewModel: CommentCellViewModel)
}
