/*
 * Derives the LiveData for a channel's welcome-message section from one lazily loaded channel
 * stream. Each property switchMaps on that stream, so a new channel value re-runs the
 * current-member lookup and the visibility flags. Nothing loads until a property is first read.
 */
package co.prisator.channels.ui.welcome.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.messages.WelcomeMessageWrapper
import co.prisator.channels.ui.customViews.UploadViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf

class WelcomeMessageWelcomeSectionViewModel(val channelValue: Channel, private val _mainResourceProvider: MainResourceProviderIntf, repositoryBundle : RepositoryBundleIntf) : RepositoryViewModel(repositoryBundle) {
    private val TAG = this::class.java.simpleName
    val _channel: LiveData<Channel> by lazy { channelRepository.getChannel(channelValue.id).flatMap { channel -> channel } }

    val currentUserChannelMember: LiveData<ChannelMember> by lazy { _channel.switchMap {
            channel -> channelMemberRepository.getCurrentUserChannelMember(channel)}.flatMap {c -> c} }

    /**
     * Because ?: binds tighter than && and ||, this reads (!canEdit && uploadComplete) || canEdit.
     * Editors always see the section. Other members see it only once a message exists with its
     * video upload complete, and a null message gives false.
     */
    val showWelcomeMessage : LiveData<Boolean> by lazy { _channel.switchMap {channel -> currentUserChannelMember.map { member -> !member.canEditChannel && channel.welcomeMessage?.videoUploadComplete ?: false || member.canEditChannel}} }

    val showRecordWelcomeMessage: LiveData<Boolean> by lazy { _channel.switchMap { channel -> currentUserChannelMember.map { member -> member.canEditChannel && channel.welcomeMessage == null }} }

    /**
     * With no welcome message, the switchMap yields an empty MutableLiveData, so no URL is emitted
     * until a message appears.
     */
    val thumbUrl: LiveData<String> by lazy { _channel.switchMap { channel -> if (channel.welcomeMessage != null) {
        itemCache.getThumbnailUrl(WelcomeMessageWrapper(channel.id, channel.welcomeMessage)) } else MutableLiveData<String>() }.flatMap { String -> String  } }

    /**
     * Both sources follow the channel, so the upload view model gets a null id and a null wrapper
     * while there is no welcome message.
     */
    val uploadViewModel : UploadViewModel by lazy { UploadViewModel(_channel.map{
        channel -> channel.welcomeMessage?.id }.flatMap {id -> id},
            _channel.map{
        channel -> channel.welcomeMessage?.let { WelcomeMessageWrapper(channel.id, it) } }.flatMap {id -> id}, _mainResourceProvider, UploadViewModel.UploadContext.WELCOME, repositoryBundle) }
}
