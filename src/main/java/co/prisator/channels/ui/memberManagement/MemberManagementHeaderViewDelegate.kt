/*
 * Receives the filter type chosen from a tap on the member-management header.
 */
package co.prisator.channels.ui.memberManagement

import co.prisator.channels.ui.memberDirectory.MemberDirectoryFilterType

interface MemberManagementHeaderViewDelegate {
    fun onMemberManagementClicked(filterType: MemberDirectoryFilterType)
}
