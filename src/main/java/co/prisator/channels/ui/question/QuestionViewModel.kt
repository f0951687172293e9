/*
 * Builds the LiveData behind a channel's question screen, all derived from the current user's
 * membership in that channel. That membership is checked for the "subscriber" role and for edit
 * rights, and those checks choose which question query runs, whether the add button shows, which
 * delete message is used and which welcome subtitle appears. Each property is lazy, so its
 * repository calls start only when it is first read. The query result is wrapped into sections for
 * the diffable base class, and clearing the view model also clears the repository bundle.
 */
package co.prisator.channels.ui.question

import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.R
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Question
import co.prisator.channels.models.User
import co.prisator.channels.models.canEditChannel
import co.prisator.channels.ui.customViews.viewModels.MainToolbarViewModel
import co.prisator.channels.ui.diffable.DiffableViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf

class QuestionViewModel(val channel: Channel,
                        val currentChannelMemberValue: ChannelMember,
                        val currentUserValue: User,
                        val mainResourceProvider: MainResourceProviderIntf,
                        repositoryBundle: RepositoryBundleIntf):
    DiffableViewModel<QuestionViewSections, QuestionSectionType>(channel, repositoryBundle) {
    private val TAG = "QuestionViewModel"

    private val _currentUserChannelMember by lazy {
        channelMemberRepository.getCurrentUserChannelMember(channelValue).flatMap { value ->
            value // TODO detect invalid state here for channel without members.  See ChannelViewModel
        }
    }

    /**
     * The role must equal the string "subscriber" exactly, so any other role gives false.
     */
    private val _currentUserIsSubscriber: LiveData<Boolean> by lazy {
        _currentUserChannelMember.map { value ->
            value.role == "subscriber"
        }
    }

    /**
     * switchMap drops the old query's LiveData and executes the other query whenever the member's
     * edit rights change.
     */
    val questionListQueryResult: LiveData<QueryResult<Question>> by lazy {
        _currentUserChannelMember.switchMap { value ->
            // Show all questions if the member can edit the channel,
            // otherwise only the current user's questions.
            if (value.canEditChannel) {
                questionRepository.getAllQuestionsQuery(channelValue).execute()
            }
            else {
                questionRepository.getCurrentUserQuestionsQuery(channelValue).execute()
            }
        }
    }


    /**
     * Only subscribers get the add-question button.
     */
    val showAddQuestionFab: LiveData<Boolean> by lazy {
        _currentUserIsSubscriber.map { value ->
            value
        }
    }

    /**
     * Only checks whether a latest question exists: a null result means there are none, so the
     * empty view is shown.
     */
    val showNoQuestionsView: LiveData<Boolean> by lazy {
        _currentUserChannelMember.canEditChannel
            .switchMap { value ->
                if (value) {
                    // Just want to know if there is a latest question, so don't need full query.
                    questionRepository.getLatestQuestion(channelValue.id)
                }
                else {
                    questionRepository.getLatestQuestionForCurrentUser(channelValue.id)
                }
            }
            .map { value ->
                val hasQuestions = value != null
                !hasQuestions
            }
            .distinctUntilChanged()
    }

    /**
     * The leader is looked up as the member whose user id matches the channel's userId.
     */
    private val _channelLeader by lazy {
        channelMemberRepository.getChannelMember(channelValue, channelValue.userId)
    }

    val deleteConfirmationMessage: LiveData<Int> by lazy {
        // Subscribers get the not-owner wording and everyone else gets the owner wording.
        _currentUserIsSubscriber.map { value ->
            if (value) R.string.delete_question_desc_not_channel_owner else R.string.delete_question_desc_channel_owner
        }
    }

    val questionWelcomeSubTitleText: LiveData<Spannable> by lazy {
        // The subtitle is recomputed whenever either the current member or the leader lookup
        // emits.
        _currentUserChannelMember.switchMap { channelMember ->

            _channelLeader.map { channelLeader ->
                if (channelMember.canEditChannel) {
                    mainResourceProvider.getQuestionWelcomeSubtitleLeaderString()
                }
                else {
                    // If the leader lookup yields nothing or has no username, the generic member
                    // string is used instead.
                    val leaderName = channelLeader?.username
                    if (leaderName != null) {
                        mainResourceProvider.getQuestionWelcomeSubtitleMemberString(leaderName)
                    }
                    else {
                        mainResourceProvider.getQuestionWelcomeSubtitleMemberGenericString()
                    }
                }
            }
        }
    }

    val toolbarViewModel: MainToolbarViewModel by lazy {
        MainToolbarViewModel(MainToolbarViewModel.Tab.QUESTION, channel, mainResourceProvider, repositoryBundle)
    }

    /**
     * The section list always holds exactly one QuestionsList built from the query's results.
     */
    override val sections: LiveData<QuestionViewSections> by lazy {
        questionListQueryResult.map { value ->
            // Wrap the QueryResult in the sections
            QuestionViewSections(QuestionSectionType.QuestionsList(value.results))
        }
    }

    fun getQuestionCellViewModel(question: Question): QuestionCellViewModel {
        return QuestionCellViewModel(channelValue, question, false, mainResourceProvider, repositoryBundle)
    }

    override fun onCleared() {
        super.onCleared()
        repositoryBundle.onCleared()
    }
}
