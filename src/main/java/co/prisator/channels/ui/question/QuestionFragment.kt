/*
 * Shows a channel's questions as a list, binds view-model state to the add button, welcome view
 * and loading cover, and turns taps into new screens, menus or dialogs. The channel, member and
 * user go into the fragment arguments in newInstance and are read back under the same keys when
 * the view model is first built. The view binding exists only from onCreateView to onDestroyView.
 * The underscore accessors read through it and give null outside that span. Deleting a question
 * first asks for confirmation, and if the delete fails it shows an error dialog that can open a
 * contact form.
 */
package co.prisator.channels.ui.question

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.databinding.FragmentQuestionBinding
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Question
import co.prisator.channels.models.User
import co.prisator.channels.notifications.NotificationController
import co.prisator.channels.notifications.PushType
import co.prisator.channels.ui.customViews.DialogError
import co.prisator.channels.ui.customViews.MainToolbar
import co.prisator.channels.ui.customViews.MainToolbarDelegate
import co.prisator.channels.ui.diffable.DiffableFragment
import co.prisator.channels.ui.home.ProblemReportSource
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.newQuestion.NewQuestionActivity
import co.prisator.channels.ui.questionComment.QuestionCommentActivity
import co.prisator.channels.util.BeaconManager
import co.prisator.channels.util.clearUnwatchedByParentType
import co.prisator.channels.util.clearUnwatchedByPathSegmentId
import co.prisator.channels.util.fadeOut
import co.prisator.channels.util.getNonNullParcelable
import co.prisator.channels.util.getOverflowMenu
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelable
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.melvinia.beacon.model.BeaconScreens
import com.xwray.groupie.Item

class QuestionFragment :
        DiffableFragment<FragmentQuestionBinding,
                            QuestionViewSections,
                            QuestionSectionType,
                            QuestionDiffableCellFactory,
                            QuestionViewModel>(),
        QuestionDiffableCellFactoryDelegate,
        MainToolbarDelegate {

    companion object {
        /**
         * The three argument keys must match the ones the view model factory reads back, or
         * creating the view model will fail.
         */
        fun newInstance(channel: Channel, currentChannelMember: ChannelMember, currentUser: User) =
                QuestionFragment().apply {
                    arguments = Bundle().apply {
                        putNonNullParcelable("CHANNEL", channel)
                        putNonNullParcelable("CURRENT_CHANNEL_MEMBER", currentChannelMember)
                        putNonNullParcelable("CURRENT_USER", currentUser)
                    }
                }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so code running outside that span must
     * expect null.
     */
    var viewBinding: FragmentQuestionBinding? = null

    /**
     * Set in onViewCreated from the binding, and stays null before that.
     */
    override var recyclerView: RecyclerView? = null
    // Builds the view model from the channel, member and user passed in the fragment arguments
    override val viewModel: QuestionViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return QuestionViewModel(
                        requireArguments().getNonNullParcelable("CHANNEL"),
                        requireArguments().getNonNullParcelable("CURRENT_CHANNEL_MEMBER"),
                        requireArguments().getNonNullParcelable("CURRENT_USER"),
                        MainResourceProvider(ChannelsApplicationManager.applicationContext),
                        RepositoryBundle()) as T
            }
        }
    }
    /**
     * Built lazily, so the view model, and through it the fragment arguments, are first touched
     * only when the cell factory is first used.
     */
    override val cellFactory: QuestionDiffableCellFactory by lazy { QuestionDiffableCellFactory(this, viewModel, this) }

    /**
     * These accessors go through viewBinding each time, so they return null after onDestroyView
     * instead of keeping old views alive.
     */
    val _addQuestionFab: FloatingActionButton? get() { return viewBinding?.addQuestionFab }

    val _loadingBackground: ConstraintLayout? get() { return viewBinding?.loadingBackground?.root }

    val _questionWelcomeSubtitle: TextView? get() { return viewBinding?.questionWelcomeSubtitle }

    val _questionWelcomeView: Group? get() { return viewBinding?.questionWelcomeView }

    val _toolbar: MainToolbar? get() { return viewBinding?.questionToolbar }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentQuestionBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment drops its view references while the fragment itself
        // may outlive its view.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = viewBinding?.questionRecyclerView

        // Removes pending new-question notifications, since the list they point to is now on
        // screen.
        NotificationController.clearNotificationForPushType(requireActivity(), PushType.NEW_QUESTION)

        // The toolbar reports search, back and menu presses back to this fragment as its delegate.
        _toolbar?.configure(viewLifecycleOwner, viewModel.toolbarViewModel, this)

        // Bindings use viewLifecycleOwner, so they stop updating when the view is destroyed rather
        // than when the fragment is.
        configureObservbles()
        configureClickListeners()
    }

    fun configureObservbles() {
        viewModel.showAddQuestionFab.bindVisible(viewLifecycleOwner, _addQuestionFab)
        viewModel.questionWelcomeSubTitleText.bind(viewLifecycleOwner, _questionWelcomeSubtitle)
        viewModel.showNoQuestionsView.bindVisible(viewLifecycleOwner, _questionWelcomeView)
    }

    fun configureClickListeners() {
        _addQuestionFab?.setOnClickListener  {
            activity?.let {
                // Skipped when the fragment is no longer attached to an activity.
                startActivity(NewQuestionActivity.getIntent(it, viewModel.channelValue, viewModel.currentChannelMemberValue, viewModel.currentUserValue))
            }
        }
    }

    fun hideLoadingView() {
        // The end handler looks the view up again, so if the view is destroyed during the fade it
        // does nothing.
        _loadingBackground?.fadeOut(startHandler = {}, endHandler = { _loadingBackground?.visibility = View.GONE })
    }

    /**
     * Only taps on question cells open comments. Taps on any other item type are ignored.
     */
    override fun onClick(item: Item<*>, view: View) {
        if (item is QuestionViewItem) {
            showQuestionComments(item.model)
        }
    }

    /**
     * Search and back have no effect on this screen.
     */
    override fun onSearchPressed() {
        pass
    }

    override fun onBackPressed() {
        pass
    }

    /**
     * Menu press from a single question cell, which opens that question's menu.
     */
    override fun onMenuPressed(view: View, viewModel: QuestionCellViewModel) {
        showOverflowMenu(view, viewModel)
    }

    /**
     * Menu press from the toolbar, which opens the list-wide menu.
     */
    override fun onMenuPressed(view: View) {
        showOverflowMenu(view)
    }

    /**
     * Removes the loading cover once the list sections report that they have loaded.
     */
    override fun sectionsLoaded() {
        hideLoadingView()
    }

    fun showQuestionComments(question: Question?) {
        // A null question opens nothing.
        question?.let {
            startActivity(QuestionCommentActivity.getIntent(requireActivity(), viewModel.channelValue,
                    it, viewModel.currentChannelMemberValue, viewModel.currentUserValue, null))
        }
    }

    fun showOverflowMenu(view: View, questionCellViewModel: QuestionCellViewModel) {
        // The handler returns true for every item, so the click counts as consumed even for ids it
        // does not match.
        val popupMenu = requireContext().getOverflowMenu(view, R.menu.menu_etched_card_options) {
            when (it?.itemId) {
                R.id.delete_post -> {
                    showDeletingDialog(questionCellViewModel)
                }

                R.id.mark_as_unwatched -> {
                    activity?.clearUnwatchedByPathSegmentId(viewModel.channelValue,
                            questionCellViewModel.question.id, questionCellViewModel.repositoryBundle,
                            "QuestionFragment")
                }
            }
            true
        }
        // Mark as unwatched is shown only when the badgingV2 feature is enabled, and delete is
        // always shown.
        popupMenu.menu.findItem(R.id.mark_as_unwatched).isVisible = FeatureManager.badgingV2.enabled
        popupMenu.show()
    }

    fun showOverflowMenu(view: View) {
        // Built from the activity's base context instead of the fragment context used by the
        // per-cell menu.
        requireActivity().baseContext.getOverflowMenu(view, R.menu.menu_question_options) {
            when (it?.itemId) {
                R.id.clear_unwatched -> {
                    // Clears unwatched state for all questions in the channel, using the parent
                    // type "question".
                    activity?.clearUnwatchedByParentType(viewModel.channelValue, "question",
                            viewModel.repositoryBundle, "QuestionFragment")
                }
            }
            true
        }.show()
    }

    /**
     * Nothing is deleted until the user presses Remove. Cancel just closes the dialog.
     */
    fun showDeletingDialog(questionCellViewModel: QuestionCellViewModel) {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(R.string.want_to_remove)
                .setMessage(viewModel.deleteConfirmationMessage.value ?: R.string.question_removal_confirmation)
                .setPositiveButton(R.string.remove) { _: DialogInterface, _: Int ->
                    questionCellViewModel.delete { success ->
                        val host = activity
                        // The host is read once when the delete finishes. The error dialog appears
                        // only if the delete failed and the fragment is still attached.
                        if (!success && host != null) {
                            DialogError(host, DialogError.ErrorType.DELETE) { didReport ->
                                if (didReport) {
                                    // Opens the contact form only when the user chose to report,
                                    // tagged as coming from a failed question delete.
                                    BeaconManager.navigate(host, viewModel.channelValue, viewModel.currentChannelMemberValue,
                                            viewModel.currentUserValue, host, BeaconScreens.CONTACT_FORM_SCREEN,
                                            ProblemReportSource.DIALOG_QUESTION_DELETE_ERROR)
                                }
                            }
                        }
                    }
                }
                .setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .show()
    }
}
