package co.prisator.channels.ui.post

/**
 * Gets both menu and flag taps through onMenuPressed.
 */
interface CommentViewItemDelegate {
    fun onMenuPressed(commentViewItem: CommentViewItem, viewModel: CommentCellViewModel)
}
