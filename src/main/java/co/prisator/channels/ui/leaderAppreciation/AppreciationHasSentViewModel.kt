/*
 * Supplies the text, thumbnail and upload state for the has-sent banner from a channel and a
 * stream of its latest appreciation. The leader is looked up by the channel's userId and feeds the
 * message. The thumbnail and the upload view model both derive from latestAppreciation through a
 * wrapper built from the channel id, appreciation id and message.
 */
package co.prisator.channels.ui.leaderAppreciation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.R
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.firstName
import co.prisator.channels.models.messages.AppreciationMessageWrapper
import co.prisator.channels.ui.customViews.UploadViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf

class AppreciationHasSentViewModel(
    val channelValue: Channel,
    val latestAppreciation: LiveData<Appreciation>,
    val resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(repositoryBundle) {

    /** The leader of the channel. */
    val _channelLeader: LiveData<ChannelMember> by lazy {
        // The repository result is unwrapped with flatMap { it } to match the declared
        // LiveData<ChannelMember> type.
        channelMemberRepository.getChannelMember(channelValue, channelValue.userId).flatMap { it }
    }

    /** The message that's displayed in the has sent banner. */
    val message: LiveData<String> = _channelLeader.map {
        resourceProvider.getString(R.string.appreciation_hasSent_message, it.firstName)
    }

    /** The thumbnail URL for the latest appreciation. */
    val thumbnail: LiveData<String> by lazy {
        // switchMap starts a new thumbnail lookup for each latest appreciation and stops following
        // the previous one.
        val data = latestAppreciation.switchMap {
            itemCache.getThumbnailUrl(AppreciationMessageWrapper(channelValue.id, it.id, it.message), false)
        }.flatMap { it }

        // Suppresses repeats of the same URL, so the bound thumbnail is not set again for an
        // identical value.
        data.distinctUntilChanged()
    }

    /** The upload view model for the latest appreciation. */
    val uploadViewModel: UploadViewModel by lazy {
        UploadViewModel(
            _uploadId = latestAppreciation.map { it.id },
            _cacheable = latestAppreciation.map { AppreciationMessageWrapper(channelValue.id, it.id, it.message) },
            resourceProvider = resourceProvider,
            uploadContext = UploadViewModel.UploadContext.APPRECIATION,
            repositoryBundle = repositoryBundle,
            textSize = MutableLiveData(5f)
        )
    }
}
