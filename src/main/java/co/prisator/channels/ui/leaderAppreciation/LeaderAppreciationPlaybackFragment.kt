/*
 * Plays a leader appreciation: an intro Lottie animation gives way to the card image, which then
 * flips over to reveal the video player. present checks the appreciation and skips duplicates
 * before showing a new instance built by newInstance. The init override builds the view model from
 * the channel, appreciation and member, wires clicks, the player and observers, and then starts
 * the animation chain. Lottie progress past 0.75, or a Lottie load failure, both lead to
 * animateCardFlip, whose end handler shows the player and starts playback. Saving the video goes
 * through the permission library's generated check.
 */
package co.prisator.channels.ui.leaderAppreciation

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.analytics.AppreciationAnalytics
import co.prisator.channels.databinding.FragmentLeaderAppreciationPlaybackBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindInvisible
import co.prisator.channels.datalayer.bindResource
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.player.MediaType
import co.prisator.channels.ui.profile.ProfileViewManager
import co.prisator.channels.util.MediaAssetLibraryManager
import co.prisator.channels.util.collapseOut
import co.prisator.channels.util.expandIn
import co.prisator.channels.util.flip
import co.prisator.channels.util.putNonNullParcelable
import co.prisator.channels.util.showAlertDialogWithTitle
import co.prisator.channels.util.showPermissionDeniedDialog
import kotlinx.coroutines.launch
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * The annotation processor generates saveAppreciationAsVideoWithPermissionCheck and the
 * two-argument onRequestPermissionsResult used below, from the NeedsPermission and
 * OnPermissionDenied methods.
 */
@RuntimePermissions
class LeaderAppreciationPlaybackFragment : AppreciationPlaybackFragment<LeaderAppreciationPlaybackViewModel, FragmentLeaderAppreciationPlaybackBinding>() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every getter below returns null while
     * no view exists and each call site must stay null-safe.
     */
    override var viewBinding: FragmentLeaderAppreciationPlaybackBinding? = null

    override val playerLayout
        get()= viewBinding?.playerLayout
    override val closeButton get() =
        viewBinding?.closeBtn
    override val playerView get() =
        viewBinding?.videoPlayerView

    /**
     * These getters re-read the binding on each access instead of caching views, so they never
     * hold views from a destroyed layout.
     */
    val _lottieAnimationContainer get() =
        viewBinding?.lottieAnimationContainer
    val _lottieAnimationView get() =
        viewBinding?.lottieAnimation
    val _playbackCardImage get() =
        viewBinding?.cardImage
    val _playbackSaveBtn get() =
        viewBinding?.downloadBtn
    val _playbackSenderName get() =
        viewBinding?.senderUserName
    val _playbackSenderProfileView get() =
        viewBinding?.senderProfilePhoto


    companion object {
        /**
         * Stores the three models under the CHANNEL, APPRECIATION and CURRENT_CHANNEL_MEMBER keys,
         * and these strings must match wherever the arguments are read back.
         */
        fun newInstance(channel: Channel, appreciation: Appreciation, currentUserChannelMember: ChannelMember): LeaderAppreciationPlaybackFragment =
            LeaderAppreciationPlaybackFragment().apply {
                arguments = Bundle().apply {
                    putNonNullParcelable("CHANNEL", channel)
                    putNonNullParcelable("APPRECIATION", appreciation)
                    putNonNullParcelable("CURRENT_CHANNEL_MEMBER", currentUserChannelMember)
                }
            }

        fun present(fragment: Fragment, appreciation: Appreciation?, channel: Channel, currentChannelMember: ChannelMember) {
            // A null or deleted appreciation shows a generic error alert instead; if the fragment
            // has no activity, nothing is shown at all.
            if (appreciation == null || appreciation.isDeleted) {
                fragment.activity?.showAlertDialogWithTitle(R.string.generic_error_alert_title, R.string.generic_error_alert_message, R.string.generic_ok_button)
            }
            else {
                fragment.childFragmentManager.run {
                    // Looks up the same tag used in show below, so a second request while one
                    // playback is attached does nothing.
                    if (findFragmentByTag("LeaderAppreciationPlaybackFragment") != null) return@run
                    newInstance(channel, appreciation, currentChannelMember).show(this, "LeaderAppreciationPlaybackFragment")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentLeaderAppreciationPlaybackBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after super releases the view hierarchy, which the fragment can
        // outlive.
        viewBinding = null
    }

    override fun init(channel: Channel, appreciation: Appreciation, currentUserChannelMember: ChannelMember) {
        // Analytics fire each time init runs, before the view model exists.
        AppreciationAnalytics.playbackStart(channel, appreciation.cardType)

        // ViewModelProvider returns an existing instance from this fragment's store if there is
        // one, so the factory's constructor arguments only matter on first creation.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T: ViewModel>create(modelClass: Class<T>): T =
                LeaderAppreciationPlaybackViewModel(channel, currentUserChannelMember, appreciation, MainResourceProvider(ChannelsApplicationManager.applicationContext), RepositoryBundle()) as T
        }).get(LeaderAppreciationPlaybackViewModel::class.java)

        configureClickListeners()
        configurePlayer()
        configureObservables()

        // Observing with viewLifecycleOwner ties the profile image updates to the view, not to the
        // fragment.
        _playbackSenderProfileView?.config(viewModel.profileImageViewModel, viewLifecycleOwner)

        // The animations start last because the flip's end handler relies on the player and view
        // model set up above.
        startLeaderPlaybackAnimations()
    }

    private fun configureClickListeners() {
        // Goes through the generated wrapper so the storage permission is checked or requested
        // before saveAppreciationAsVideo runs.
        _playbackSaveBtn?.setOnClickListener{
            saveAppreciationAsVideoWithPermissionCheck()
        }

        _playbackSenderProfileView?.setOnClickListener{
            handleOpenUserProfile()
        }
        _playbackSenderName?.setOnClickListener{
            handleOpenUserProfile()
        }
    }

    override fun onReady() {
        viewModel.markAsWatched()
    }

    fun configureObservables() {
        viewModel.senderName.bind(viewLifecycleOwner, _playbackSenderName)
        viewModel.appreciationCardRes.bindResource(viewLifecycleOwner, _playbackCardImage)
        viewModel.shouldShowDownload.bindInvisible(viewLifecycleOwner, _playbackSaveBtn, null, true)
    }

    /**
     * After super, the generated dispatcher matches the request code and calls either
     * saveAppreciationAsVideo or onStorageDenied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(requestCode, grantResults)
    }


    @SuppressLint("NeedOnRequestPermissionsResult")
    @OnPermissionDenied(
        WRITE_EXTERNAL_STORAGE
    )
    fun onStorageDenied() {
        // The empty callback means dismissing the dialog triggers nothing further.
        showPermissionDeniedDialog(R.string.app_name, R.string.permission_denied_dialog_storage_message) {}
    }


    @NeedsPermission(WRITE_EXTERNAL_STORAGE)
    @SuppressLint("MissingPermission")
    fun saveAppreciationAsVideo() {
        // lifecycleScope cancels the save if the fragment is destroyed; a missing createdAt passes
        // null as the timestamp.
        lifecycleScope.launch {
            MediaAssetLibraryManager.saveToGallery(this@LeaderAppreciationPlaybackFragment.activity as AppCompatActivity,
                viewModel.repositoryBundle.itemCache, viewModel.appreciationMessageWrapper, MediaType.VIDEO, viewModel.appreciationValue.createdAt?.time
            )
        }
    }

    fun startLeaderPlaybackAnimations() {
        // The update listener fires on every frame, so this flag makes the swap run exactly once,
        // at the first frame above 0.75 (for example 0.76, but never 0.74).
        var expandStarted = false

        _lottieAnimationContainer?.visibility = View.VISIBLE

        _lottieAnimationView?.addAnimatorUpdateListener {
            val elapsedProgress = it.animatedValue as Float
            // near the end of the intro animation, swap it out for the card image
            if (elapsedProgress > 0.75 && !expandStarted) {
                expandStarted = true

                _lottieAnimationContainer?.let {
                    // The container collapses over 400 ms while the card expands in alongside it;
                    // the flip begins only in the expand callback.
                    it.collapseOut(400L)
                }
                _playbackCardImage?.let {
                    it.expandIn(250, 200) {
                        _playbackCardImage?.visibility = View.VISIBLE
                        // start card flip animation
                        animateCardFlip()
                    }
                }
            }
        }
        // If Lottie fails, it jumps straight to the card and the flip, so playback still starts
        // without the intro.
        _lottieAnimationView?.setFailureListener {
            _lottieAnimationContainer?.visibility = View.GONE
            _playbackCardImage?.visibility = View.VISIBLE
            animateCardFlip()
        }
        _lottieAnimationView?.playAnimation()
    }

    fun animateCardFlip() {
        // Flips from the card image to playerLayout over 150 ms; only when it ends does the view
        // model toggle the player and does the player get play-when-ready.
        val animator = AnimatorSet()
        animator.flip(
            true,
            requireContext(),
            _playbackCardImage,
            playerLayout,
            duration = 150,
            startHandler = { },
            endHandler = {
                viewModel.togglePlaybackPlayerShowing()
                playerView?.updatePlayWhenReady(true)
            }
        ).start()
    }

    fun handleOpenUserProfile() {
        // If the creator member hasn't loaded yet, a tap on the name or photo does nothing.
        val member = viewModel.creatorChannelMember.value ?: return
        ProfileViewManager.presentProfile(requireActivity(), viewModel.channelValue, member)
    }
}
