/*
 * Picks which profile screen to open for a channel member and starts it. getProfileIntent sends
 * the viewer to their own profile screen when both members share a userId, to the leader screen
 * when the viewer can edit the channel, and to the plain member screen otherwise. presentProfile
 * first loads the viewer's own membership from the shared repository, then hands it to
 * getProfileIntent.
 */
package co.prisator.channels.ui.profile

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import co.prisator.channels.datalayer.channelMember.ChannelMemberRepository
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object ProfileViewManager {

    private val _channelMemberRepository = ChannelMemberRepository()

    fun getProfileIntent(
        context: Context,
        currentUserChannelMember: ChannelMember?,
        channel: Channel,
        channelMember: ChannelMember,
        fromPush: Boolean = false
    ): Intent {
        // With no membership for the viewer, canEdit is false, so a different member's profile
        // opens the plain screen.
        val canEdit = currentUserChannelMember != null && currentUserChannelMember.canEditChannel

        if (currentUserChannelMember?.userId == channelMember.userId) {
            return CurrentUserProfileActivity.getIntent(context, channel, channelMember, fromPush)
        }

        return if (canEdit) {
            ChannelMemberLeaderProfileActivity.getIntent(context, channel, channelMember, fromPush)
        } else {
            ChannelMemberProfileActivity.getIntent(context, channel, channelMember, fromPush)
        }
    }

    fun presentProfile(activity: FragmentActivity, channel: Channel, channelMember: ChannelMember): Job {
        // The coroutine is tied to the activity's lifecycle, so the lookup is cancelled and no
        // screen starts once the activity is destroyed; the returned Job also lets the caller
        // cancel it.
        return activity.lifecycleScope.launch {
            val member = _channelMemberRepository.getCurrentUserChannelMemberSynchronous(channel)
            val intent = getProfileIntent(activity, member, channel, channelMember)
            activity.startActivity(intent)
        }
    }

}
