/*
 * Supplies the display state for one member row: the username, a date line with its text color,
 * and a profile image. The row's member and the current user's member are loaded lazily from the
 * repository by channel and user id. The date LiveData combines both and calls getDate, which also
 * writes the date color as a side effect, so the color always matches the most recently computed
 * date. Viewers who can edit the channel see last activity, and everyone else sees the join date.
 */
package co.prisator.channels.ui.memberDirectory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.R
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.profile.ChatOnMarcoPoloViewModel
import co.prisator.channels.ui.profileImage.ProfileImageViewModel
import java.util.Date

class MemberItemViewModel(
    private val _channelValue: Channel,
    val channelMemberValue: ChannelMember,
    val chatOnMarcoPoloViewModel: ChatOnMarcoPoloViewModel,
    private val _mainResourceProvider: MainResourceProviderIntf,
    _repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(_repositoryBundle) {

    val _channelMember by lazy {
        channelMemberRepository
            .getChannelMember(_channelValue, channelMemberValue.userId)
            .flatMap { it }
    }
    val _currentUserChannelMember by lazy {
        channelMemberRepository
            .getCurrentUserChannelMember(_channelValue)
            .flatMap { it }
    }
    /**
     * Starts as the selected color before any date has been computed, and only the admin branch of
     * getDate changes it.
     */
    private val _dateColor = MutableLiveData(
        _mainResourceProvider.getColor(R.color.hb_member_row_date_label_text_color_selected)
    )

    // region Initialized variables
    val username: LiveData<String> by lazy {
        _channelMember
            .map { channelMember -> channelMember.username.orEmpty() }
    }

    /**
     * For each emission of the row member, the current user's member is observed again, so a
     * change to either value recomputes the text.
     */
    val date: LiveData<String> by lazy {
        _channelMember
            .switchMap { channelMember ->
                _currentUserChannelMember.map { currentUserChannelMember ->
                    getDate(
                        channelMember,
                        currentUserChannelMember.canEditChannel
                    )
                }
            }
    }

    val dateColor: LiveData<Int>
        get() = _dateColor

    /**
     * This is built eagerly and receives the lazy member LiveData, so the member lookup starts at
     * construction.
     */
    val profileImageViewModel = ProfileImageViewModel(
        _channelValue,
        _channelMember,
        _displayCircular = true,
        _repositoryBundle
    )
    // endregion

    // region Interactions
    fun getDate(channelMember: ChannelMember, currentUserIsAdmin: Boolean): String {
        val joinedAt: Date

        if (currentUserIsAdmin) {
            // A member with no lastActive gets an empty string, and the color keeps its previous
            // value.
            val lastActive: Date = channelMember.lastActive ?: return ""
            // A lastActive equal to joinedAt, compared by Date equality, is treated as never
            // active and shown in gray.
            if (lastActive == channelMember.joinedAt) {
                _dateColor.value = _mainResourceProvider.getColor(R.color.hb_brand_dark_gray)
                return _mainResourceProvider.getUserNotActiveString()
            }

            // The color is reset here because an earlier call for this row may have switched it to
            // gray.
            _dateColor.value = _mainResourceProvider.getColor(R.color.hb_member_row_date_label_text_color_selected)
            return _mainResourceProvider.getLastActiveString(
                _mainResourceProvider.dateFormatter.formatDateTimeAt(
                    lastActive
                )
            )
        } else {
            // A viewer who cannot edit sees the join date, or an empty string when it is missing,
            // and the color is left unchanged.
            joinedAt = channelMember.joinedAt ?: return ""
            return _mainResourceProvider.getJoinedAtString(
                _mainResourceProvider.dateFormatter.formatDateTimeAt(
                    joinedAt
                )
            )
        }
    }
    // endregion

}
