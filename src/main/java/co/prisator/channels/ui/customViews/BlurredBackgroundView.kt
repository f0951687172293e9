/*
 * Fills a frame with an image whose URL comes from a BlurredBackgroundViewModel, blurred by a
 * fixed amount. config hands the URL source, the lifecycle owner and an optional DisposeBag to
 * bindBlurBackground, and keeps the view model.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import co.prisator.channels.databinding.ViewBlurredBackgroundBinding
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.datalayer.bindBlurBackground
import co.prisator.channels.ui.customViews.viewModels.BlurredBackgroundViewModel

class BlurredBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val _binding = ViewBlurredBackgroundBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    private var _viewModel: BlurredBackgroundViewModel? = null

    /**
     * This blur strength is passed to bindBlurBackground on every config call.
     */
    private val BACKGROUND_BLUR_PERCENT = 80
    private val imageView by lazy { _binding.blurredImageView }

    fun config(vm: BlurredBackgroundViewModel, lifecycleOwner: LifecycleOwner, disposeBag: DisposeBag? = null) {
        _viewModel = vm

        // AudioOnlyMessageView passes its own bag here so that this binding sits with its other
        // bindings. When the bag is omitted, null is passed on.
        vm.imageUrl.bindBlurBackground(lifecycleOwner, imageView, BACKGROUND_BLUR_PERCENT, disposeBag)
    }
}
