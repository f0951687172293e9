/*
 * Records app-level user lifecycle moments. Each method writes a fixed label to EventLogger and
 * fires the matching Avo event. Where a method takes a user id, the id goes only to Avo.
 */
package co.prisator.channels.analytics

import co.prisator.channels.Avo
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.analytics.EventLogger

object UserAnalytics {

    fun firstRun() {
        EventLogger.log(ChannelsApplicationManager.applicationContext, "First Run")
        Avo.firstRun()
    }

    fun signUp(userID: String) {
        EventLogger.log(ChannelsApplicationManager.applicationContext, "Sign Up")
        Avo.signup(userID)
    }

    fun loginDone(userID: String) {
        EventLogger.log(ChannelsApplicationManager.applicationContext, "Login Done")
        Avo.loginDone(userID)
    }

    fun logout() {
        EventLogger.log(ChannelsApplicationManager.applicationContext, "Logout")
        Avo.logout()
    }

    fun coldStart() {
        EventLogger.log(ChannelsApplicationManager.applicationContext, "Cold start")
        Avo.coldStart()
    }

    /**
     * Chooses among three Avo calls by what is known. A channel with a member sends the member's
     * mapped role, and a channel alone sends the role UNKNOWN. With no channel, it sends a
     * ChannelProperty of three empty strings and UNKNOWN. Unlike the other methods, this one
     * writes nothing to EventLogger.
     */
    fun crashDetected(
        dirtyShutdown: Boolean,
        channel: Channel? = null,
        channelMember: ChannelMember? = null
    ) {
        channel?.let {
            // Inside this block, it refers to channelMember, so the role comes from the member,
            // not the channel.
            channelMember?.let {
                Avo.crashDetected(
                    channelProperty = MCAnalytics.getChannelProperties(channel),
                    dirtyShutdown = dirtyShutdown,
                    membershipRole = ChannelsAnalytics.getChannelMemberRole(it.role)
                )
            }
            ?: Avo.crashDetected(
                channelProperty = MCAnalytics.getChannelProperties(channel),
                dirtyShutdown = dirtyShutdown,
                membershipRole = Avo.MembershipRole.UNKNOWN
            )
        }
        ?: Avo.crashDetected(
            channelProperty = Avo.Group.ChannelProperty("", "", ""),
            dirtyShutdown = dirtyShutdown,
            membershipRole = Avo.MembershipRole.UNKNOWN
        )
    }
}
