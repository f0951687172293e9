/*
 * Builds the observable state for a profile header from one channel member. channelMember is
 * loaded lazily from channelMemberRepository, and the thumbnail URL, username, pronouns,
 * edit-button visibility and child view models are all mapped or switched from it, so they follow
 * every update of that member. The username and pronoun visibility flags are separate state that
 * stays false until the setters feed them styled attributes.
 */
package co.prisator.channels.ui.profile

import android.content.res.TypedArray

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.customViews.viewModels.BlurredBackgroundViewModel
import co.prisator.channels.ui.profileImage.ProfileImageViewModel
import co.prisator.channels.util.cache.CacheableChannelMember
import co.prisator.channels.datalayer.UserManager

class ProfileHeaderViewModel(
    channelValue: Channel,
    channelMemberValue: ChannelMember,
    repositoryBundleIntf: RepositoryBundleIntf,
) : RepositoryViewModel(
    repositoryBundleIntf
) {

    val channelMember: LiveData<ChannelMember> by lazy {
        // Only channelMemberValue.userId is used here; the repository's copy of the member
        // replaces the fields of the passed-in object.
        channelMemberRepository.getChannelMember(channelValue, channelMemberValue.userId).flatMap { it }
    }

    val profileImageViewModel by lazy {
        ProfileImageViewModel(channelValue, channelMember,
            true,
            repositoryBundleIntf
        )
    }

    val profileImage by lazy {
        // switchMap drops the previous thumbnail source on each new member value, so a lookup for
        // an older member cannot overwrite the newer URL.
        channelMember.switchMap {
            itemCache.getThumbnailUrl(CacheableChannelMember(channelValue.id, it))
        }
    }

    /**
     * orEmpty turns a null username or pronoun into "", so observers never receive null from these
     * two.
     */
    val username by lazy { channelMember.map { it.username.orEmpty() } }
    val pronouns by lazy { channelMember.map { it.pronouns.orEmpty() } }

    val blurredBackgroundViewModel by lazy { BlurredBackgroundViewModel(channelValue, channelMember, repositoryBundleIntf) }

    /**
     * True only when the member's userId equals UserManager.currentUserId at the moment the member
     * value arrives.
     */
    val shouldShowEditButton by lazy { channelMember.map { it.userId == UserManager.currentUserId } }

    /**
     * Both flags start false, so the text views stay hidden until a setter runs, even though the
     * username setter's own default is true.
     */
    private val _showUsernameTextView = MutableLiveData(false)
    private val _showUserPronounsTextView = MutableLiveData(false)

    // Reads attribute index 1 of the header view's styled attributes, shown by default
    fun setShowUserNameTextView(typedArray: TypedArray) {
        _showUsernameTextView.value = typedArray.getBoolean(1, true)
        // The array is recycled here, so the caller must not read it or pass the same array to the
        // other setter afterwards.
        typedArray.recycle()
    }

    // Reads attribute index 0 of the header view's styled attributes, hidden by default
    fun setShowUserPronounsTextView(typedArray: TypedArray) {
        _showUserPronounsTextView.value = typedArray.getBoolean(0, false)
        typedArray.recycle()
    }

    val showUserNameTextView: LiveData<Boolean>
        get() = _showUsernameTextView
    val showUserPronounsTextView: LiveData<Boolean>
        get() = _showUserPronounsTextView

}
