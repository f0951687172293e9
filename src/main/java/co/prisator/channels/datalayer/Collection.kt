/*
 * Holds the data layer's collection names as an enum nested in DAO, so callers refer to it as
 * DAO.Collection. Each entry carries its stored name in collectionName, and DAO declares nothing
 * else.
 */
package co.prisator.channels.datalayer

class DAO {
    // Collection names used by the data layer.
    enum class Collection(val collectionName: String) {
        USERS("users"),
        CHANNELS("channels"),
        POSTS("posts"),
        MESSAGES("messages"),
        MEMBERS("members"),
        REPLIES("replies"),
        FLAGS("flags"),
        VIEWERS("viewers"),
        DEVICES("devices"),
        JOIN_NOTIFICATIONS("join_notifications"),
        ATTACHMENTS("attachments"),
        NOTIFICATIONS("notifications"),
        SETTINGS("settings"),
        INVITATIONS("invitations"),
        LIKES("likes"),
        QUESTIONS("questions"),
        WELCOMES("welcomes"),
        CATEGORIES("categories"),
        EXTRAS("extras"),
        APPRECIATIONS("appreciations"),
        UNVIEWED("unviewed")
    }
}
