/*
 * Turns a push payload into the pieces of a notification and cancels notifications already posted.
 * processNotification finds the PushType whose name equals params.type, gets launch intents from
 * that type through createLaunchIntents, picks an id, loads an optional thumbnail, and asks the
 * resource provider for the PendingIntent. It returns null when the type is unknown or no intents
 * come back. The companion functions match active notifications by their PUSH_ID or PUSH_TYPE
 * extras and cancel them on API 23 and above.
 */
package co.prisator.channels.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder

class NotificationController(
    private val _resourceProvider: NotificationResourceProviderIntf,
    private val _repositoryBundle: RepositoryBundleIntf
) {
    /**
     * Forwards teardown to the repository bundle that createLaunchIntents hands to each push type.
     */
    fun onCleared() {
        _repositoryBundle.onCleared()
    }

    /**
     * True only for an exact match with a PushType constant name, so a null or differently cased
     * type gives false.
     */
    fun handleIntentAsPush(type: String?): Boolean = type in PushType.values().map { it.name }

    suspend fun processNotification(
        channel: Channel?,
        params: NotificationParams,
        fromPush: Boolean,
        title: String?,
        body: String?,
        thumbUri: Uri?,
        currentChannelMember: ChannelMember?
    ): NotificationResult? {
        val notificationType =
            PushType.values().find { it.name == params.type }
            ?: return null
        // Intents are always built here with startApplication set to true, and a null result
        // abandons the whole notification.
        val pushIntents = createLaunchIntents(params, fromPush, true)
            ?: return null

        // first id present in the params identifies the notification
        val pushId = params.replyId
            ?: params.questionId
            ?: params.welcomeId
            ?: params.messageId
            ?: params.appreciationId
            ?: params.mediaUrl

        // The bitmap is copied as an immutable bitmap with the same config, and the Fresco
        // reference is closed in finally even if the copy fails.
        val imageBitmap = thumbUri?.let { uri ->
            getImage(uri)?.let { reference ->
                try {
                    reference.get().underlyingBitmap?.let { it.copy(it.config, false) }
                } finally {
                    reference.close()
                }
            }
        }
        val pendingIntent = _resourceProvider.createPendingIntent(
            pushIntents,
            pushId,
            notificationType,
            channel,
            currentChannelMember
        )
        return NotificationResult(
            notificationType,
            pushId,
            title,
            body,
            imageBitmap,
            pendingIntent
        )
    }

    suspend fun createLaunchIntents(
        params: NotificationParams,
        fromPush: Boolean,
        startApplication: Boolean
    ): Array<Intent>? {
        Log.info(this, "Create launch intents", mapOf(ChannelsKey.PUSH_TYPE to params.type))
        // Yields null when params.type names no PushType.
        return PushType.values().firstOrNull { it.name == params.type }?.createIntents(
            params,
            fromPush,
            _repositoryBundle,
            _resourceProvider,
            startApplication
        )
    }

    /**
     * Blocks the calling thread until Fresco's data source finishes, then returns a cloned
     * reference that the caller must close, or null when the fetch throws or has no result.
     */
    private fun getImage(thumbUri: Uri): CloseableReference<CloseableBitmap>? {
        var clonedReference: CloseableReference<CloseableBitmap>? = null
        var dataSource: DataSource<CloseableReference<CloseableImage>>? = null

        try {
            val imagePipeline = Fresco.getImagePipeline()
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(thumbUri).build()
            dataSource = imagePipeline.fetchDecodedImage(imageRequest, this)

            val imageReference = DataSources.waitForFinalResult(dataSource)
            @Suppress("UNCHECKED_CAST")
            clonedReference = imageReference?.clone() as? CloseableReference<CloseableBitmap>
            // With the clone taken, the pipeline's own reference is released, so the clone is the
            // only handle left open.
            CloseableReference.closeSafely(imageReference)
        } catch (ex: Exception) {
            // no image on failure
        } finally {
            // Closing in finally releases the data source on success and on failure alike.
            dataSource?.close()
        }

        return clonedReference
    }

    companion object {
        /**
         * Keys for the notification extras that the clear functions read back.
         */
        const val PUSH_ID = "PUSH_ID"
        private const val PUSH_TYPE = "PUSH_TYPE"

        fun clearNotificationForPushId(
            context: Context,
            pushIdToClear: String?
        ) {
            // Reading activeNotifications needs API 23 (M), so nothing is cancelled on older
            // versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { return }
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.activeNotifications.forEach {
                // A null pushIdToClear also matches notifications that have no PUSH_ID string
                // extra.
                if (it.notification.extras.getString(PUSH_ID) == pushIdToClear) {
                    notificationManager.cancel(it.id)
                }
            }
        }

        fun clearNotificationForPushType(
            context: Context,
            pushTypeToClear: PushType
        ) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { return }
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.activeNotifications.forEach {
                // the PUSH_TYPE extra holds the push type's ordinal, -1 when absent
                val pushTypeOrdinal = it.notification.extras.getInt(PUSH_TYPE, -1)
                val pushType = if (pushTypeOrdinal == -1) {
                    null
                } else {
                    // A stored value of 2, for example, selects the third declared PushType.
                    PushType.values()[pushTypeOrdinal]
                }
                if (pushType == pushTypeToClear) {
                    notificationManager.cancel(it.id)
                }
            }
        }
    }
}
