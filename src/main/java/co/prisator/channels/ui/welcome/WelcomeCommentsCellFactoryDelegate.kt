/*
 * Cell callbacks, plus a signal raised each time a section is built.
 */
package co.prisator.channels.ui.welcome

import co.prisator.channels.ui.commentReplies.MessageCellItemDelegate

interface WelcomeCommentsCellFactoryDelegate : MessageCellItemDelegate {
    fun sectionsLoaded()
}
