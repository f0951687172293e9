/*
 * Each case describes one section of the post playback list and carries the data its rows need
 * plus layout settings. Every case defaults its index to its PostViewSectionIndex entry and its
 * padding to ItemPadding(). Orientation defaults to vertical for every case except the viewer
 * list. The cell factory matches on these cases to build rows, and it uses the index as the item
 * id for single-row sections.
 */
package co.prisator.channels.ui.post

import androidx.lifecycle.LiveData
import co.prisator.channels.models.Message
import co.prisator.channels.models.Viewer
import co.prisator.channels.ui.customViews.bindableItems.HeaderViewItemText
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

sealed class PostPlaybackSectionType: DiffableSections.Type {
    class PostHeader(override val orientation: Orientation = Orientation.VERTICAL,
                     override val index: Int = PostViewSectionIndex.POST_HEADER.index,
                     override val itemPadding: ItemPadding = ItemPadding()) : PostPlaybackSectionType()

    /**
     * hasDescription alone decides whether a description row exists; the LiveData text is not
     * checked.
     */
    class ExpandableDescription(val description: LiveData<String>, val hasDescription: Boolean,
                                override val orientation: Orientation = Orientation.VERTICAL,
                                override val index: Int = PostViewSectionIndex.DESCRIPTION.index,
                                override val itemPadding: ItemPadding = ItemPadding()): PostPlaybackSectionType()

    /**
     * This is the only case laid out horizontally by default.
     */
    class ViewerList(val viewers: List<Viewer>,
                     override val orientation: Orientation = Orientation.HORIZONTAL,
                     override val index: Int = PostViewSectionIndex.VIEWERS.index,
                     override val itemPadding: ItemPadding = ItemPadding()): PostPlaybackSectionType()

    class Attachments(val viewModels: List<PostAttachmentViewModel>,
                      override val orientation: Orientation = Orientation.VERTICAL,
                      override val index: Int = PostViewSectionIndex.ATTACHMENTS.index,
                      override val itemPadding: ItemPadding = ItemPadding()): PostPlaybackSectionType()

    /**
     * headerViewText is a var, so it can be replaced on an existing section; isVisible is fixed
     * when the object is made.
     */
    class AddCommentHeader(var headerViewText: HeaderViewItemText, val isVisible: Boolean,
                           override val orientation: Orientation = Orientation.VERTICAL,
                           override val index: Int = PostViewSectionIndex.ADD_COMMENT_HEADER.index,
                           override val itemPadding: ItemPadding = ItemPadding()): PostPlaybackSectionType()

    /**
     * The factory reads count only when it builds items; a missing value or zero gives no row.
     */
    class PendingUploadsHeader(var count: LiveData<Int>,
                               override val orientation: Orientation = Orientation.VERTICAL,
                               override val index: Int = PostViewSectionIndex.PENDING_UPLOADS_HEADER.index,
                               override val itemPadding: ItemPadding = ItemPadding()): PostPlaybackSectionType()

    /**
     * Comment rows keep the order of this list.
     */
    class CommentList(val comments: List<Message>,
                      override val orientation: Orientation = Orientation.VERTICAL,
                      override val index: Int = PostViewSectionIndex.COMMENTS_LIST.index,
                      override val itemPadding: ItemPadding = ItemPadding()): PostPlaybackSectionType()
}
