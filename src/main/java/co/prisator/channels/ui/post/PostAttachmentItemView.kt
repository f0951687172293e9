/*
 * Binds one attachment row's views to its view model and turns taps into delegate calls. bind
 * stores the view binding and then calls configureObservables, which subscribes each view-model
 * stream to a text, image, progress or visibility view, scoped to lifecycleOwner and disposeBag.
 * Two streams also set the root's click handling: a non-empty link URL installs tap and long-press
 * handlers, and a true video flag installs a tap that fetches the video attachment before
 * reporting it.
 */
package co.prisator.channels.ui.post

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewPostAttachmentItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Attachment
import co.prisator.channels.ui.diffable.DiffableViewItem

class PostAttachmentItemView(id: Long, val viewModel: PostAttachmentViewModel, val delegate: PostAttachmentItemViewDelegate, val lifecycleOwner: LifecycleOwner) :
    DiffableViewItem<ViewPostAttachmentItemBinding, Attachment>(id, viewModel.attachmentValue, R.layout.view_post_attachment_item) {
    /**
     * Assigned only in bind, so configureObservables must not run before bind or this lateinit
     * access throws.
     */
    private lateinit var _viewBinding: ViewPostAttachmentItemBinding

    fun configureObservables() {
        viewModel.videoTitle.bind(lifecycleOwner, _viewBinding.videoTitle, disposeBag)
        viewModel.videoDurationText.bind(lifecycleOwner, _viewBinding.videoSubtitle, disposeBag)
        viewModel.videoThumbUrl.bind(lifecycleOwner, _viewBinding.videoThumbnail, disposeBag)

        viewModel.linkTitle.bind(lifecycleOwner, _viewBinding.linkTitle, disposeBag)
        viewModel.linkSubtitle.bind(lifecycleOwner, _viewBinding.linkSubtitle, disposeBag)
        viewModel.linkThumbUrl.bind(lifecycleOwner, _viewBinding.linkThumbnail, disposeBag)

        viewModel.showLinkAttachmentGroup.bindVisible(lifecycleOwner, _viewBinding.linkVisibilityGroup, disposeBag)
        viewModel.showVideoAttachmentGroup.bindVisible(lifecycleOwner, _viewBinding.videoVisibilityGroup, disposeBag)
        viewModel.showUploadingView.bindVisible(lifecycleOwner, _viewBinding.uploadingVisibilityGroup, disposeBag)
        viewModel.uploadProgress.bind(lifecycleOwner, _viewBinding.uploadingProgressBar, disposeBag)

        // A null or empty URL returns early and leaves any listeners already on the root in place.
        viewModel.linkUrl.bind(lifecycleOwner, disposeBag) { url ->
            if(url.isNullOrEmpty()) return@bind
            // The root holds a single click listener, so whichever of this stream and the video
            // stream below emits last decides what a tap does.
            _viewBinding.root.setOnClickListener {
                delegate.onAttachmentUrlClicked(url)
            }
            _viewBinding.root.setOnLongClickListener {
                delegate.onAttachmentUrlLongPressed(url)
                // Returning true consumes the long press, so no click fires after it.
                return@setOnLongClickListener true
            }
        }

        viewModel.showVideoAttachmentGroup.bind(lifecycleOwner, disposeBag) { isVideoAttachment ->
            if(!isVideoAttachment) return@bind
            _viewBinding.root.setOnClickListener {
                // The delegate is called only once getVideoAttachment invokes its callback, and
                // the wrapper it passes may be null.
                viewModel.getVideoAttachment { attachmentWrapper ->
                    delegate.onAttachmentVideoClicked(attachmentWrapper)
                }
            }
        }
    }

    override fun bind(viewBinding: ViewPostAttachmentItemBinding, position: Int) {
        // The binding is stored before any subscription is made, because every subscription reads
        // _viewBinding.
        _viewBinding = viewBinding
        configureObservables()
    }

    override fun initialize(view: View): ViewPostAttachmentItemBinding {
        // Only wraps the inflated view; no data is bound until bind runs.
        return ViewPostAttachmentItemBinding.bind(view)
    }
}
