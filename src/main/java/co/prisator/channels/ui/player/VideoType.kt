/*
 * Names each kind of video the player package tells apart.
 */
package co.prisator.channels.ui.player

enum class VideoType {
    WELCOME_VIDEO,
    PROFILE_VIDEO,
    POST,
    COMMENT,
    REPLY_TO_COMMENT, REPLY_TO_JOIN,
    QUESTION_COMMENT,
    WELCOME_COMMENT
}
