/*
 * Names each kind of file upload and pairs it with a string form in rawValue. Most message types
 * come as a thumbnail and video pair. Extra photo, extra document and user image uploads stand
 * alone.
 */
package co.prisator.channels.util.uploads

/**
 * Each rawValue is the constant's name written in lower camel case. No lookup from a rawValue back
 * to its constant is defined here.
 */
enum class FileReferenceUploadAction(val rawValue: String) {
    EXTRA_PHOTO_UPLOAD("extraPhotoUpload"),
    EXTRA_DOCUMENT_UPLOAD("extraDocumentUpload"),
    CHANNEL_WELCOME_MESSAGE_THUMBNAIL_UPLOAD("channelWelcomeMessageThumbnailUpload"),
    CHANNEL_WELCOME_MESSAGE_VIDEO_UPLOAD("channelWelcomeMessageVideoUpload"),
    WELCOME_COMMENT_THUMBNAIL_UPLOAD("welcomeCommentThumbnailUpload"),
    WELCOME_COMMENT_VIDEO_UPLOAD("welcomeCommentVideoUpload"),
    POST_VIDEO_ATTACHMENT_THUMBNAIL_UPLOAD("postVideoAttachmentThumbnailUpload"),
    POST_VIDEO_ATTACHMENT_VIDEO_UPLOAD("postVideoAttachmentVideoUpload"),
    EXTRA_VIDEO_THUMBNAIL_UPLOAD("extraVideoThumbnailUpload"),
    EXTRA_VIDEO_VIDEO_UPLOAD("extraVideoVideoUpload"),
    QUESTION_COMMENT_THUMBNAIL_UPLOAD("questionCommentThumbnailUpload"),
    QUESTION_COMMENT_VIDEO_UPLOAD("questionCommentVideoUpload"),
    COMMENT_REPLY_MESSAGE_THUMBNAIL_UPLOAD("commentReplyMessageThumbnailUpload"),
    COMMENT_REPLY_MESSAGE_VIDEO_UPLOAD("commentReplyMessageVideoUpload"),
    COMMENT_MESSAGE_THUMBNAIL_UPLOAD("commentMessageThumbnailUpload"),
    COMMENT_MESSAGE_VIDEO_UPLOAD("commentMessageVideoUpload"),
    POST_THUMBNAIL_UPLOAD("postThumbnailUpload"),
    POST_VIDEO_UPLOAD("postVideoUpload"),
    USER_IMAGE_UPLOAD("userImageUpload"),
    APPRECIATION_VIDEO_UPLOAD("appreciationVideoUpload"),
    APPRECIATION_THUMBNAIL_UPLOAD("appreciationThumbnailUpload");
}
