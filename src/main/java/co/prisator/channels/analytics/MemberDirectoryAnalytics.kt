/*
 * Tracks member directory actions (filtering, header card clicks and profile email clicks). Each
 * is logged through logAnalyticsEvent and then sent to Avo, and none of these events carry channel
 * properties.
 */
package co.prisator.channels.analytics

import co.prisator.channels.Avo
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.ui.memberDirectory.MemberDirectoryFilterType

import co.prisator.channels.analytics.logAnalyticsEvent

object MemberDirectoryAnalytics {
    fun filterMembers(filterType: MemberDirectoryFilterType) {
        // Unlike the other trackers, this detail interpolates the Avo filter value itself rather
        // than an underlying field.
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent(
            "Filter Members",
            "filterType= ${getAvoFilterType(filterType)}"
        )
        Avo.filterMembers(getAvoFilterType(filterType))
    }

    /**
     * The when has no else branch, so a new MemberDirectoryFilterType constant will not compile
     * until it is mapped here. Note that activeStatus maps to PAYING, not ACTIVE.
     */
    fun getAvoFilterType(filterType: MemberDirectoryFilterType) = when(filterType) {
        MemberDirectoryFilterType.ALL          -> Avo.FilterType.ALL
        MemberDirectoryFilterType.activeStatus -> Avo.FilterType.PAYING
        MemberDirectoryFilterType.disengaged   -> Avo.FilterType.INACTIVE
        MemberDirectoryFilterType.engaged      -> Avo.FilterType.ACTIVE
    }

    /**
     * Reports "Header Card Click" to both sinks, tagged with the mapped filter type.
     */
    fun headerCardView(filterType: MemberDirectoryFilterType) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent(
            "Header Card Click",
            "filterType= ${getAvoFilterType(filterType)}"
        )
        Avo.headerCardClick(getAvoFilterType(filterType))
    }

    fun profileEmail() {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Profile Email Click")
        Avo.profileEmailClick()
    }
}
