/*
 * Renders the member-management header item in a diffable list: two counter cards whose text
 * follows counts from MemberManagementViewModel, plus a member-list header. Tapping a card or the
 * header reports a MemberDirectoryFilterType to the delegate, and the two cards also log an
 * analytics event. bind stores the view binding before wiring listeners and observers, since both
 * read it.
 */
package co.prisator.channels.ui.memberManagement

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.analytics.MemberDirectoryAnalytics
import co.prisator.channels.databinding.ViewMemberManagementHeaderItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.diffable.DiffableViewItem
import co.prisator.channels.ui.memberDirectory.MemberDirectoryFilterType

/**
 * The item's diff data is the current user's ChannelMember as held at construction, which is null
 * if the LiveData has no value yet; later changes do not update it.
 */
class MemberManagementHeaderView(
    id: Long,
    private val lifecycleOwner: LifecycleOwner,
    private val delegate: MemberManagementHeaderViewDelegate,
    private val viewModel: MemberManagementViewModel
) : DiffableViewItem<ViewMemberManagementHeaderItemBinding, ChannelMember?>(
    id, viewModel.currentUserChannelMember.value, R.layout.view_member_management_header_item
) {

    /**
     * Set in bind; the configure methods fail if called before it.
     */
    private lateinit var _viewBinding: ViewMemberManagementHeaderItemBinding

    private fun configureClickListeners() {
        _viewBinding.memberManagementActiveStatusCardView.setOnClickListener {
            val activeStatusCardType = MemberDirectoryFilterType.activeStatus
            delegate.onMemberManagementClicked(activeStatusCardType)
            MemberDirectoryAnalytics.headerCardView(activeStatusCardType)
        }

        _viewBinding.memberManagementEngagedCardView.setOnClickListener {
            val engagedCardType = MemberDirectoryFilterType.engaged
            delegate.onMemberManagementClicked(engagedCardType)
            MemberDirectoryAnalytics.headerCardView(engagedCardType)
        }

        // Opens the unfiltered list, with no analytics event, unlike the two cards.
        _viewBinding.memberManagementMemberListHeader.setOnClickListener {
            delegate.onMemberManagementClicked(MemberDirectoryFilterType.ALL)
        }
    }

    private fun configureObservables() {
        viewModel.activeStatusSubscribersCount.bind(lifecycleOwner, _viewBinding.memberManagementActiveStatusCountText)
        viewModel.engagedSubscribersCount.bind(lifecycleOwner, _viewBinding.memberManagementEngagedCountText)
    }

    override fun bind(viewBinding: ViewMemberManagementHeaderItemBinding, position: Int) {
        _viewBinding = viewBinding
        configureClickListeners()
        configureObservables()
    }

    override fun initialize(view: View): ViewMemberManagementHeaderItemBinding {
        return ViewMemberManagementHeaderItemBinding.bind(view)
    }
}
