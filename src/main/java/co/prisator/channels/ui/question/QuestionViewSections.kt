/*
 * Presents the single question-list section as a one-element list for the diffable base.
 */
package co.prisator.channels.ui.question

import co.prisator.channels.ui.diffable.DiffableSections

class QuestionViewSections(val questions: QuestionSectionType.QuestionsList):
    DiffableSections<QuestionSectionType> {

    override val sections: List<QuestionSectionType> get() {
        return listOf<QuestionSectionType>(questions)
    }
}
