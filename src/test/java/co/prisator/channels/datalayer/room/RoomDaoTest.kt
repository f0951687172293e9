package co.prisator.channels.datalayer.room

import co.prisator.channels.StartApp.Companion.settle
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.notification.NotificationRepository
import co.prisator.channels.datalayer.syncing.SyncService
import co.prisator.channels.datalayer.viewer.ViewerRepository
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Notification
import co.prisator.channels.models.NotificationType
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The Room tables behind two of the app's repositories (the member users' from RepositoryBundle, as the
 * profile screen takes it; the notifications' as SyncService builds it, badging V2 on): what the server
 * hands over is saved in Room, and the app's own queries read it back.
 */
@RunWith(RobolectricTestRunner::class)
class RoomDaoTest {
    private val store = FirebaseFirestore.getInstance()
    private lateinit var uid: String

    @Before
    fun signIn() {
        FirebaseFirestore.clearForTests()
        uid = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550000071").uid
    }

    @Test
    fun memberListIsSavedAndReadBackByChannelAndKey() {
        val channelId = "room-members"
        store.document("channels/$channelId").set(mapOf("id" to channelId, "user_id" to uid, "name" to "Room"))
        for (member in listOf(uid, "m2")) store.document("channels/$channelId/members/$member").set(mapOf("user_id" to member))
        store.document("users/$uid").set(mapOf("id" to uid, "email" to "lead@example.com"))
        store.document("users/m2").set(mapOf("id" to "m2", "email" to "m2@example.com", "platform" to mapOf("tier" to "pro")))
        val channel = Channel(_id = channelId, userId = uid, name = "Room", approved = true)
        val members = RepositoryBundle().channelMemberUserRepository

        // The profile screen's path: the member list is fetched, saved by channel and read back by key.
        val m2 = members.getChannelMemberUser(channel, "m2").apply { observeForever { } }
        val saved = settle { m2.value }!!
        assertEquals("m2@example.com" to "pro", saved.email to saved.platform?.tier)

        // The leader lookup takes the fresh saved row, not the server's newer one.
        store.document("users/$uid").update(mapOf("email" to "changed@example.com"))
        assertEquals("lead@example.com", runBlocking { members.getLeaderSynchronous(channel) }?.email)
    }

    @Test
    fun syncedNotificationsComeBackByChannelUnreadAndCount() {
        FeatureManager.updateFeatureFlag(FeatureManager.badgingV2, true)
        val now = Date().time
        fun put(id: String, channelId: String, read: Boolean, secondsAgo: Int, removed: Boolean = false, type: String = NotificationType.NEW_POST) =
            store.document("users/$uid/notifications/$id").set(mapOf(
                "id" to id, "channel_id" to channelId, "type" to type, "marked_as_read" to read, "is_removed" to removed,
                "created_at" to Date(now - secondsAgo * 1000L), "updated_at" to Date(now), "meta" to mapOf("share_link" to "link-$id")))
        put("n-old", "c1", read = true, secondsAgo = 60)
        put("n-new", "c1", read = false, secondsAgo = 10)
        put("n-removed", "c1", read = false, secondsAgo = 5, removed = true)
        put("n-odd-type", "c1", read = false, secondsAgo = 5, type = "SOMETHING_ELSE")
        put("n-other", "c2", read = false, secondsAgo = 5)
        val notifications = NotificationRepository() // as SyncService builds it; RepositoryBundle's is the same class

        notifications.sync()
        val all = notifications.channelNotifications("c1", uid).apply { observeForever { } }
        val unread = notifications.channelUnreadNotifications("c1").apply { observeForever { } }
        val ids = { list: List<Notification>? -> list?.map { it.id } }
        assertEquals(listOf("n-new", "n-old"), settle { ids(all.value)?.takeIf { it.size == 2 } })
        assertEquals("link-n-new", all.value!![0].meta?.shareLink)
        assertEquals(listOf("n-new"), settle { ids(unread.value)?.takeIf { it.isNotEmpty() } })
        assertEquals(3L, runBlocking { notifications.findAllUnreadAcrossAllChannelsCount() })
    }

    /** A sync asked for before anyone signs in (a shared link opened signed out) still starts once a user signs in. */
    @Test
    fun syncAskedForBeforeSignInStartsOnceSignedIn() {
        SyncService.shutdown()
        FirebaseAuth.getInstance().signOut()
        SyncService.sync()
        uid = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550000072").uid
        SyncService.sync()
        store.document("channels/c-signed-in/posts/p1/messages/m1/viewers/$uid").set(mapOf("id" to uid, "last_viewed" to Date(), "is_observer" to false))
        val channel = Channel(_id = "c-signed-in", userId = "leader", name = "Sync", approved = true)
        val watched = ViewerRepository().allViewersQuery(channel, uid, null).execute().apply { observeForever { } }
        assertEquals(listOf(uid), settle { watched.value?.results?.map { it.id }?.takeIf { it.isNotEmpty() } })
        SyncService.shutdown()
    }
}
