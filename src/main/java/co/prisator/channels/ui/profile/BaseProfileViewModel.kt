package co.prisator.channels.ui.profile

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.firstName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Base for view models that share the common profile elements
open class BaseProfileViewModel(
    val channel: Channel,
    val channelMemberValue: ChannelMember,
    val resourceProvider: ProfileResourceProviderIntf,
    val _repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(_repositoryBundle) {
    /** The channelMember is immutable, so if we want to expose the LiveData wrapper we have
    *  to wrap that original channelMember in a repository LiveData lookup
    */
    val channelMember: LiveData<ChannelMember> by lazy {
        channelMemberRepository.getChannelMember(channel, channelMemberValue.userId)
            .flatMap {it}
    }

    val chatOnMarcoPoloViewModel: ChatOnMarcoPoloViewModel by lazy { ChatOnMarcoPoloViewModel(
        channel, channelMemberValue.userId, resourceProvider,_repositoryBundle) }

    // ***** The following block of lazy vals are all exposed as properties
    val chatInviteButtonText: LiveData<String> by lazy {
        val chatInvitationApprovedLiveData = chatOnMarcoPoloViewModel.isChatInvitationApproved
        // switchMap swaps the source whenever approval changes, so an approved chat tracks the
        // member's current first name while an unapproved one shows fixed invitation text.
        Transformations.switchMap(chatInvitationApprovedLiveData) { chatInvitationApproved ->
            if (chatInvitationApproved) {
                Transformations.map(channelMember) {  member ->
                    resourceProvider.getChatWithUserString(member.firstName)
                }
            }
            else {
                MutableLiveData(resourceProvider.sendChatInvitationString)
            }
        }
    }

    val channelMemberAbout: LiveData<Spanned> by lazy {
        Transformations.map(channelMember) { member ->
            val memberAbout = member.about
            // When about is missing or empty, the hint is shown instead
            // TODO: Should we include the channel name in the hint here?
            if (memberAbout.isNullOrEmpty())
                SpannedString(resourceProvider.aboutHint)
            else {
                // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24
                // (N); older devices must use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(memberAbout, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(memberAbout)
                }
            }
        }
    }

    /**
     * Uses the same null-or-empty test as channelMemberAbout, so the section is hidden exactly
     * when that property falls back to the hint.
     */
    val shouldShowChannelMemberAbout: LiveData<Boolean> by lazy { Transformations.map(channelMember) { member ->
        !member.about.isNullOrEmpty()
        } }

    // ******** END block of properties mapping to Livedata

    // **********PUBLIC interface
    // Creates the profile header view model on the main dispatcher and hands it
    // to the completion handler
    fun getProfileHeaderViewModel(completionHandler: (iVM: ProfileHeaderViewModel) -> Unit) =
        viewModelScope.launch(Dispatchers.Main) {
            // Built from the fixed channelMemberValue snapshot, not the live channelMember, so
            // later member updates are not passed in here.
            val profileHeader = ProfileHeaderViewModel(channel, channelMemberValue,
                _repositoryBundle)
            completionHandler(profileHeader)
        }

    override fun onCleared() {
        super.onCleared()
        // The repository bundle is cleared together with this view model.
        _repositoryBundle.onCleared()
    }
}
