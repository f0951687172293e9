/*
 * Shows an appreciation video inside a fragment with a title and a delete button, backed by a view
 * model built from the channel, appreciation and current member. The inflated binding is the
 * single shared view state: every view accessor reads through it, so they return null before
 * onCreateView and after onDestroyView. When init runs, it creates the view model first, then
 * wires the click listener, the player and the title binding, because all three read viewModel.
 * Deleting goes from a confirm dialog to a progress dialog, then the view model's callback, then a
 * toast, and on success to the delegate and dismiss.
 */
package co.prisator.channels.ui.leaderAppreciation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.databinding.FragmentMemberAppreciationPlaybackBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.player.VideoPlayerView
import co.prisator.channels.util.fadeIn
import co.prisator.channels.util.hideProgressDialog
import co.prisator.channels.util.putNonNullParcelable
import co.prisator.channels.util.showAlertDialogWithTitle
import co.prisator.channels.util.showProgressDialogWithTitle

/**
 * Plays a member's appreciation and lets them delete it. The delegate is told only after a
 * successful delete; a copy that the fragment manager re-creates has none.
 */
class MemberAppreciationPlaybackFragment(val delegate: MemberAppreciationPlaybackDelegate? = null): AppreciationPlaybackFragment<MemberAppreciationPlaybackViewModel, FragmentMemberAppreciationPlaybackBinding>() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the override lets the base class reach the
     * same binding.
     */
    override var viewBinding: FragmentMemberAppreciationPlaybackBinding? = null

    companion object {
        /**
         * The three models go into the arguments bundle under fixed keys, so they survive
         * re-creation, while the delegate travels only in the constructor.
         */
        fun newInstance(channel: Channel,
                        appreciation: Appreciation,
                        currentUserChannelMember: ChannelMember,
                        delegate: MemberAppreciationPlaybackDelegate): MemberAppreciationPlaybackFragment {

            return MemberAppreciationPlaybackFragment(delegate).apply {
                arguments = Bundle().apply {
                    putNonNullParcelable("CHANNEL", channel)
                    putNonNullParcelable("APPRECIATION", appreciation)
                    putNonNullParcelable("CURRENT_CHANNEL_MEMBER", currentUserChannelMember)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the returned root is added to the container by the
        // fragment machinery.
        viewBinding = FragmentMemberAppreciationPlaybackBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after super releases the destroyed views; the accessors below then
        // return null, so later safe calls do nothing.
        viewBinding = null
    }

    override fun init(channel: Channel,
                             appreciation: Appreciation,
                             currentUserChannelMember: ChannelMember) {
        // The factory ignores modelClass and always builds this one view model type, which is why
        // the cast is unchecked. If the store already holds an instance, the factory is skipped
        // and that instance keeps the arguments it was first built with.
        val vm: MemberAppreciationPlaybackViewModel by viewModels {
            object: ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return MemberAppreciationPlaybackViewModel(
                        channel,
                        currentUserChannelMember,
                        appreciation,
                        MainResourceProvider(ChannelsApplicationManager.applicationContext),
                        RepositoryBundle()
                    ) as T
                }
            }
        }

        // Reading vm here triggers the lazy lookup; it must happen before the configure calls,
        // which all use viewModel.
        viewModel = vm
        configureClickListeners()
        configurePlayer()
        configureObservables()
    }

    private fun configureClickListeners() {

        // With no binding the button is null and no listener is attached.
        _deleteBtn?.setOnClickListener {
            requireActivity().showAlertDialogWithTitle(
                R.string.leader_appreciation_delete_confirm_title,
                R.string.leader_appreciation_delete_confirm_message,
                R.string.common_button_delete,
                R.string.common_button_cancel,
                {
                    activity?.run {
                        // The tag must match the one passed to hideProgressDialog, or the dialog
                        // stays on screen.
                        showProgressDialogWithTitle(getString(R.string.deleting_appreciation_dialog), "MemberAppreciationPlaybackFragment")
                    }

                    // The callback first hides the progress dialog, then either shows the error
                    // toast, leaving the fragment open, or shows the success toast, notifies the
                    // delegate and dismisses.
                    viewModel.deleteAppreciation { ex ->
                        activity?.run { hideProgressDialog("MemberAppreciationPlaybackFragment") }

                        if (ex != null) {
                            Toast.makeText(context, R.string.leader_appreciation_playback_member_delete_error, Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(context, R.string.leader_appreciation_playback_member_delete_success, Toast.LENGTH_LONG).show()
                            delegate?.onAppreciationDeleted()
                            dismiss()
                        }
                    }
                }
            )
        }
    }

    fun configureObservables() {
        // Binding to viewLifecycleOwner stops title updates when the view is destroyed; it needs a
        // created view, so this must run after onCreateView.
        viewModel.previewTitle.bind(viewLifecycleOwner, _title)
    }

    override val closeButton: ImageButton?
        get() = viewBinding?.closeBtn

    override val playerView: VideoPlayerView?
        get() = viewBinding?.videoPlayerView

    override val playerLayout: View?
        get() = viewBinding?.playerLayout

    val _deleteBtn: ImageButton?
        get() = viewBinding?.deleteBtn

    val _title: TextView?
        get() = viewBinding?.title

    /**
     * Reveals the player layout through fadeIn: the first callback sets it VISIBLE and the second
     * does nothing.
     */
    override fun onReady() {

        playerLayout?.fadeIn(
            100L,
            0L,
            {
                playerLayout?.visibility = View.VISIBLE
            },
            {}
        )
    }
}
