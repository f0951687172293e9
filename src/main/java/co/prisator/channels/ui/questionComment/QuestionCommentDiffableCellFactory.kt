/*
 * Turns the question comment screen's sections into groupie rows. The question section gives at
 * most one QuestionViewItem, and the comments section gives one MessageCellItem per message. Each
 * row gets a lazy that asks the QuestionCommentViewModel for its cell view model, so no view model
 * is built until the row first reads it. The same delegate goes to every row and is also told each
 * time a section's items are requested.
 */
package co.prisator.channels.ui.questionComment

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.ui.commentReplies.MessageCellItem
import co.prisator.channels.ui.paginated.PaginatedCellFactory
import co.prisator.channels.ui.question.QuestionViewItem
import com.xwray.groupie.Group

/**
 * Produces the rows for a question and its comments.
 */
class QuestionCommentDiffableCellFactory(
        val viewModel: QuestionCommentViewModel,
        val context: Context,
        val lifecycleOwner: LifecycleOwner,
        val delegate: QuestionCommentDiffableCellFactoryDelegate
) : PaginatedCellFactory<QuestionCommentViewSections, QuestionCommentSectionType>() {

    /**
     * sectionsLoaded fires on every call, before any rows are built, so it runs once per section
     * requested rather than once per load. The when needs no else because the type is sealed, and
     * a new subtype will not compile until it gets a branch here.
     */
    override fun itemsForSection(sectionType: QuestionCommentSectionType) :List<Group> {
        delegate.sectionsLoaded()
        return when (sectionType) {
            is QuestionCommentSectionType.QuestionCommentsList -> getQuestionComments(sectionType)
            is QuestionCommentSectionType.Question -> getQuestionViewItem(sectionType)
        }
    }

    /**
     * Each row id is message.id.hashCode() widened to Long, so the same message gets the same id
     * on every rebuild and diffing can match the rows.
     */
    fun getQuestionComments(sectionType: QuestionCommentSectionType.QuestionCommentsList) : List<MessageCellItem> {
        return sectionType.questionCommentsList.map { message ->
            MessageCellItem(
                id = message.id.hashCode().toLong(),
                message = message,
                context = context,
                lifecycleOwner = lifecycleOwner,
                viewModel = lazy { viewModel.getQuestionCommentCellViewModel(message) },
                delegate = delegate
            )
        }
    }

    /**
     * A null question gives an empty list, so that section shows no row.
     */
    fun getQuestionViewItem(sectionType: QuestionCommentSectionType.Question) : List<QuestionViewItem> {
        val result = mutableListOf<QuestionViewItem>()
        sectionType.question?.let { question ->
            result.add(QuestionViewItem(
                    id = question.id.hashCode().toLong(),
                    question = question,
                    lifecycleOwner = lifecycleOwner,
                    viewModel = lazy { viewModel.questionCellViewModel },
                    delegate = delegate
            ))
        }
        return result
    }
}
