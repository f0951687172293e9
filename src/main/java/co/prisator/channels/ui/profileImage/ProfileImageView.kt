/*
 * A compound view that inflates a profile-image layout into itself and, once config is called,
 * connects a ProfileImageViewModel to the layout's image and text views. Each of the model's four
 * observables is passed to a datalayer bind helper together with the same lifecycle owner, target
 * view and optional dispose bag. Construction only inflates the layout, so config must be called
 * before the view shows any data.
 */
package co.prisator.channels.ui.profileImage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.CustomProfileImageBinding
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindAsCircle
import co.prisator.channels.datalayer.bindProfile
import co.prisator.channels.datalayer.bindVisible
import com.facebook.drawee.view.SimpleDraweeView

class ProfileImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // Internal Variables / State
    // ===========================

    private val image: SimpleDraweeView by lazy {
        // The lazy delegate matters because image is declared above init: an eager initializer
        // would read _binding before init assigns it and throw
        // UninitializedPropertyAccessException.
        _binding.itemImage
    }
    private val text: TextView by lazy {
        _binding.itemText
    }

    private lateinit var _binding: CustomProfileImageBinding
    /**
     * Set only by config; reading it before config has run throws.
     */
    private lateinit var _viewModel: ProfileImageViewModel


    // Initializers
    // ============

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated layout as a child of this FrameLayout, so no addView
        // call is needed.
        _binding = CustomProfileImageBinding.inflate(inflater, this, true)
    }


    // Public
    // ======

    fun config(
            vm: ProfileImageViewModel,
            lifecycleOwner: LifecycleOwner,
            disposeBag: DisposeBag? = null
    ) {
        _viewModel = vm

        _viewModel.imageUrl.bindProfile(
                lifecycleOwner,
                image,
                disposeBag
        )

        _viewModel.firstInitial.bind(
                lifecycleOwner,
                text,
                disposeBag
        )

        // shouldShowText is true when the image URL is empty, so the initial letter appears only
        // when there is no thumbnail.
        _viewModel.shouldShowText.bindVisible(
                lifecycleOwner,
                text,
                disposeBag
        )

        _viewModel.shouldBeCircular.bindAsCircle(
                lifecycleOwner,
                image,
                disposeBag
        )
    }


}
