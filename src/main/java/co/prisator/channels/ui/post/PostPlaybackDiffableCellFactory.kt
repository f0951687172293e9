/*
 * Turns each post playback section into the list of Groupie items that draws it. itemsForSection
 * matches the sealed section type and calls one builder for each case. Each builder passes the
 * shared view model, context, lifecycle owner and delegate into the items it makes. A section that
 * should not show returns an empty list, so it takes no space. Single-row sections use their
 * section index as the item id. List rows use the hash of a model id, so a row keeps its identity
 * when the list is rebuilt.
 */
package co.prisator.channels.ui.post

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.ui.customViews.bindableItems.HeaderViewItem
import co.prisator.channels.ui.customViews.bindableItems.SimpleHeaderViewItem
import co.prisator.channels.ui.customViews.bindableItems.TextViewExpandableItem
import co.prisator.channels.ui.diffable.DiffableCellFactory
import co.prisator.channels.ui.player.PlayerOverlayResourceProvider
import co.prisator.channels.ui.viewer.PostViewerItem
import com.xwray.groupie.Group
import kotlin.random.Random

class PostPlaybackDiffableCellFactory(
    val viewModel: PostViewModel,
    private val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val delegate: PostPlaybackDiffableCellFactoryDelegate) : DiffableCellFactory<PostPlaybackViewSections, PostPlaybackSectionType>() {

    private fun getAddCommentItems(type: PostPlaybackSectionType.AddCommentHeader): List<HeaderViewItem> {
        // A hidden header gives no rows at all, not a hidden row.
        if (!type.isVisible) return emptyList()
        // The section index can act as the item id because this section never has more than one
        // row.
        val headerViewItem = HeaderViewItem(type.index.toLong(), context, type.headerViewText,
            R.dimen.header_item_text_size, R.style.HeaderItemLeftText, R.dimen.header_item_text_size, R.style.HeaderItemRightText, lifecycleOwner)
        return listOf(headerViewItem)
    }

    private fun getPendingUploadsItem(type: PostPlaybackSectionType.PendingUploadsHeader): List<SimpleHeaderViewItem> {
        val ret = mutableListOf<SimpleHeaderViewItem>()
        // A LiveData that has no value yet counts as zero, so no header row appears until a
        // positive count is there when items are built.
        val count = type.count.value ?: 0
        if (count > 0) {
            val item = SimpleHeaderViewItem(type.index.toLong(), lifecycleOwner, viewModel.uploadsCountText,
                R.dimen.header_item_text_size, R.style.HeaderItemRightText)
            ret.add(item)
        }
        return ret
    }

    private fun getDescriptionItems(type: PostPlaybackSectionType.ExpandableDescription): List<TextViewExpandableItem> {
        val ret = mutableListOf<TextViewExpandableItem>()
        if (type.hasDescription) {
            // ignoreNextTap() is called once here and its Boolean is stored in the item, so an
            // item already built does not see later changes.
            val descriptionViewItem = TextViewExpandableItem(type.index.toLong(), context, type.description, delegate.ignoreNextTap(), lifecycleOwner)
            ret.add(descriptionViewItem)
        }
        return ret
    }

    private fun getViewerItems(type: PostPlaybackSectionType.ViewerList): List<PostViewerItem> {
        return type.viewers.map {
            val vm = viewModel.createPostViewerViewModel(it)
            // The id comes from the viewer id hash, so a viewer keeps the same item identity
            // across rebuilds.
            PostViewerItem(it.id.hashCode().toLong(), vm, lifecycleOwner)
        }
    }

    private fun getCommentItems(type: PostPlaybackSectionType.CommentList): List<CommentViewItem> {
        return type.comments.map { item ->
            val vm = lazy { viewModel.createCommentCellViewModel(item) }
            CommentViewItem(item.id.hashCode().toLong(), item, vm, delegate, lifecycleOwner)
        }
    }

    private fun getAttachmentItems(type: PostPlaybackSectionType.Attachments): List<PostAttachmentItemView> {
        // The id is read from the attachment LiveData's current value at the moment the items are
        // built.
        return type.viewModels.map { item ->
            // Attachments without an id get a random item id
            PostAttachmentItemView(item.liveAttachment.value?.id?.hashCode()?.toLong() ?: Random.nextLong(),
                item, delegate, lifecycleOwner)
        }
    }

    private fun getPostHeaderItems(): List<PostHeaderViewItem> {
        // A new header view model and resource provider are made on every call, keyed by the hash
        // of the post's message id.
        val vm = viewModel.createPostHeaderViewModel(PlayerOverlayResourceProvider(context))
        return listOf(PostHeaderViewItem(viewModel.postMessageValue.messageId.hashCode().toLong(), context, vm, delegate, lifecycleOwner))
    }

    override fun itemsForSection(sectionType: PostPlaybackSectionType): List<Group> {
        // This runs on every section request, so the delegate hears it once for each section asked
        // for, not once for each load.
        delegate.sectionsLoaded()
        // The when covers every case of the sealed class, so a new section type will not compile
        // until it has a branch here.
        return when(sectionType) {
            is PostPlaybackSectionType.AddCommentHeader -> getAddCommentItems(sectionType)
            is PostPlaybackSectionType.PendingUploadsHeader -> getPendingUploadsItem(sectionType)
            is PostPlaybackSectionType.ExpandableDescription -> getDescriptionItems(sectionType)
            is PostPlaybackSectionType.ViewerList -> getViewerItems(sectionType)
            is PostPlaybackSectionType.CommentList -> getCommentItems(sectionType)
            is PostPlaybackSectionType.Attachments -> getAttachmentItems(sectionType)
            is PostPlaybackSectionType.PostHeader -> getPostHeaderItems()
        }
    }

}
