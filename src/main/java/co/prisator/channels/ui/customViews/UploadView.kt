/*
 * Displays the upload state of one item as an overlay: a blurred thumbnail behind it, a progress
 * bar with a label while uploading, and a failure overlay that restarts the upload when tapped.
 * The layout is inflated once when the view is built. Each call to configure drops the previous
 * bindings and then binds every child view to the LiveData of the given UploadViewModel. The view
 * can therefore be reused for another item by calling configure again.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.UploadViewBinding
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindBlurBackground
import co.prisator.channels.datalayer.bindSizeRes
import co.prisator.channels.datalayer.bindVisible
import com.facebook.drawee.view.SimpleDraweeView

class UploadView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {
    private val TAG = UploadView::class.java.simpleName
    /**
     * Holds the subscriptions made in configure, so that a later configure call can cancel them
     * all at once.
     */
    private val _disposeBag = DisposeBag()
    private lateinit var _binding: UploadViewBinding
    private lateinit var _viewModel: UploadViewModel

    /**
     * These lazy lookups read _binding, so they only work after init has inflated the layout.
     */
    private val _blurredImage: SimpleDraweeView by lazy {
        _binding.blurredImageView
    }

    private val _uploadingOverlay: View by lazy {
        _binding.uploadViewUploadingOverlay
    }

    private val _uploadingProgressBar: ProgressBar by lazy {
        _binding.uploadingProgressbar
    }

    private val _uploadingLabel: TextView by lazy {
        _binding.uploadingText
    }

    private val _failedViewGroup: View by lazy {
        _binding.uploadViewFailedOverlay
    }

    init {
        // Passing true attaches the inflated layout directly to this ConstraintLayout.
        _binding = UploadViewBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
    }

    fun configure(lifecycleOwner: LifecycleOwner, viewModel: UploadViewModel) {
        // Clearing first stops a previously configured view model from still driving these views
        // after reuse.
        _disposeBag.clear()
        _viewModel = viewModel

        viewModel.isVisible.bindVisible(lifecycleOwner, this, _disposeBag)
        viewModel.uploadFailed.bindVisible(lifecycleOwner, _failedViewGroup, _disposeBag)
        viewModel.isUploading.bindVisible(lifecycleOwner, _uploadingOverlay, _disposeBag)
        viewModel.uploadingText.bind(lifecycleOwner, _uploadingLabel, _disposeBag)
        viewModel.uploadProgress.bind(lifecycleOwner, _uploadingProgressBar, _disposeBag)
        viewModel.image.bindBlurBackground(lifecycleOwner, _blurredImage, 15, _disposeBag)
        viewModel.textSize.bindSizeRes(lifecycleOwner, _uploadingLabel, _disposeBag)
        // The click listener is set only while the upload has failed. Tapping the view at any
        // other time does nothing.
        viewModel.uploadFailed.bind(lifecycleOwner, _disposeBag) { uploadFailed ->
            if (uploadFailed) {
                setOnClickListener {
                    _viewModel.restartUpload()
                }
            } else {
                setOnClickListener(null)
            }
        }
    }
}
