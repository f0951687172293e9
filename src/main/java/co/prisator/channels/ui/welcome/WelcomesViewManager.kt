/*
 * Routes a user from a channel to the welcome screen that suits their role. Each entry point
 * launches a coroutine in the activity's lifecycleScope, which is cancelled when the activity is
 * destroyed, and the coroutine starts exactly one activity or none. Edit rights on the channel
 * member decide the branch: editors go to management, setup or recording screens, and everyone
 * else goes to comments or fullscreen playback. Whether a welcome message exists, and whether its
 * uploads are complete, narrows the choice further. All calls share one repository instance held
 * by the object.
 */
package co.prisator.channels.ui.welcome

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import co.prisator.channels.R
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.channelMember.ChannelMemberRepository
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.WelcomeMessageWrapper
import co.prisator.channels.ui.customViews.FullScreenPreviewActivity
import co.prisator.channels.ui.player.MediaRequest
import co.prisator.channels.ui.profile.SetupWelcomeActivity
import co.prisator.channels.ui.profile.WelcomeVideoRecorderActivity
import kotlinx.coroutines.launch

object WelcomesViewManager {

    /**
     * Every call on this object shares this single repository; it is created when the object is
     * first accessed.
     */
    val channelMemberRepository = ChannelMemberRepository()

    fun present(
        activity: ComponentActivity,
        channel: Channel,
        currentUser: User,
        channelMember: ChannelMember? = null
    ) = activity.lifecycleScope.launch {
        // A member passed in by the caller is used as is; the repository lookup only runs when the
        // caller passes null.
        val currentChannelMember = channelMember
            ?: channelMemberRepository.getCurrentUserChannelMemberSynchronous(channel)

        // When the caller passes no member and the lookup also finds none, the coroutine ends
        // without opening any screen.
        if (currentChannelMember != null) {
            // Editors get the welcomes management list; all other members get the comments screen.
            if (currentChannelMember.canEditChannel) {
                activity.apply {
                    startActivity(
                        WelcomesActivity.getIntent(
                            activity,
                            channel,
                            currentChannelMember,
                            currentUser
                        )
                    )
                }
            } else {
                // Unlike the editor branch, this intent also receives UserManager.currentUserId
                // alongside the currentUser object.
                activity.startActivity(
                    WelcomeCommentsActivity.getIntent(
                        activity,
                        channel,
                        currentChannelMember,
                        currentUser,
                        UserManager.currentUserId
                    )
                )
            }
        }
    }

    /**
     * Looks up the channel owner's member (channel.userId) only to fill title, which stays
     * null if that lookup finds nothing.
     */
    fun presentWithFullscreen(
        activity: FragmentActivity,
        channel: Channel,
        currentUser: User,
        currentChannelMember: ChannelMember
    ) = activity.lifecycleScope.launch {
        // This lookup runs before the welcome message is checked, so it happens even when nothing
        // ends up being shown.
        val channelMember = channelMemberRepository.getChannelMemberSynchronous(
            channel,
            channel.userId
        )

        // Opens only when a welcome exists and both the thumbnail and the video report a complete
        // upload. If either upload is still pending, the call silently does nothing. The action
        // button label appears unless noWelcomeReplies is true, so missing settings count as
        // replies allowed. Background audio is enabled only when postBackgroundAudio is explicitly
        // true.
        channel.welcomeMessage?.let { welcomeMessage ->
            if (welcomeMessage.thumbUploadComplete && welcomeMessage.videoUploadComplete) {
                activity.startActivity(
                    FullScreenPreviewActivity.IntentOptions.getIntent(
                        activity,
                        MediaRequest(
                            channel,
                            cacheable = WelcomeMessageWrapper(channel.id, welcomeMessage),
                            actionButtonTitle = if (channel.settings?.noWelcomeReplies != true) activity.getString(R.string.activity_welcome_message_label) else null,
                            title = channelMember?.username,
                            videoContext = VideoAnalytics.VideoContext.WELCOME_MESSAGE,
                            allowBackgroundAudio = channel.settings?.postBackgroundAudio == true
                        ),
                        currentUser,
                        currentChannelMember
                    )
                )
            }
        }
    }

    /**
     * Unlike present, this method requires a resolved member and does no repository lookup.
     */
    fun presentWithRecordOrFullscreen(
        activity: FragmentActivity,
        channel: Channel,
        currentChannelMember: ChannelMember,
        currentUser: User
    ) = activity.lifecycleScope.launch {
        if (currentChannelMember.canEditChannel) {
            // An editor with no welcome yet is sent to setup. An editor whose welcome already
            // exists goes straight to the recorder, for example to record a replacement.
            if (channel.welcomeMessage == null) {
                activity.startActivity(
                    SetupWelcomeActivity.getIntent(
                        activity,
                        channel,
                        currentChannelMember,
                        currentUser
                    )
                )
            } else {
                activity.startActivity(
                    WelcomeVideoRecorderActivity.getIntent(
                        activity,
                        channel,
                        currentChannelMember,
                        currentUser
                    )
                )
            }
        } else {
            // Unlike presentWithFullscreen, this path does not check upload completion. It sets no
            // title and adds the reply hint as textOverlay. A null welcome opens nothing.
            channel.welcomeMessage?.let {
                // Both the button label and the text overlay depend on the same noWelcomeReplies
                // check, so they are either shown together or hidden together.
                activity.startActivity(
                    FullScreenPreviewActivity.IntentOptions.getIntent(
                        activity,
                        MediaRequest(
                            channel,
                            cacheable = WelcomeMessageWrapper(channel.id, it),
                            videoContext = VideoAnalytics.VideoContext.WELCOME_MESSAGE,
                            actionButtonTitle = if (channel.settings?.noWelcomeReplies != true) activity.getString(R.string.activity_welcome_message_label) else null,
                            textOverlay = if (channel.settings?.noWelcomeReplies != true) activity.getString(R.string.activity_player_welcome_hint) else null,
                            allowBackgroundAudio = channel.settings?.postBackgroundAudio == true
                        ),
                        currentUser,
                        currentChannelMember
                    )
                )
            }
        }
    }
}
