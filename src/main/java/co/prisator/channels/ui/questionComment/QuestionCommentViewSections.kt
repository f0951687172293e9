/*
 * Lists the screen's two sections for PaginatedSections in a fixed order, the question first and
 * then the paginated comments.
 */
package co.prisator.channels.ui.questionComment

import co.prisator.channels.ui.diffable.PaginatedSections

class QuestionCommentViewSections(
    val question : QuestionCommentSectionType.Question,
    val questionComments : QuestionCommentSectionType.QuestionCommentsList
) : PaginatedSections<QuestionCommentSectionType>() {
    override val sections: List<QuestionCommentSectionType>
        get() = listOf(question, questionComments)
}
