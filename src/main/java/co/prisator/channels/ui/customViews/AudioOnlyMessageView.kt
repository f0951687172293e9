/*
 * Shows a blurred background and a profile image, both driven by an AudioOnlyMessageViewModel,
 * over a pulsating animation. configure creates a DisposeBag and passes it, with the lifecycle
 * owner, to both child views so that their bindings share the same bag. The animation is started
 * and stopped separately, and only while this view is visible.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import co.prisator.channels.databinding.AudioOnlyMessageViewBinding
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.ui.customViews.viewModels.AudioOnlyMessageViewModel

class AudioOnlyMessageView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val _binding = AudioOnlyMessageViewBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )
    private val backgroundView by lazy { _binding.audioOnlyBackground }
    private val pulsator by lazy { _binding.audioOnlyPulsator }
    private val profileImageView by lazy { _binding.audioOnlyProfileImage }
    private var disposeBag = DisposeBag()
    var viewModel: AudioOnlyMessageViewModel? = null

    fun configure(lifecycleOwner: LifecycleOwner, viewModel: AudioOnlyMessageViewModel) {
        // A new bag is made on each configure call, so the bindings made in this call go into a
        // fresh bag rather than the previous one.
        disposeBag = DisposeBag()
        this.viewModel = viewModel

        // Update views
        backgroundView.config(
            viewModel.blurredBackgroundViewModel,
            lifecycleOwner,
            disposeBag
        )

        profileImageView.config(
            viewModel.profileImageViewModel,
            lifecycleOwner,
            disposeBag
        )
    }

    fun startPulsating() {
        // While the view is hidden or gone, both calls do nothing. A stop issued while hidden
        // therefore leaves the pulsator in its current state.
        if (visibility == View.VISIBLE) {
            pulsator.start()
        }
    }

    fun stopPulsating() {
        if (visibility == View.VISIBLE) {
            pulsator.stop()
        }
    }
}
