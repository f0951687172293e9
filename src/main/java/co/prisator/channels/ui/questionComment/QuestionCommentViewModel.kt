/*
 * Backs the screen that shows one question and its comments, on top of MessagesListViewModel,
 * using the channel, question, member and user it is given. Lazily created LiveData streams load
 * the question's creator, a live copy of the question and the comment query from the repositories.
 * The sections stream combines the live question with itemsQueryResult, so the list is rebuilt
 * when either one changes. Cell view models for each comment, the question cell and the recorder
 * are created on demand, and all of them share mainResourceProvider and repositoryBundle.
 */
package co.prisator.channels.ui.questionComment

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.PushInfo
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.models.Question
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.QuestionCommentWrapper
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.messagesListComponent.MessagesListViewModel
import co.prisator.channels.ui.player.InlineVideoPlayerViewModel
import co.prisator.channels.ui.question.QuestionCellViewModel
import co.prisator.channels.util.uploads.message.questionComment.QuestionCommentUpload
import co.prisator.channels.util.uploads.message.questionComment.QuestionCommentUploadService
import kotlinx.coroutines.Dispatchers

/**
 * Represents the data needed by the question comment view.
 *
 * @property questionValue The [Question] whose comments are shown.
 */
class QuestionCommentViewModel(
    val channel: Channel,
    val questionValue: Question,
    currentChannelMemberValue: ChannelMember,
    currentUserValue: User,
    pushInfo: PushInfo?,
    private val _questionCommentResourceProvider: QuestionCommentResourceProviderIntf,
    private val mainResourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf = RepositoryBundle(),
    override val uploadsReport: QuestionCommentUploadService
    = ChannelsApplicationManager.uploadService.questionCommentUploadService
) :
    MessagesListViewModel<
            QuestionCommentViewSections,
            QuestionCommentSectionType,
            Message,
            QuestionCommentUpload,
            QuestionCommentUploadService
            >(
        channel,
        currentChannelMemberValue,
        currentUserValue,
        pushInfo,
        mainResourceProvider,
        repositoryBundle
    )
{
    // Answers through the callback at once: channel editors get Integer.MAX_VALUE, which in
    // practice means no limit, and everyone else gets the comment recording limit from
    // mainResourceProvider.
    override fun getMaxRecordingDuration(completionHandler: (duration: Int) -> Unit) {
        if (currentChannelMemberValue.canEditChannel) {
            completionHandler(Integer.MAX_VALUE)
        } else {
            completionHandler(mainResourceProvider.getRecordCommentLimitMs())
        }
    }

    /**
     * The channel member who created the question.
     */
    @Suppress("MemberVisibilityCanPrivate")
    val channelMember: LiveData<ChannelMember> by lazy {
        // Looks up the member by questionValue.creatorId, and flatMap { it } unwraps the
        // repository's nested result into a single LiveData<ChannelMember>.
        channelMemberRepository.getChannelMember(channel, questionValue.creatorId).flatMap { it }
    }

    // A live copy of the question, looked up by channel id and question id, so that later changes
    // reach parentId, deleteQuestionConfirmationMessage and sections. The questionValue snapshot
    // itself never updates, and this stream may emit null.
    private val _liveQuestion by lazy { questionRepository.getQuestion(channel.id, questionValue.id) }

    /**
     * The parent ID to use for the [QuestionCommentCellViewModel].
     */
    override val parentId: LiveData<String?> by lazy {
        // Gives null when the live question is null, and distinctUntilChanged keeps observers from
        // reacting to the same id twice.
        _liveQuestion.map { it?.id }.distinctUntilChanged()
    }

    /**
     * Creates the [QuestionCommentCellViewModel].
     */
    fun getQuestionCommentCellViewModel(model: Message): QuestionCommentCellViewModel {
        // The wrapper ties the message to this channel and question, so the comment repository and
        // the inline player can find the comment in context.
        val modelWrapper = QuestionCommentWrapper(
            channel.id,
            questionValue.id,
            model
        )
        val liveQuestionComment = questionCommentRepository.getQuestionComment(modelWrapper).flatMap { it }
        return QuestionCommentCellViewModel(
            channel,
            currentChannelMemberValue,
            currentUserValue,
            modelWrapper,
            liveQuestionComment,
            getPlayingMessageId(),
            recentlyUploaded,
            InlineVideoPlayerViewModel(modelWrapper, repositoryBundle),
            showNotificationBackground(model),
            mainResourceProvider,
            repositoryBundle
        )
    }

    // Emits nothing until the creator's member record arrives, and a missing username is formatted
    // as an empty string.
    override val headerTitle: LiveData<String> by lazy {
        channelMember.map { channelMember ->
            String.format(_questionCommentResourceProvider.getHeaderTitle(), channelMember.username ?: "")
        }
    }

    val deleteQuestionConfirmationMessage: LiveData<Int> by lazy {
        _liveQuestion.map {
            // Compares against UserManager.currentUserId rather than currentUserValue. A null
            // question never matches, so it falls through to the member wording.
            if (it?.creatorId == UserManager.currentUserId) {
                R.string.questionCommentDeleteQuestionConfirmationMessage_creator
            } else {
                R.string.questionCommentDeleteQuestionConfirmationMessage_member
            }
        }
    }

    // Not lazy: the liveData block runs on the main dispatcher once the stream first becomes
    // active and emits a single query. That query is built from the questionValue snapshot, not
    // from the live question.
    override val queryExecutor: LiveData<QueryExecutor<Message>?>
        = liveData(Dispatchers.Main) {
            emit(
                questionCommentRepository.questionCommentsQuery(questionValue)
            )
        }

    val questionCellViewModel: QuestionCellViewModel by lazy {
        QuestionCellViewModel(
            channel,
            questionValue,
            true,
            mainResourceProvider,
            repositoryBundle
        )
    }

    /**
     * Updates the question viewers observable.
     */
    fun updateQuestionViewer() {
        // The viewer counts as an observer only when the member's role is exactly the string
        // "observer".
        viewerRepository.updateQuestionViewer(
            channel.id,
            questionValue.id,
            currentChannelMemberValue.role == "observer",
            UserManager.currentUserId
        )
    }

    /**
     * The [QuestionCommentRecorderViewModel] used for recording question comments.
     */
    override val recorderViewModel: QuestionCommentRecorderViewModel by lazy {
        QuestionCommentRecorderViewModel(
            channelValue,
            questionValue,
            mainResourceProvider,
            repositoryBundle
        )
    }

    override val sections: LiveData<QuestionCommentViewSections> by lazy {
        // Each time the live question emits, switchMap builds a new inner mapping over
        // itemsQueryResult. As a result, both an edited question and each new page of results
        // produce a fresh QuestionCommentViewSections, and the question passed in may be null.
        _liveQuestion.switchMap { question->
            itemsQueryResult.map { itemResults ->
                QuestionCommentViewSections(
                    question = QuestionCommentSectionType.Question(question),
                    questionComments = QuestionCommentSectionType.QuestionCommentsList(
                        itemResults.results
                    )
                )
            }
        }
    }

    // A getter, so it is read on each access, and it is always QUESTION_COMMENT for this screen.
    override val videoContext: VideoAnalytics.VideoContext
        get() = VideoAnalytics.VideoContext.QUESTION_COMMENT
}
