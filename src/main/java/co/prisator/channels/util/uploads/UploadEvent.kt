/*
 * Enumerates the kinds of file an upload can carry, each paired with a lowercase string key; the
 * thumbnail and the video for the same feature are separate entries.
 */
package co.prisator.channels.util.uploads

/**
 * Each constant's value is its own name in lowercase, e.g. POST_VIDEO holds "post_video".
 */
enum class UploadEvent(
    val value: String
) {
    COMMENT_VIDEO_THUMBNAIL("comment_video_thumbnail"),
    COMMENT_VIDEO("comment_video"),
    EXTRA_VIDEO_THUMBNAIL("extra_video_thumbnail"),
    EXTRA_VIDEO("extra_video"),
    EXTRA_PHOTO("extra_photo"),
    EXTRA_DOCUMENT("extra_document"),
    QUESTION_COMMENT_VIDEO_THUMBNAIL("question_comment_video_thumbnail"),
    QUESTION_COMMENT_VIDEO("question_comment_video"),
    WELCOME_COMMENT_VIDEO_THUMBNAIL("welcome_comment_video_thumbnail"),
    WELCOME_COMMENT_VIDEO("welcome_comment_video"),
    MESSAGE_ATTACHMENT_VIDEO_THUMBNAIL("message_attachment_video_thumbnail"),
    MESSAGE_ATTACHMENT_VIDEO("message_attachment_video"),
    POST_VIDEO_THUMBNAIL("post_video_thumbnail"),
    POST_VIDEO("post_video"),
    PROFILE_PHOTO("profile_photo"),
    PROFILE_VIDEO_THUMBNAIL("profile_video_thumbnail"),
    PROFILE_VIDEO("profile_video"),
    REPLY_VIDEO_THUMBNAIL("reply_video_thumbnail"),
    REPLY_VIDEO("reply_video"),
    WELCOME_MESSAGE_VIDEO_THUMBNAIL("welcome_message_video_thumbnail"),
    WELCOME_MESSAGE_VIDEO("welcome_message_video"),
    REPLY_TO_JOIN_NOTIFICATION_VIDEO_THUMBNAIL("reply_to_join_notification_video_thumbnail"),
    REPLY_TO_JOIN_NOTIFICATION_VIDEO("reply_to_join_notification_video"),
    /**
     * The appreciation pair lists the video before its thumbnail, and the thumbnail value is
     * "appreciation_thumbnail", without the "_video" part that every other thumbnail key has.
     */
    APPRECIATION_VIDEO("appreciation_video"),
    APPRECIATION_THUMBNAIL("appreciation_thumbnail"),
    UNKNOWN("unknown")
}
