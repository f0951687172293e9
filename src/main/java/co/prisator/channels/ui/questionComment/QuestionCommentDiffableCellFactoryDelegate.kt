package co.prisator.channels.ui.questionComment

import co.prisator.channels.ui.commentReplies.MessageCellItemDelegate
import co.prisator.channels.ui.question.QuestionViewItemDelegate

/**
 * One object serves both comment rows and the question row.
 */
interface QuestionCommentDiffableCellFactoryDelegate : MessageCellItemDelegate, QuestionViewItemDelegate {

    /**
     * Called each time the items for a section are requested.
     */
    fun sectionsLoaded()

}
