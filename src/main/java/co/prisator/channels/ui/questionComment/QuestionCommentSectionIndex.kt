/*
 * Fixed section positions: the question at 0, its comments at 1.
 */
package co.prisator.channels.ui.questionComment

enum class QuestionCommentSectionIndex(val index: Int) {
    QUESTION(index = 0),
    QUESTION_LIST(index = 1)
}
