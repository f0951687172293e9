/*
 * Base for full-screen bottom-sheet dialogs that play an appreciation video. onViewCreated reads
 * the channel, appreciation and current member from the arguments and passes them to the
 * subclass's init, dismissing if any is missing. Subclasses call configurePlayer once viewModel is
 * set, which binds the player and registers this fragment as its delegate. The sheet opens
 * expanded with the collapsed state skipped, and both the close button and a swipe down end in
 * dismiss. Of the player callbacks, only errors are acted on, by logging them.
 */
package co.prisator.channels.ui.leaderAppreciation

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.viewbinding.ViewBinding
import co.prisator.channels.R
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.player.VideoPlayerDelegate
import co.prisator.channels.ui.player.VideoPlayerView
import co.prisator.channels.util.Log
import co.prisator.channels.util.pass
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Playback logic shared by the appreciation playback fragments. */
abstract class AppreciationPlaybackFragment<ViewModel : AppreciationPlaybackViewModel, ViewBindingType : ViewBinding>
    : BottomSheetDialogFragment(), VideoPlayerDelegate {

    lateinit var viewModel: ViewModel

    private lateinit var _bottomSheetBehavior: BottomSheetBehavior<*>

    abstract fun init(channel: Channel, appreciation: Appreciation, currentUserChannelMember: ChannelMember)
    abstract var viewBinding: ViewBindingType?
    abstract val playerLayout: View?
    abstract val playerView: VideoPlayerView?
    abstract val closeButton: ImageButton?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen bottom sheet style; setStyle has to run before the dialog is
        // created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenBottomSheetDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or key yields null here, so the single null check below covers every
        // absent argument.
        val channel = arguments?.takeIf { it.containsKey("CHANNEL") }?.getParcelable<Channel>("CHANNEL")
        val gift = arguments?.takeIf { it.containsKey("APPRECIATION") }?.getParcelable<Appreciation>("APPRECIATION")
        val currentUserChannelMember = arguments?.takeIf { it.containsKey("CURRENT_CHANNEL_MEMBER") }?.getParcelable<ChannelMember>("CURRENT_CHANNEL_MEMBER")

        configureClickListeners()

        if (channel != null && gift != null && currentUserChannelMember != null) {
            init(channel, gift, currentUserChannelMember)
        } else {
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        configureBottomSheet()
    }

    private fun configureBottomSheet() {
        // The sheet container is found by the Material design_bottom_sheet id; if the dialog or
        // that view is absent, no behavior is configured.
        val frameLayout = (dialog as BottomSheetDialog?)?.findViewById<View>(R.id.design_bottom_sheet)
        frameLayout?.let {
            _bottomSheetBehavior = BottomSheetBehavior.from(frameLayout).apply {
                setHideable(true)
                setSkipCollapsed(true)
                state = BottomSheetBehavior.STATE_EXPANDED
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Hidden is the only state that closes the fragment, so a swipe down and
                        // the close button share this one dismissal path.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        pass
                    }
                })
            }
        }
    }

    private fun configureClickListeners() {
        closeButton?.setOnClickListener {
            // Hides the sheet rather than dismissing directly, so closing goes through the
            // STATE_HIDDEN callback set up in configureBottomSheet.
            _bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    protected fun configurePlayer() {
        // Reads the lateinit viewModel, so a subclass must assign it before calling this.
        playerView?.configure(viewLifecycleOwner, viewModel.videoPlayerViewModel)
        playerView?.delegate = this
    }

    override fun onPlaying() {
        pass
    }

    override fun onPlayError(error: Throwable) { Log.error(this, "Error playing Appreciation", error) }

    override fun onPlayedToEnd() {
        pass
    }

    override fun onPlayPosition(position: Long, duration: Long) {
        pass
    }

    override fun onPaused() {
        pass
    }

    override fun onControlVisibility(visible: Boolean) {
        pass
    }

    override fun onUserSeek(position: Long) {
        pass
    }

    override fun onReplayed() {
        pass
    }

    companion object
}
