/*
 * Turns a question-list section into list cell items and notifies the delegate on each request.
 * Each question becomes an item keyed by its id's hash, sharing the owner and delegate, and its
 * cell view model is built only when first used.
 */
package co.prisator.channels.ui.question

import androidx.lifecycle.LifecycleOwner

import co.prisator.channels.models.Question
import co.prisator.channels.ui.diffable.DiffableCellFactory

class QuestionDiffableCellFactory(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: QuestionViewModel,
    val delegate: QuestionDiffableCellFactoryDelegate,
) : DiffableCellFactory<QuestionViewSections, QuestionSectionType>() {
    override fun itemsForSection(sectionType: QuestionSectionType): List<QuestionViewItem> {
        // This runs before the section type is checked, so the delegate hears of every request,
        // even one that then throws.
        delegate.sectionsLoaded()
        return when (sectionType) {
            is QuestionSectionType.QuestionsList -> getQuestionViewItems(sectionType)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun getQuestionViewItems(sectionType: QuestionSectionType.QuestionsList) =
        sectionType.questions.map {
            QuestionViewItem(
                it.id.hashCode().toLong(),
                it,
                lifecycleOwner,
                lazy { viewModel.getQuestionCellViewModel(it) },
                delegate
            )
        }
}
