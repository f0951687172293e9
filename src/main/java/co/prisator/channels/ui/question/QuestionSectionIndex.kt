/*
 * Gives each section of the question list a numeric index.
 */
package co.prisator.channels.ui.question

enum class QuestionSectionIndex(val index : Int) {
    QUESTIONS(0)
}
