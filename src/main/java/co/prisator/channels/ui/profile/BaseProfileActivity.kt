/*
 * Base screen for profile activities: subclasses supply the binding, header view, spinner and view
 * model, while this class reads the Channel and ChannelMember extras, builds the view model, and
 * wires chat and header callbacks back to itself. In onCreate the content view is set first, then
 * the view model is created, its chat delegate is assigned, and only then are observables bound
 * and the header configured, since those steps all read viewModel. Chat and invitation results
 * come back through delegate methods that open screens or show dialogs.
 */
package co.prisator.channels.ui.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import co.prisator.channels.R
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.MCEnvironment
import co.prisator.channels.util.getNonNullParcelableExtra

/**
 * An abstract [AppCompatActivity] for profile screens.
 */
abstract class BaseProfileActivity<ViewModel : BaseProfileViewModel, ViewBindingType : ViewBinding> :
    AppCompatActivity(),
    ChatOnMarcoPoloViewModelDelegate,
    ProfileHeaderViewDelegate {

    /**
     * Its visibility is driven both by the bound shouldShowStartChatLoading observable and set
     * directly in resendChatInvite and showDialogInviteAlreadySent.
     */
    abstract val startChatLoadingProgress: ProgressBar
    abstract val profileHeaderView: ProfileHeaderView

    abstract val viewBinding: ViewBindingType

    /**
     * Assigned in onCreate; any delegate callback or click handler reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ViewModel

    /**
     * Called once per onCreate with the two intent extras.
     */
    abstract fun createViewModel(channel: Channel, channelMember: ChannelMember): ViewModel

    /** Configure observables for use in the viewmodel. */
    private fun configureObservables() {
        // Handle proper showing of start chat spinner progress bar
        viewModel.chatOnMarcoPoloViewModel.shouldShowStartChatLoading.bindVisible(this, startChatLoadingProgress)
    }

    /** Launch the MarcoPolo application. */
    override fun launchMarcoPolo() {
        // Yields null when the package has no launch intent, so nothing starts in that case.
        this.packageManager?.getLaunchIntentForPackage(MCEnvironment.marcoPoloPackage)?.let {
            this.startActivity(it)
        }
    }

    /** Launch a uri for link sharing. */
    override fun launchShareLink(shareLink: String) {
        // The link is handed to whichever app handles a view intent for its scheme.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(shareLink)))
    }

    override fun onBackClick() {
        // The header's back button behaves exactly like the system back action.
        this.onBackPressed()
    }

    /** Starts a chat with the profile's member when the chat button is pressed. */
    fun onChatButtonPressed() {
        viewModel.chatOnMarcoPoloViewModel.startChat(viewModel.channelMemberValue.userId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // The screen stays awake only while this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // These keys must match the extras put on the launching intent.
        val channel = intent.getNonNullParcelableExtra<Channel>("CHANNEL")
        val channelMember = intent.getNonNullParcelableExtra<ChannelMember>("CHANNEL_MEMBER")

        viewModel = createViewModel(
            channel,
            channelMember
        )
        // Set before any chat action can run, so every chat callback reaches this activity.
        viewModel.chatOnMarcoPoloViewModel.delegate = this

        configureObservables()

        // The header is configured inside the callback, once the view model supplies its header
        // view model.
        viewModel.getProfileHeaderViewModel {
            profileHeaderView.config(
                lifecycleOwner = this,
                viewModel = it,
                delegate = this
            )
        }
    }

    /** Launch the add photo activity. */
    override fun onPhotoEditClick() =
        startActivity(AddPhotoProfileActivity.getIntent(this, viewModel.channel, viewModel.channelMemberValue))

    /** Open the chat invitation screen */
    override fun openChatInvitationScreen(userId: String) {
        startActivity(ChatInvitationActivity.getIntent(this, viewModel.channel, userId))
    }

    /** Resends the chat invite */
    fun resendChatInvite() {
        // The spinner appears immediately, before the asynchronous invite update reports back.
        startChatLoadingProgress.visibility = View.VISIBLE
        // A true result opens the invitation screen for this profile's user; false shows the
        // generic error dialog.
        viewModel.chatOnMarcoPoloViewModel.updateChatInviteNotification { success ->
            if (success) {
                openChatInvitationScreen(viewModel.channelMemberValue.userId)
            } else {
                showErrorDialog()
            }
        }
    }

    /** Show an dialog with given title/message. */
    override fun showDialog(title: String, message: String) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /** Shows an alert dialog when a user has an outgoing chat notification. */
    override fun showDialogInviteAlreadySent(userId: String) {
        // The spinner is hidden while the user decides; choosing continue calls resendChatInvite,
        // which shows it again.
        startChatLoadingProgress.visibility = View.GONE
        AlertDialog.Builder(this)
            .setTitle(R.string.mcprofile_link_invitation_sent)
            .setMessage(
                getString(
                    R.string.mcprofile_delete_chat_notification,
                    viewModel.channelMember.value?.username
                )
            )
            .setPositiveButton(R.string.mcprofile_download_continue) { _, _ ->
                resendChatInvite()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /** Show an alert dialog for error. */
    override fun showErrorDialog() = showDialog(
        getString(R.string.profile_invitation_error_dialog_title),
        getString(R.string.profile_invitation_error_dialog_text)
    )
}
