/*
 * Shows the comment thread for a welcome message in a channel, built on the shared messages-list
 * screen with welcome-comment sections, cells, uploads and view model. An intent from getIntent
 * carries the channel, the current member and user, the welcome id and optional extras, which the
 * lazy view model reads on first access. onCreate wires the recycler view and, if a welcome
 * comment was passed, marks it as playing. Clicks on the header open the welcome video full
 * screen, while recording and playback events send analytics from coroutines tied to the activity
 * lifecycle.
 */
package co.prisator.channels.ui.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.databinding.ActivityWelcomeCommentListBinding
import co.prisator.channels.datalayer.PushInfo
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.viewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.WelcomeCommentWrapper
import co.prisator.channels.ui.customViews.FullScreenPreviewActivity
import co.prisator.channels.ui.customViews.HeaderView
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.messagesListComponent.MessagesListActivity
import co.prisator.channels.ui.player.MediaRequest
import co.prisator.channels.ui.recorder.RecorderState
import co.prisator.channels.ui.recorder.VideoRecorderBottomSheet
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra
import co.prisator.channels.util.uploads.message.welcomeComment.WelcomeCommentUpload
import co.prisator.channels.util.uploads.message.welcomeComment.WelcomeCommentUploadService
import com.xwray.groupie.Item
import kotlinx.coroutines.launch

/**
 * Also serves as its own cell factory delegate, so header clicks and playback requests from cells
 * come back here.
 */
class WelcomeCommentsActivity :
    MessagesListActivity<ActivityWelcomeCommentListBinding,
        WelcomeCommentsViewSections,
        WelcomeCommentsSectionType,
        WelcomeCommentsCellFactory,
        WelcomeCommentUpload,
        WelcomeCommentUploadService,
        WelcomeCommentsViewModel
        >(), WelcomeCommentsCellFactoryDelegate {
    companion object {
        /**
         * Builds the launch intent; the extra keys written here must match the ones read by
         * viewModel and onCreate.
         */
        fun getIntent(
            context: Context,
            channel: Channel,
            currentUserChannelMember: ChannelMember,
            currentUser: User,
            welcomeId: String,
            welcomeComment: WelcomeCommentWrapper? = null,
            pushInfo: PushInfo? = null,
        ): Intent =
            Intent(context, WelcomeCommentsActivity::class.java).apply {
                putNonNullParcelableExtra("CHANNEL", channel)
                putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", currentUserChannelMember)
                putNonNullParcelableExtra("CURRENT_USER", currentUser)
                putExtra("WELCOME_ID", welcomeId)
                // The optional extras are written only when present, so their keys are absent
                // otherwise; the readers check for that absence.
                welcomeComment?.let { putNonNullParcelableExtra("WELCOME_COMMENT", it) }
                pushInfo?.let { putNonNullParcelableExtra("PUSH_INFO", it) }
                // With single-top, a launch while this screen is already on top reuses it rather
                // than stacking a second copy.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }

    override val viewBinding: ActivityWelcomeCommentListBinding by lazy {
        ActivityWelcomeCommentListBinding.inflate(layoutInflater)
    }

    // Built on first access from the launching intent; PUSH_INFO is checked with hasExtra first
    // because the non-null getter is used for it.
    override val viewModel: WelcomeCommentsViewModel by lazy {
        val pushInfo: PushInfo? = if (intent.hasExtra("PUSH_INFO"))
            intent.getNonNullParcelableExtra("PUSH_INFO")
        else
            null

        // A missing WELCOME_ID falls back to the current user's id; CHANNEL,
        // CURRENT_CHANNEL_MEMBER and CURRENT_USER are read with the non-null getter, so getIntent
        // always writes them.
        viewModel {
            WelcomeCommentsViewModel(
                channel = intent.getNonNullParcelableExtra("CHANNEL"),
                currentChannelMemberValue = intent.getNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER"),
                currentUserValue = intent.getNonNullParcelableExtra("CURRENT_USER"),
                welcomeId = intent.getStringExtra("WELCOME_ID") ?: UserManager.currentUserId,
                pushInfo = pushInfo,
                mainResourceProvider = MainResourceProvider(applicationContext),
                _welcomeCommentProvider = WelcomeCommentResourceProvider(applicationContext),
            )
        }.value
    }

    // The activity itself is passed for three of the factory's four arguments.
    override val cellFactory by lazy {
        WelcomeCommentsCellFactory(
            viewModel,
            this,
            this,
            this,
        )
    }

    // Stays null until onCreate assigns the binding's recycler view.
    override var recyclerView: RecyclerView? = null

    override val bottomSheetView: View
        get() = viewBinding.welcomeCommentRecorderBottomSheet

    override val headerView: HeaderView
        get() = viewBinding.welcomeCommentHeaderView

    override val loadingBackground: View
        get() = viewBinding.loadingBackground.root

    override val recorderView: VideoRecorderBottomSheet?
        get() = viewBinding.welcomeCommentRecorderView

    // Only the welcome header reacts; clicks on any other item type fall through the when and do
    // nothing.
    override fun onClick(item: Item<*>, view: View) {
        when (item) {
            is WelcomeMessageHeaderItem -> {
                // Opens the welcome video full screen, titled with the leader's name and tagged
                // with the welcome-message video context for analytics.
                startActivity(
                    FullScreenPreviewActivity.IntentOptions.getIntent(
                        this,
                        MediaRequest(
                            channel = viewModel.channel,
                            cacheable = item.model,
                            title = viewModel.leaderName,
                            videoContext = VideoAnalytics.VideoContext.WELCOME_MESSAGE,
                        ),
                        viewModel.currentUserValue,
                        viewModel.currentChannelMemberValue,
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned after super.onCreate; touching viewBinding here inflates the layout on first
        // use.
        recyclerView = viewBinding.welcomeCommentRecyclerView

        // getParcelableExtra returns null when the extra is missing, so this block runs only for
        // launches that named a specific comment.
        intent.getParcelableExtra<WelcomeCommentWrapper>("WELCOME_COMMENT")?.apply {
            Log.info(
                this@WelcomeCommentsActivity, "Autoplay welcome comment",
                mapOf(
                    ChannelsKey.CHANNEL_ID to channelId,
                    ChannelsKey.WELCOME_ID to welcomeId,
                    ChannelsKey.WELCOME_COMMENT_ID to messageId,
                )
            )

            // Setting the playing message id is what makes the named comment start playing once
            // the list shows it.
            viewModel.setPlayingMessageId(message.id)
        }
    }

    // Creating or deleting a message needs no extra work on this screen.
    override fun onMessageCreated(message: Message) { pass }
    override fun onMessageDeleted(message: Message) { pass }

    // The loading overlay stays visible until the sections first arrive.
    override fun sectionsLoaded() {
        hideLoadingView()
    }

    // The member lookup runs inside lifecycleScope, so it is cancelled when the activity is
    // destroyed; a missing member records a null role.
    override fun onRecordingStarted(recorderState: RecorderState) {
        lifecycleScope.launch {
            val member = viewModel.getCurrentUserChannelMember()
            ChannelsAnalytics.recordWelcomeComment(
                channel = viewModel.channel,
                role = member?.role,
                recorderState = recorderState
            )
        }
    }

    override fun playbackWanted(message: Message) {
        lifecycleScope.launch {
            // The role recorded is the comment creator's, not the viewer's.
            val member = viewModel.getChannelMember(message.creatorId)
            ChannelsAnalytics.playWelcomeComment(
                channel = viewModel.channelValue,
                message = message,
                role = member?.role
            )
        }
    }
}
