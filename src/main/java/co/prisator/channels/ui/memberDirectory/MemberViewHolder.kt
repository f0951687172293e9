/*
 * Shows one member row in a queryable list, binding username, date text and colour, action-button
 * visibility and profile photo from a MemberItemViewModel into one DisposeBag under the
 * LifecycleOwner, and passes the row's ChannelMember to an optional delegate on tap.
 */
package co.prisator.channels.ui.memberDirectory

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindTextColor
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.ui.profileImage.ProfileImageView
import co.prisator.channels.ui.queryableListComponent.QueryableViewHolder

internal class MemberViewHolder(private val _lifecycleOwner: LifecycleOwner, private val view: View) : QueryableViewHolder<MemberItemViewModel>(_lifecycleOwner, view) {
    /**
     * Assigned on every bind; reading it before the first onBindViewHolder call throws.
     */
    lateinit var _viewModel: MemberItemViewModel

    var delegate: MemberViewHolderDelegate? = null

    private val _root: View = view.findViewById(R.id.member_list_item_root)
    private val _usernameTextView: TextView = view.findViewById(R.id.member_list_item_username_text_view)
    private val _dateTextView: TextView = view.findViewById(R.id.member_list_item_date_text_view)
    private var _profilePhotoImageView: ProfileImageView = view.findViewById(R.id.member_list_item_profile_photo_image_view)
    private val _actionButton: TextView = view.findViewById(R.id.member_list_item_btn)
    private val _disposeBag: DisposeBag = DisposeBag()

    override fun onBindViewHolder(viewModel: MemberItemViewModel) {
        // Empties the bag that every binding below is added to, so a recycled holder drops the
        // previous item's bindings before taking the new ones.
        _disposeBag.clear()
        this._viewModel = viewModel
        viewModel.username.bind(_lifecycleOwner, _usernameTextView, _disposeBag)
        viewModel.date.bind(_lifecycleOwner, _dateTextView, _disposeBag)
        viewModel.dateColor.bindTextColor(_lifecycleOwner, _dateTextView, view.context, _disposeBag)
        viewModel.chatOnMarcoPoloViewModel.isChatInvitationApproved.bindVisible(_lifecycleOwner, _actionButton, _disposeBag)

        // Replaces any earlier listener; a tap does nothing while channelMemberValue is null or no
        // delegate is set.
        _root.setOnClickListener {
            viewModel.channelMemberValue?.let { channelMember ->
                this.delegate?.onItemClicked(channelMember)
            }
        }
        _profilePhotoImageView.config(_viewModel.profileImageViewModel, _lifecycleOwner, _disposeBag)
    }
}
