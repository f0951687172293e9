/*
 * Holds a list cell that shows a thumbnail, a title, an overflow menu button and an upload view
 * for a ThumbnailSnippetViewModel. The child views are looked up once, when the holder is built.
 * onBindViewHolder then points them at each new view model, clearing the shared DisposeBag before
 * it adds the new bindings. Taps on the overflow button go to whichever delegate is set at the
 * moment of the tap.
 */
package co.prisator.channels.ui.customViews

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.ui.customViews.viewModels.ThumbnailSnippetViewModel
import co.prisator.channels.ui.queryableListComponent.QueryableViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class ThumbnailSnippetCell<ViewModel : ThumbnailSnippetViewModel>(
    lifecycleOwner: LifecycleOwner, view: View
) : QueryableViewHolder<ViewModel>(lifecycleOwner, view) {

    /**
     * The layout passed in must contain each of these ids, because the fields are non-null.
     */
    val thumbnailImageView: SimpleDraweeView = view.findViewById(R.id.thumbnail_snippet_image_view)
    val titleTextView: TextView = view.findViewById(R.id.thumbnail_snippet_title)
    val overflowMenuButton: ImageView = view.findViewById(R.id.thumbnail_snippet_overflow_menu_button)
    val uploadView: UploadView = view.findViewById(R.id.upload_view)
    val disposeBag = DisposeBag()

    var delegate: ThumbnailSnippetCellDelegate? = null
    /**
     * Set on every bind; reading it before the first bind throws.
     */
    lateinit var viewModel: ViewModel

    init {
        overflowMenuButton.setOnClickListener {
            delegate?.thumbnailSnippetCellOverflowMenuButtonPressed(
                overflowMenuButton
            )
        }
    }

    override fun onBindViewHolder(viewModel: ViewModel) {
        this.viewModel = viewModel
        disposeBag.clear()
        uploadView.configure(lifecycleOwner, viewModel.uploadViewModel)
        viewModel.thumbnailImage.bind(lifecycleOwner, thumbnailImageView, disposeBag)
        viewModel.title.bind(lifecycleOwner, titleTextView, disposeBag)
        viewModel.showOverflowMenuButton.bindVisible(lifecycleOwner, overflowMenuButton, disposeBag)
    }
}
