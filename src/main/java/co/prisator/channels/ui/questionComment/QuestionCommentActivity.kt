/*
 * Shows the comment thread for one question on top of the generic message-list screen, which it
 * fills in with question-comment sections, cells, uploads, upload service and view model.
 * getIntent packs the channel, question, member and user as required extras, plus an optional
 * comment to autoplay and optional push info. The lazy view model and onCreate read those same
 * string keys back, so writer and readers must stay in step. onCreate wires the recycler view,
 * marks the requested comment as playing and updates the question viewer. The question cell's
 * overflow menu leads to a delete confirmation, and recording or playback events are sent to
 * analytics from lifecycle-bound coroutines.
 */
package co.prisator.channels.ui.questionComment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import co.prisator.channels.R
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.databinding.ActivityQuestionCommentListBinding
import co.prisator.channels.datalayer.PushInfo
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.models.Question
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.QuestionCommentWrapper
import co.prisator.channels.notifications.NotificationController
import co.prisator.channels.ui.customViews.DialogError
import co.prisator.channels.ui.customViews.HeaderView
import co.prisator.channels.ui.home.ProblemReportSource
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.messagesListComponent.MessagesListActivity
import co.prisator.channels.ui.question.QuestionCellViewModel
import co.prisator.channels.ui.question.QuestionViewItemDelegate
import co.prisator.channels.ui.recorder.RecorderState
import co.prisator.channels.ui.recorder.VideoRecorderBottomSheet
import co.prisator.channels.util.BeaconManager
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.getOverflowMenu
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra
import co.prisator.channels.util.uploads.message.questionComment.QuestionCommentUpload
import co.prisator.channels.util.uploads.message.questionComment.QuestionCommentUploadService

import com.melvinia.beacon.model.BeaconScreens

import kotlinx.coroutines.launch

import com.xwray.groupie.Item

class QuestionCommentActivity :
    MessagesListActivity<
            ActivityQuestionCommentListBinding,
            QuestionCommentViewSections,
            QuestionCommentSectionType,
            QuestionCommentDiffableCellFactory,
            QuestionCommentUpload,
            QuestionCommentUploadService,
            QuestionCommentViewModel>(),
    QuestionViewItemDelegate,
    QuestionCommentDiffableCellFactoryDelegate {

    companion object {
        /**
         * The keys written here are the ones the view model and onCreate read. Renaming one here
         * alone would make getNonNullParcelableExtra look up a required extra that is not there.
         */
        fun getIntent(
            context: Context,
            channel: Channel,
            question: Question,
            currentChannelMember: ChannelMember,
            currentUser: User,
            questionComment: QuestionCommentWrapper? = null,
            pushInfo: PushInfo? = null,
        ): Intent {
            val intent = Intent(context, QuestionCommentActivity::class.java).apply {
                putNonNullParcelableExtra("CHANNEL", channel)
                putNonNullParcelableExtra("QUESTION", question)
                putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", currentChannelMember)
                putNonNullParcelableExtra("CURRENT_USER", currentUser)
                // Optional extras are written only when non-null, which is why the readers check
                // hasExtra before reading them.
                if (questionComment != null) {
                    putNonNullParcelableExtra("QUESTION_COMMENT", questionComment)
                }
                if (pushInfo != null) {
                    putNonNullParcelableExtra("PUSH_INFO", pushInfo)
                }

                // With SINGLE_TOP, Android hands the intent to the running instance's onNewIntent
                // when this activity is already on top of the task, instead of creating a new one.
                // The assignment replaces any other flags.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            return intent
        }
    }

    /**
     * Stays null until onCreate assigns it after super.onCreate returns.
     */
    override var recyclerView: RecyclerView? = null

    /**
     * Lazy, so layoutInflater is used only on first access, once the activity is attached.
     */
    override val viewBinding by lazy { ActivityQuestionCommentListBinding.inflate(layoutInflater) }

    /**
     * ViewModelProvider keeps the instance in this activity's ViewModelStore across configuration
     * changes. The factory, and the extras it captures, are used only when no instance is stored
     * yet.
     */
    override val viewModel: QuestionCommentViewModel by lazy {
        val question: Question = intent.getNonNullParcelableExtra("QUESTION")
        val channel: Channel = intent.getNonNullParcelableExtra("CHANNEL")
        val member: ChannelMember = intent.getNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER")
        val user: User = intent.getNonNullParcelableExtra("CURRENT_USER")
        val info = if (intent.hasExtra("PUSH_INFO")) {
            intent.getParcelableExtra<PushInfo>("PUSH_INFO")
        } else {
            null
        }

        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because create ignores modelClass and always builds a
                // QuestionCommentViewModel. It is only requested with that class below.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return QuestionCommentViewModel(
                        channel,
                        question,
                        member,
                        user,
                        info,
                        QuestionCommentResourceProvider(applicationContext),
                        MainResourceProvider(applicationContext),
                    ) as T
                }
            }
        ).get(QuestionCommentViewModel::class.java)
    }

    /**
     * The activity itself fills the last three constructor arguments, next to the view model.
     */
    override val cellFactory: QuestionCommentDiffableCellFactory by lazy {
        QuestionCommentDiffableCellFactory(viewModel, this, this, this)
    }

    /**
     * These are getters rather than stored values, so each read goes through the binding, which is
     * inflated on first use.
     */
    override val bottomSheetView: View get() = viewBinding.questionCommentRecorderBottomSheet
    override val headerView: HeaderView get() = viewBinding.questionCommentHeaderView
    override val loadingBackground: View get() = viewBinding.loadingBackground.root
    override val recorderView: VideoRecorderBottomSheet get() = viewBinding.questionCommentRecorderView

    /**
     * Item clicks are deliberately ignored on this screen.
     */
    override fun onClick(item: Item<*>, view: View) {
        pass
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView = viewBinding.questionCommentRecyclerView

        val questionComment = if (intent.hasExtra("QUESTION_COMMENT")) {
            intent.getParcelableExtra<QuestionCommentWrapper>("QUESTION_COMMENT")
        } else {
            null
        }

        // A comment passed in the intent is logged with its channel, question and message ids, and
        // is then marked as the playing message.
        if (questionComment != null) {
            Log.info(
                this,
                "Autoplay question comment",
                mapOf(
                    ChannelsKey.CHANNEL_ID to questionComment.channelId,
                    ChannelsKey.QUESTION_ID to questionComment.questionId,
                    ChannelsKey.QUESTION_COMMENT_ID to questionComment.messageId,
                )
            )
            // The playing id comes from the wrapped message's id, while the log above uses the
            // wrapper's messageId.
            viewModel.setPlayingMessageId(questionComment.message.id)
        }

        // Runs on every create, whether or not a comment was passed to autoplay.
        viewModel.updateQuestionViewer()
    }

    override fun onMenuPressed(view: View, viewModel: QuestionCellViewModel) {
        showQuestionOverflowMenu(view, viewModel)
    }

    /**
     * Created and deleted messages need no extra handling here.
     */
    override fun onMessageCreated(message: Message) {
        pass
    }

    override fun onMessageDeleted(message: Message) {
        pass
    }

    /**
     * The member lookup runs inside lifecycleScope, so the coroutine is cancelled if the activity
     * is destroyed first. A null member sends a null role to analytics.
     */
    override fun onRecordingStarted(recorderState: RecorderState) {
        lifecycleScope.launch {
            val sender = viewModel.getCurrentUserChannelMember()
            ChannelsAnalytics.recordQuestionComment(
                viewModel.channelValue,
                recorderState,
                viewModel.questionValue.id,
                sender?.role
            )
        }
    }

    override fun playbackWanted(message: Message) {
        // The notification keyed by the question id is cleared right away, before the analytics
        // coroutine starts.
        NotificationController.clearNotificationForPushId(this, viewModel.questionValue.id)
        lifecycleScope.launch {
            val playerMember = viewModel.getChannelMember(message.creatorId)
            ChannelsAnalytics.playQuestionComment(
                viewModel.channelValue,
                playerMember?.role,
                message
            )
        }
    }

    /**
     * The loading overlay stays up until the sections first arrive.
     */
    override fun sectionsLoaded() {
        hideLoadingView()
    }

    /**
     * The dialog message falls back to the default delete text when the view model's confirmation
     * message value is null.
     */
    fun showQuestionDeletingDialog(questionCellViewModel: QuestionCellViewModel) {
        val deleteQuestionDialog = AlertDialog.Builder(
            this, R.style.AppTheme_Dialog_2
        ).setTitle(R.string.common_delete)
            .setMessage(viewModel.deleteQuestionConfirmationMessage.value ?: R.string.questions_deleteQuestionMessage)
            .setPositiveButton(R.string.common_deleteSure) { _, _ ->
                questionCellViewModel.delete { success ->
                    if (success) {
                        // A successful delete closes this screen.
                        finish()
                    } else {
                        // Offer the contact form when the deletion failed
                        DialogError(this, DialogError.ErrorType.DELETE) { navigate ->
                            if (navigate) {
                                // The contact form opens only when the user chooses to navigate
                                // from the error dialog. The report is tagged as coming from the
                                // question-delete error.
                                BeaconManager.navigate(
                                    this,
                                    viewModel.channelValue,
                                    viewModel.currentChannelMemberValue,
                                    viewModel.currentUserValue,
                                    this,
                                    BeaconScreens.CONTACT_FORM_SCREEN,
                                    ProblemReportSource.DIALOG_QUESTION_DELETE_ERROR,
                                )
                            }
                        }
                    }
                }
            }
            .setNegativeButton(R.string.profile_close) { dialog, _ ->
                dialog.dismiss()
            }

        deleteQuestionDialog.show()
    }

    fun showQuestionOverflowMenu(view: View, questionCellViewModel: QuestionCellViewModel) {
        val menu = this.getOverflowMenu(
            view,
            R.menu.question_overflow
        ) { item: MenuItem? ->
            if (item?.itemId == R.id.delete_question_menu_item) {
                showQuestionDeletingDialog(questionCellViewModel)
            }

            true
        }

        // The menu is anchored to the view that was tapped in the question cell.
        menu.show()
    }
}
