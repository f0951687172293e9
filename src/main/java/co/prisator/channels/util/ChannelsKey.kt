/*
 * Lists the keys for parameter and log maps; underlying is the wire name that
 * ChannelsFirebaseFunctions uses when it converts params into callable data, and toString returns
 * it, so interpolated or logged keys show that name rather than the constant name.
 */
package co.prisator.channels.util

/**
 * Helper class for identifying keys used in parameter maps
 */
enum class ChannelsKey(val underlying: String) {
    CURRENT_USER_ID("current_user_id"),
    CURRENT_USER_EMAIL("current_user_email"),
    USER_ID("user_id"),
    CHANNEL_ID("channel_id"),
    POST_ID("post_id"),
    MESSAGE_ID("message_id"),
    CATEGORY_ID("category_id"),
    EXTRA_ID("extra_id"),
    POST_MESSAGE_ID("post_message_id"),
    COMMENT_ID("comment_id"),
    COMMENT_REPLY_ID("comment_reply_id"),
    REPLY_ID("reply_id"),
    QUESTION_COMMENT_ID("question_comment_id"),
    WELCOME_COMMENT_ID("welcome_comment_id"),
    VIEWER_ID("viewer_id"),
    UPLOAD_ID("upload_id"),
    /**
     * These three use camelCase, unlike the snake_case majority; changing any underlying string
     * changes the key a callable receives when that key is used as a param.
     */
    LOG_LOCATION("logLocation"),
    LOG_LEVEL("logLevel"),
    LOG_MESSAGE("logMessage"),
    LOGENTRIES_LINK("logentries_link"),
    UNDERLYING_ERROR("underlying_error"),
    PUSH_TYPE("push_type"),
    AMPLITUDE_EVENT("amplitude_event"),
    AMPLITUDE_EVENT_PROPERTIES("amplitude_event_props"),
    PATH("path"),
    UPLOAD_PATH("upload_path"),
    UPLOAD_EVENT("upload_event"),
    URL("url"),
    QUESTION_ID("question_id"),
    VIDEO_NAME("video_name"),
    /**
     * Set by processCallableResult when the server reports a status of "error".
     */
    SERVER_MESSAGE("server_message"),
    WELCOME_ID("welcome_id"),
    FILE_SIZE("file_size"),
    VIDEO_TYPE("video_type"),
    CAMERA_DEVICE_ID("camera_device_id"),
    ERROR_CODE("error_code"),
    CAMERA_WIDTH("camera_width"),
    CAMERA_HEIGHT("camera_height"),
    CAMERA_FACING("camera_facing"),
    IS_FRONT_CAMERA("is_front_camera"),
    CAMERA_FLIPPING("camera_flipping"),
    CAMERA_INTERRUPTED("camera_interrupted"),
    FILENAME("filename"),
    ERROR_DATA("error_data"),
    COUNT("count"),
    LATEST_CHANNEL_ID("latest_channel_id"),
    DEVICE_ID("device_id"),
    DEVICE_MODEL("device_model"),
    /**
     * STATUS and RESPONSE are added to error data when a callable returns a non-success status or
     * a response that lacks a data map.
     */
    STATUS("status"),
    RESPONSE("response"),
    BUCKET("bucket"),
    OBJECT_TYPE("object_type"),
    THUMBNAIL("thumbnail"),
    CHANNEL_MEMBER_ID("channel_member_id"),
    USER("user"),
    USER_SETTINGS("user_settings"),
    RECIPIENT_ID("recipient_id"),
    ATTACHMENT_ID("attachment_id"),
    PARENT_IDS("parent_ids"),
    WELCOME_MESSAGE_ID("welcome_message_id"),
    /**
     * Added to error data by every ChannelsFirebaseFunctions call path.
     */
    CALLABLE_NAME("callable_name"),
    OS_VERSION("os_version"),
    OS("os"),
    DESCRIPTION("description"),
    OPTS("opts"),
    LEADER_ID("leader_id"),
    APP_VERSION("app_version"),
    BUILD_NUMBER("build_number"),
    PROBLEM_REPORT_SOURCE("problem_report_source"),
    ROLE("role"),
    DOCUMENT_PATH("document_path"),
    /**
     * Its underlying name is "code", not derived from the constant name.
     */
    SMS_VERIFICATION_CODE("code"),
    FREE_SPACE("free_space"),
    VIDEO_SIZE("video_size"),
    NOTIFICATION_ID("notification_id"),
    APPRECIATION_ID("appreciation_id"),
    IS_RECORDING("is_recording"),
    UNVIEWED_ID("unviewed_id"),
    PARENT_TYPE("parent_type"),
    /**
     * The semicolon ends the constant list so the toString override can follow.
     */
    PATH_SEGMENT_ID("path_segment_id");

    override fun toString() = underlying
}
