/*
 * These Robolectric tests check that push data maps become the right ChatNotification type and
 * that NotificationPoster posts a built notification. The poster sets up the two support-chat
 * channels through ManagedChannelsCreator on the same NotificationManager, so the tests read both
 * the posted notification and the channels from that manager's shadow. Each test gets a fresh
 * instance, so the manager, resolver and poster are set up again per test. When notifications are
 * switched off, the tests expect neither a notification nor any channel.
 */
package app.beacon.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import strings.StringResolver

// a plain Application: the support-chat SDK's push handling needs none of the app's start
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatNotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)
    /**
     * Only the two channel ids matter to these tests: the first test expects exactly "beacon_chat"
     * and "beacon_other" to be created.
     */
    private val strings = object : StringResolver {
        override fun ratingBarText() = ""
        override fun feedbackText() = ""
        override fun primaryChannelId() = "beacon_chat"
        override fun primaryChannelName() = "Support chat"
        override fun secondaryChannelId() = "beacon_other"
        override fun secondaryChannelName() = "Support"
    }
    /**
     * The poster and its channel creator share one manager, so the channels it creates show up in
     * manager.notificationChannels.
     */
    private val poster = NotificationPoster(manager, ManagedChannelsCreator(manager, strings))

    /**
     * Builds the notification on the primary channel, with the agent's name as title and the body
     * as text, which the first test reads back as EXTRA_TEXT.
     */
    private fun shown(reply: ChatNotification.ChatReplyNotification): Notification =
        NotificationCompat.Builder(app, strings.primaryChannelId())
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(reply.agentName)
            .setContentText(reply.body)
            .build()

    @Test
    fun agentReplyPushIsParsedAndPosted() {
        val push = mapOf(
            "twi_action" to "BEACON_CHAT_AGENT_REPLY", "chatId" to "chat-1", "eventId" to "event-9",
            "twi_title" to "New reply", "twi_body" to "How can I help?", "agentDisplayName" to "Ana"
        )
        // The fields are expected in the order action, chatId, eventId, title, body, agent name,
        // with a seventh value null because the map has nothing more.
        val reply = NotificationParser().parse(push) as ChatNotification.ChatReplyNotification
        assertEquals(
            ChatNotification.ChatReplyNotification(
                "BEACON_CHAT_AGENT_REPLY", "chat-1", "event-9", "New reply", "How can I help?", "Ana", null
            ),
            reply
        )

        // Id 7 is the key both the shadow manager and the poster are then asked about.
        poster.post(7, shown(reply))

        val posted = shadowOf(manager).getNotification(7)
        assertEquals("How can I help?", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The poster hands back the very object the manager holds, not a copy.
        assertSame(posted, poster.getActiveNotification(7))
        // both of the SDK's channels exist before anything is posted to them
        assertEquals(setOf("beacon_chat", "beacon_other"), manager.notificationChannels.map { it.id }.toSet())
    }

    @Test
    fun chatEndAndInactivityAreToldApartAndOtherPushesAreUnknown() {
        val ended = mapOf("twi_action" to "BEACON_CHAT_ENDED", "chatId" to "chat-1", "twi_body" to "Chat ended")
        // Map plus a pair replaces the twi_action key, so the two maps differ only in the action.
        val idle = ended + ("twi_action" to "BEACON_CHAT_INACTIVITY")
        val parser = NotificationParser()
        assertEquals(ChatNotification.ChatEndedNotification("BEACON_CHAT_ENDED", "chat-1", "Chat ended"), parser.parse(ended))
        assertEquals(ChatNotification.ChatInactivityNotification("BEACON_CHAT_INACTIVITY", "chat-1", "Chat ended"), parser.parse(idle))
        // A map with no twi_action and one with an action the parser does not know both give the
        // one shared UnknownNotification.
        assertSame(ChatNotification.UnknownNotification.INSTANCE, parser.parse(mapOf("type" to "NEW_POST", "channel_id" to "c")))
        assertSame(ChatNotification.UnknownNotification.INSTANCE, parser.parse(ended + ("twi_action" to "BEACON_CHAT_STARTED")))
    }

    @Test
    fun nothingIsPostedWhileNotificationsAreOff() {
        shadowOf(manager).setNotificationsEnabled(false)
        // A reply with no title and no agent name, so shown() builds with a null title.
        val reply = ChatNotification.ChatReplyNotification("BEACON_CHAT_AGENT_REPLY", "c", "e", null, "Hi", null, null)

        poster.post(7, shown(reply))

        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        // Channels are expected to be left uncreated too, not only the notification unposted.
        assertTrue(manager.notificationChannels.isEmpty())
    }
}
