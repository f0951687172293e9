/*
 * Lists the kinds of content a recording is made for.
 */
package co.prisator.channels.util.uploads

enum class RecordContext {
    POST, WELCOME_MESSAGE, COMMENT, COMMENT_REPLY, JOIN_NOTIFICATION_REPLY, QUESTION_COMMENT, WELCOME_COMMENT, LEADER_APPRECIATION
}
