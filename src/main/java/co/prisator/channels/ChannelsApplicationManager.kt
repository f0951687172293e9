/*
 * Holds the app's process-wide singletons, and most of them are created lazily from the stored
 * Application's context on first access. initialize must run before any lazy member that reads
 * _application is touched, and before preferences is read, because both lateinit fields stay unset
 * until then. initialize stores the application and builds Preferences. It then forces
 * channelsMediaManager into existence so that its initial migration runs. db simply forwards to
 * RoomStack.db on first use.
 */
package co.prisator.channels

import android.app.Application
import android.content.Context
import co.prisator.channels.datalayer.room.AppDatabase
import co.prisator.channels.datalayer.room.RoomStack
import co.prisator.channels.networking.StorageUploader
import co.prisator.channels.networking.UploadStatusManager
import co.prisator.channels.platform.Preferences
import co.prisator.channels.platform.PreferencesResourceProvider
import co.prisator.channels.ui.postDraft.PostDraftManager
import co.prisator.channels.util.NetworkManager
import co.prisator.channels.util.cache.ItemCache
import co.prisator.channels.util.uploads.ChannelsUploadService
import co.prisator.channels.util.uploads.PendingExportManager
import co.prisator.channels.util.videoPersistence.ChannelsMediaManager

object ChannelsApplicationManager {
    private lateinit var _application: Application
    private lateinit var _preferences: Preferences

    val applicationContext: Context by lazy {
        _application.applicationContext
    }

    /**
     * This one is created eagerly when the object is first touched, unlike the others, so it works
     * without initialize.
     */
    val uploadStatusManager = UploadStatusManager()

    val postDraftManager: PostDraftManager by lazy {
        PostDraftManager(_application.applicationContext)
    }

    val uploadService: ChannelsUploadService by lazy {
        ChannelsUploadService(_application.applicationContext)
    }

    val networkManager: NetworkManager by lazy {
        NetworkManager(_application.applicationContext)
    }

    val pendingExportManager: PendingExportManager by lazy {
        PendingExportManager(_application.applicationContext)
    }

    val itemCache: ItemCache by lazy {
        ItemCache(_application.applicationContext)
    }

    val channelsMediaManager: ChannelsMediaManager by lazy {
        val applicationContext = _application.applicationContext
        val channelsMediaManager = ChannelsMediaManager(applicationContext)
        channelsMediaManager
    }

    val db: AppDatabase by lazy {
        RoomStack.db
    }

    val storageUploader: StorageUploader by lazy {
        StorageUploader(_application)
    }

    val preferences: Preferences get() = _preferences

    fun initialize(application: Application) {
        _application = application

        _preferences = Preferences(
            PreferencesResourceProvider(_application.applicationContext)
        )

        // Reading channelsMediaManager here triggers its lazy creation, so the migration runs
        // during initialize rather than on some later first use.
        channelsMediaManager.performInitialMigrationIfNeeded()
    }

    fun retryIncompleteUploads() {
        uploadService.retryIncompleteUploads()
    }

}
