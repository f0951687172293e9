/*
 * Describes the two sections of the question comment list, each with its data plus an index,
 * orientation and padding. By default the question is at index 0 and the comments at 1, both
 * vertical with default padding.
 */
package co.prisator.channels.ui.questionComment

import co.prisator.channels.models.Message
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

sealed class QuestionCommentSectionType : DiffableSections.Type {
    /**
     * The model type is fully qualified because this class's own name shadows it. A null question
     * gives an empty section.
     */
    class Question(
            val question: co.prisator.channels.models.Question?,
            override val index: Int = QuestionCommentSectionIndex.QUESTION.index,
            override val orientation: Orientation = Orientation.VERTICAL,
            override val itemPadding: ItemPadding = ItemPadding()
    ) : QuestionCommentSectionType()

    class QuestionCommentsList(
            val questionCommentsList: List<Message>,
            override val index: Int = QuestionCommentSectionIndex.QUESTION_LIST.index,
            override val orientation: Orientation = Orientation.VERTICAL,
            override val itemPadding: ItemPadding = ItemPadding()
    ) : QuestionCommentSectionType()
}
