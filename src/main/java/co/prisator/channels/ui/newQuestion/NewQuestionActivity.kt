/*
 * Runs the screen where the user types a question title and posts it to a channel. A caller builds
 * the launching intent with getIntent, and onCreate reads those extras back into a
 * NewQuestionViewModel and wires up the header. Each edit of the title field is pushed into the
 * view model, which turns the header's send action on or off. Pressing send shows a progress
 * dialog and asks the view model to create the question. On success this screen closes and the
 * comment screen for the new question opens; on failure an error dialog appears. Back, whether
 * from the system or the header, first asks the user to confirm discarding the question.
 */
package co.prisator.channels.ui.newQuestion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import co.prisator.channels.R
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.databinding.ActivityNewQuestionBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.viewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Question
import co.prisator.channels.models.User
import co.prisator.channels.ui.customViews.HeaderView
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.questionComment.QuestionCommentActivity
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.hideProgressDialog
import co.prisator.channels.util.putNonNullParcelableExtra
import co.prisator.channels.util.showKeyboard
import co.prisator.channels.util.showProgressDialogWithTitle

class NewQuestionActivity: AppCompatActivity() {
    companion object {
        /**
         * These keys must match the ones onCreate reads, or the view model gets the wrong extras.
         */
        private const val EXTRA_CHANNEL = "CHANNEL"
        private const val EXTRA_CHANNEL_MEMBER = "CURRENT_CHANNEL_MEMBER"
        private const val EXTRA_CURRENT_USER = "CURRENT_USER"

        fun getIntent(
            context: Context,
            channel: Channel,
            currenChannelMember: ChannelMember,
            currentUser: User
        ): Intent {
            return Intent(context, NewQuestionActivity::class.java).apply {
                putNonNullParcelableExtra(EXTRA_CHANNEL, channel)
                putNonNullParcelableExtra(EXTRA_CHANNEL_MEMBER, currenChannelMember)
                putNonNullParcelableExtra(EXTRA_CURRENT_USER, currentUser)

                // If this activity is already on top of the task, a new launch reuses it instead
                // of stacking a second copy.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    private lateinit var _binding: ActivityNewQuestionBinding
    private lateinit var _viewModel: NewQuestionViewModel

    /**
     * The lazy getter reads the lateinit _binding, so touching this before onCreate inflates the
     * layout throws.
     */
    private val _headerView: HeaderView by lazy{
        _binding.newQuestionHeaderView
    }

    private val _questionTitleEditText: EditText by lazy {
        _binding.newQuestionTitleEditText
    }

    /**
     * The same tag is given to both the show and the hide calls, which pairs the dialog opened on
     * send with the one closed in the completion handler.
     */
    private val PROGRESS_DIALOG_TAG: String = "PROGRESS_DIALOG_TAG"

    fun configureHeaderView(){
        val headerViewDelegate = object: HeaderViewDelegate {
            override fun onHeaderBackPressed() {
                showCancelDialog()
            }

            override fun onHeaderActionPressed() {
                val ctx = this@NewQuestionActivity
                ctx.showProgressDialogWithTitle("", PROGRESS_DIALOG_TAG)
                // The handler receives null when creation fails, so both outcomes pass through
                // this one callback.
                _viewModel.createQuestion {newQuestion ->
                    ctx.hideProgressDialog(PROGRESS_DIALOG_TAG)
                    if (newQuestion != null) {
                        ChannelsAnalytics.questionCreate(_viewModel.channelModel, newQuestion.id)
                        // finish only marks this screen for closing, so the following
                        // startActivity still runs and the comment screen takes this one's place
                        // in the back stack.
                        finish()
                        showQuestionComments(newQuestion)
                    } else {
                        showCreateQuestionErrorDialog()
                    }
                }
            }
        }

        // This reads _viewModel, so it must run after onCreate has assigned it.
        _headerView.configure(
                this,
                headerViewDelegate,
                _viewModel.headerViewModel)
    }

    /**
     * super is not called, so system back never closes the screen directly; only the dialog's OK
     * button does.
     */
    override fun onBackPressed() {
        return showCancelDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window pans to keep the focused title field above the keyboard instead of resizing
        // the layout.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        _binding = ActivityNewQuestionBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // The channel, member and user come from the extras written in getIntent under the same
        // keys. The header starts with a close button, the new-question title and a send action.
        _viewModel = viewModel {
            NewQuestionViewModel(
                    channelModel = intent.getNonNullParcelableExtra(EXTRA_CHANNEL),
                    currentChannelMemberValue = intent.getNonNullParcelableExtra(EXTRA_CHANNEL_MEMBER),
                    currentUserValue = intent.getNonNullParcelableExtra(EXTRA_CURRENT_USER),
                    _resourceProvider = NewQuestionResourceProvider(applicationContext),
                    _repositoryBundle = RepositoryBundle(),
                    headerViewModel = HeaderViewViewModel(
                            backConfiguration = HeaderViewViewModel.BackConfiguration.CLOSE,
                            headerTitle = MutableLiveData(resources.getString(R.string.header_title_new_question)),
                            actionConfiguration = HeaderViewViewModel.ActionConfiguration.SEND,
                            _resourceProvider = HeaderViewResourceProvider(applicationContext)
                    )
            )
        }.value

        // This must follow the view model assignment above, because configuring the header reads
        // _viewModel.headerViewModel.
        configureHeaderView()

        _questionTitleEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { } // no op
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { } // no op
            // Every edit passes the full current text on, so the view model always holds the
            // latest title.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                _viewModel.setQuestionTitle(s.toString())
            }
        })

        // The keyboard opens on the title field so the user can type at once.
        showKeyboard(_questionTitleEditText)
    }

    private fun showCancelDialog(){
        // OK finishes the activity and drops the typed title. Cancel only dismisses the dialog and
        // keeps the user on the screen.
        AlertDialog.Builder(this, R.style.AlertDialogStyle_destructiveNo)
                .setTitle(R.string.no_question_title)
                .setMessage(R.string.no_question_message)
                .setPositiveButton(R.string.dialog_action_ok) { _, _ ->
                    finish()
                }
                .setNegativeButton(R.string.dialog_action_cancel){dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * After this dialog is dismissed the screen stays open, so the user can edit the title and
     * press send again.
     */
    private fun showCreateQuestionErrorDialog(){
        AlertDialog.Builder(this)
                .setTitle(R.string.question_create_title)
                .setMessage(R.string.question_create_message)
                .setPositiveButton(R.string.question_create_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * The comment screen gets the same channel, member and user this screen was opened with, plus
     * the newly created question.
     */
    private fun showQuestionComments(question: Question) {
        startActivity(
                QuestionCommentActivity.getIntent(
                        context = this,
                        channel = _viewModel.channelModel,
                        question = question,
                        currentChannelMember = _viewModel.currentChannelMemberValue,
                        currentUser = _viewModel.currentUserValue,
                        null)
        )
    }

}
