/*
 * Turns one channel question into observable display state for a list cell. Most properties are
 * lazily built LiveData derived from a live question stream fetched by channel and question id, so
 * each repository query starts only when its property is first read. The creator's channel member
 * follows the live question's creator, and the current user's member feeds the leader prompt.
 * Feature flags choose the badge and overflow logic, and delete reports its outcome through a
 * callback.
 */
package co.prisator.channels.ui.question

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UnviewedViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Question
import co.prisator.channels.models.Viewer
import co.prisator.channels.models.canEditChannel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.profileImage.ProfileImageViewModel
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log

class QuestionCellViewModel(
    val channel: Channel,
    val question: Question,
    isExpanded: Boolean,
    private val _mainResourceProvider: MainResourceProviderIntf,
    _repositoryBundle: RepositoryBundleIntf
) : UnviewedViewModel(question, _repositoryBundle) {

    val _liveQuestion: LiveData<Question> by lazy {
        questionRepository.getQuestion(channel.id, question.id).flatMap { it }
    }

    val _channelMember: LiveData<ChannelMember> by lazy {
        // switchMap drops the previous member query and starts a new one whenever the live
        // question emits, so the member follows the current creator id.
        _liveQuestion.switchMap { q ->
            channelMemberRepository.getChannelMember(channel, q.creatorId)
        }.flatMap { it }
    }

    val _currentUserChannelMember: LiveData<ChannelMember> by lazy {
        channelMemberRepository.getCurrentUserChannelMember(channel).flatMap { it }
    }

    val questionTitle: LiveData<String> by lazy {
        _liveQuestion.map { it.title ?: "" }
    }

    /** When true, the question title is displayed in its entirety. */
    val _isExpanded by lazy { MutableLiveData(isExpanded) }
    /**
     * The divider shows only while the title is collapsed.
     */
    val showDivider by lazy { _isExpanded.map { !it } }

    val showLeaderReplied by lazy {
        _liveQuestion.map { it.hasLeaderAnswered }
    }
    val showLeaderNeedsToAnswerQuestion by lazy {
        // Emits true only when no leader has answered and the current user's member can edit the
        // channel; the inner stream is rebuilt on each question update.
        _liveQuestion.switchMap { question ->
            _currentUserChannelMember.canEditChannel.map {
                !question.hasLeaderAnswered && it
            }
        }
    }
    val showOverflowButton: LiveData<Boolean> by lazy {
        // With badging V2 the button stays visible; otherwise it hides once a leader has replied.
        if (FeatureManager.badgingV2.enabled) MutableLiveData(true)
        else showLeaderReplied.map { !it }
    }

    /**
     * Collapsed titles are clipped to 2 lines, while Int.MAX_VALUE lets an expanded title show
     * every line.
     */
    val questionTitleMaxLines by lazy { _isExpanded.map { if (it) Int.MAX_VALUE else 2 } }

    val _liveViewer: LiveData<Viewer?> by lazy {
        viewerRepository.getQuestionViewer(question, UserManager.currentUserId)
    }
    val hasViewedQuestion: LiveData<Boolean> by lazy {
        // Uses the constructor's isExpanded, not the live value: viewed if the cell started
        // expanded, the current user created the question, or the viewer has a lastViewed time, so
        // a null viewer otherwise gives false.
        _liveViewer.map { isExpanded || question.creatorId == UserManager.currentUserId || it?.lastViewed != null }
    }

    val isBadgeViewHidden: LiveData<Boolean> by lazy {
        // The first enabled flag wins: badge counts hide the badge outright, and badging V2 hides
        // it when nothing is unviewed.
        when {
            FeatureManager.badgeCounts.enabled -> MutableLiveData(true)
            FeatureManager.badgingV2.enabled -> hasUnviewedContent.map { !it }
            else -> hasViewedQuestion
        }
    }

    val dateText: LiveData<String> by lazy {
        _liveQuestion.map {
            // A missing creation time yields an empty string.
            it.createdAt?.let { dateTime ->
                _mainResourceProvider.dateFormatter.formatDateTimeDot(dateTime)
            } ?: ""
        }
    }

    val profileImageViewModel by lazy {
        ProfileImageViewModel(channel, _channelMember, true, _repositoryBundle)
    }

    fun delete(completionHandler: (success: Boolean) -> Unit) {
        questionRepository.deleteQuestion(question) { error ->
            if (error != null) {
                Log.error(
                    this, "Failed to delete question", error,
                    mapOf(
                        ChannelsKey.CHANNEL_ID to channel.id,
                        ChannelsKey.QUESTION_ID to question.id
                    )
                )
            }
            // Errors are logged with the channel and question ids before the handler gets false; a
            // null error passes true.
            completionHandler(error == null)
        }
    }
}
