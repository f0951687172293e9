/*
 * Names the server-side Firebase callable functions the app invokes; underlying is the exact name
 * passed to getHttpsCallable and is also recorded under CALLABLE_NAME in error data, so it must
 * match the deployed function name.
 */
package co.prisator.channels.util

enum class ChannelsFirebaseCallable(val underlying: String) {
    /**
     * Used by requestFromStorageSynchronous, which reads a url field from its response.
     */
    REQUEST_FROM_STORAGE("storage-requestFromStorage"),
    DELETE_QUESTION_COMMENT("channels-questions-messages-deleteMessage"),
    DELETE_WELCOME_COMMENT("channels-welcomes-messages-deleteMessage"),
    DELETE_COMMENT("channels-posts-messages-deleteMessage"),
    DELETE_REPLY("channels-posts-messages-replies-deleteReply"),
    DELETE_COMMENT_FLAG("channels-posts-messages-deleteFlags"),
    DELETE_COMMENT_REPLY_FLAG("channels-posts-messages-replies-deleteFlags"),
    DELETE_APPRECIATION("channels-appreciations-deleteAppreciation"),
    USERS_SIGN_IN("users-signIn"),
    CHANNELS_MEMBERS_LIST("channels-members-list"),
    RESEND_CHAT_NOTIFICATION("users-notifications-resendChatNotification"),
    REPORT_ASANA_EVENT("tasks-reporting-asana-event"),
    VALIDATE_SMS_VERIFICATION("users-validateVerificationCode"),
    GENERATE_VERIFICATION_CODE("users-generateVerificationCode"),
    GENERATE_EXTRA_DYNAMIC_LINK("channels-extras-generateDynamicLink"),
    GENERATE_POST_DYNAMIC_LINK("channels-posts-generateDynamicLink"),
    GET_LEADER_INFO("channels-getLeaderInfo"),
    MARK_UNVIEWED_AS_REMOVED_BY_PATH_SEGMENT("channels-members-unviewed-markAsRemovedByPathSegment"),
    MARK_UNVIEWED_AS_REMOVED_BY_PARENT_TYPE("channels-members-unviewed-markAsRemovedByParentType"),
    /**
     * The trailing comma is allowed because no members follow the constants; adding members after
     * them would need a semicolon instead.
     */
    MARK_ALL_CONTENT_AS_WATCHED("channels-members-markAllContentAsWatched"),
}
