/*
 * Extends the item delegate with a hook the factory calls per section request.
 */
package co.prisator.channels.ui.question

interface QuestionDiffableCellFactoryDelegate : QuestionViewItemDelegate {
    fun sectionsLoaded()
}
