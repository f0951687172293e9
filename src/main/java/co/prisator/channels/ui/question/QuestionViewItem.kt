/*
 * Renders one Question as a list row. The base item gets the id, the question and the row layout,
 * and initialize wraps the inflated view in its binding. bind then stores that binding, subscribes
 * each display value of the lazily resolved cell view model to its view, wires the menu button to
 * the delegate and configures the profile image.
 */
package co.prisator.channels.ui.question

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.QuestionListItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindBadgeCount
import co.prisator.channels.datalayer.bindGone
import co.prisator.channels.datalayer.bindInvisible
import co.prisator.channels.datalayer.bindMaxLines
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.datalayer.bindWithLinks
import co.prisator.channels.models.Question
import co.prisator.channels.ui.diffable.DiffableViewItem

class QuestionViewItem(
    id: Long,
    question: Question,
    private val lifecycleOwner: LifecycleOwner,
    viewModel: Lazy<QuestionCellViewModel>,
    private val delegate: QuestionViewItemDelegate
) : DiffableViewItem<QuestionListItemBinding, Question>(
    id, question, R.layout.question_list_item
) {
    // The constructor parameter shadows this property inside the initializer.
    val viewModel: QuestionCellViewModel by lazy { viewModel.value }

    /**
     * Set only in bind; configureObservables and the click listener read it, so using them before
     * bind throws UninitializedPropertyAccessException.
     */
    private lateinit var _viewBinding: QuestionListItemBinding

    override fun initialize(view: View): QuestionListItemBinding = QuestionListItemBinding.bind(view)

    /**
     * Each subscription is passed lifecycleOwner and disposeBag, so its lifetime follows those
     * rather than this method.
     */
    private fun configureObservables() {
        _viewBinding.let { binding ->
            viewModel.isBadgeViewHidden.bindGone(lifecycleOwner, binding.questionListItemBadge, disposeBag)
            viewModel.questionTitle.bindWithLinks(lifecycleOwner, binding.questionTitle, disposeBag)
            viewModel.dateText.bind(lifecycleOwner, binding.questionDate, disposeBag)
            viewModel.showLeaderReplied.bindVisible(lifecycleOwner, binding.questionLeaderBadgeGroup, disposeBag)
            viewModel.showLeaderNeedsToAnswerQuestion.bindVisible(lifecycleOwner, binding.questionLeaderAnswerQuestionGroup, disposeBag)
            viewModel.badgeCount.bindBadgeCount(lifecycleOwner, binding.badgeView, disposeBag)
            viewModel.showDivider.bindInvisible(lifecycleOwner, binding.questionBottomDivider, disposeBag)
            // The title view is bound twice, once above for its text with links and here for its
            // line limit.
            viewModel.questionTitleMaxLines.bindMaxLines(lifecycleOwner, binding.questionTitle, disposeBag)
            viewModel.showOverflowButton.bindVisible(lifecycleOwner, binding.questionMenuButton, disposeBag)
        }
    }

    override fun bind(viewBinding: QuestionListItemBinding, position: Int) {
        _viewBinding = viewBinding
        configureObservables()
        // The listener reads _viewBinding when clicked, so it uses the binding from the latest
        // bind call.
        _viewBinding.questionMenuButton.setOnClickListener {
            delegate.onMenuPressed(_viewBinding.questionMenuButton, viewModel)
        }
        _viewBinding.questionProfileImage.config(viewModel.profileImageViewModel, lifecycleOwner, disposeBag)
    }
}
