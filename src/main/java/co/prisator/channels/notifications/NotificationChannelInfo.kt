/*
 * Lists the Android notification channels the app registers, with each constant supplying an id, a
 * user-visible name, a description and an importance through overridden abstract properties.
 * NotificationChannelsManager creates one channel per constant, and NotificationBuilder posts
 * using a channel id taken from its push type.
 */
package co.prisator.channels.notifications

import android.app.NotificationManager

enum class NotificationChannelInfo {

    ADMIN {
        // Android keys the channel by this id, so changing it creates a separate channel instead
        // of renaming this one.
        override val id: String
            get() = "CHANNEL_ADMIN_ID"

        override val channelName: String
            get() = "Admin"

        override val description: String
            get() = "Admin Related Notifications"

        override val importance: Int
            get() = NotificationManager.IMPORTANCE_HIGH
    },

    NEW_MESSAGES {
        override val id: String
            get() = "CHANNEL_NEW_MESSAGES_ID"

        override val channelName: String
            get() = "New Messages"

        override val description: String
            get() = "New Message Notifications"

        override val importance: Int
            get() = NotificationManager.IMPORTANCE_MAX
    },

    VIEWED {
        override val id: String
            get() = "CHANNEL_VIEWED_ID"

        override val channelName: String
            get() = "Viewed"

        override val description: String
            get() = "Viewed Notifications"

        override val importance: Int
            get() = NotificationManager.IMPORTANCE_DEFAULT
    },

    DIRECT_CHAT {
        override val id: String
            get() = "CHANNEL_DIRECT_CHAT_ID"

        override val channelName: String
            get() = "Direct Chat"

        override val description: String
            get() = "Direct Chat Notifications"

        override val importance: Int
            get() = NotificationManager.IMPORTANCE_HIGH
    },

    NEW_CONTENT {
        override val id: String
            get() = "CHANNEL_NEW_CONTENT_ID"

        override val channelName: String
            get() = "New Content"

        override val description: String
            get() = "New Content Notifications"

        override val importance: Int
            get() = NotificationManager.IMPORTANCE_HIGH
    },
    /**
     * The semicolon ends the constant list and is required before the abstract members below.
     */
    ;

    abstract val id: String

    abstract val channelName: String

    abstract val description: String

    /**
     * Holds an android.app.NotificationManager IMPORTANCE_* value, which is passed straight to the
     * NotificationChannel constructor.
     */
    abstract val importance: Int
}
