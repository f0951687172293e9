/*
 * Collects the callbacks the post list's cell factory needs by extending the delegates of the
 * member management, appreciation and referral items.
 */
package co.prisator.channels.ui.home.post

import co.prisator.channels.ui.leaderAppreciation.AppreciationHasSentBannerDelegate
import co.prisator.channels.ui.leaderAppreciation.AppreciationToSendBannerDelegate
import co.prisator.channels.ui.memberManagement.MemberManagementHeaderViewDelegate
import co.prisator.channels.ui.referral.ReferralBannerItemDelegate

interface PostsDiffableCellFactoryDelegate : MemberManagementHeaderViewDelegate,
    AppreciationToSendBannerDelegate,
    AppreciationHasSentBannerDelegate,
    ReferralBannerItemDelegate {
    /**
     * Invoked by the cell factory each time it builds the items of a section.
     */
    fun sectionsLoaded()
}
