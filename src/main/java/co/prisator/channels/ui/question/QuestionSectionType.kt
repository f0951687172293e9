/*
 * Describes question sections for the diffable list; the sole variant holds its questions plus
 * default index, vertical orientation and padding.
 */
package co.prisator.channels.ui.question

import co.prisator.channels.models.Question
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

sealed class QuestionSectionType : DiffableSections.Type {

    /**
     * Callers may override any default, such as the padding, per instance.
     */
    class QuestionsList(
        val questions: List<Question>,
        override val index: Int = QuestionSectionIndex.QUESTIONS.index,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val itemPadding: ItemPadding = ItemPadding()
    ) : QuestionSectionType()
}
