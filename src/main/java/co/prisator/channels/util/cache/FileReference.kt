/*
 * Describes one stored file: the bucket and path it is read from, the bucket and path it is
 * uploaded to, and the channel, object type and parent ids it belongs to. The secondary
 * constructors fill these fields either from a FileReferenceable plus a FileReferenceFileType, or
 * from a DocumentReferenceable with fixed document buckets. errorData and asMap export the fields
 * as key maps. downloadSecureUrlSynchronous asks ChannelsFirebaseFunctions for a secure URL, and
 * the URL properties and companion helpers build storage addresses from a bucket name and a path.
 */
package co.prisator.channels.util.cache

import co.prisator.channels.StorageBucket
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.util.ChannelsFirebaseFunctions
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.MCEnvironment
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class FileReference(
        val channelId: String,
        storageBucket: StorageBucket,
        uploadBucket: StorageBucket,
        val filename: String,
        val isThumbnailReference: Boolean,
        val objectType: String,
        val path: String,
        val uploadPath: String = path,
        val parentIds: Map<ChannelsKey, String>) {

    /**
     * Only the resolved storage names are kept, so later code sees plain bucket strings, not
     * StorageBucket values.
     */
    private val bucket = storageBucket.getStorageName()
    private val uploadBucket = uploadBucket.getStorageName()

    /**
     * Built once on first access and then reused. parentIds are added after the fixed keys, so a
     * parent id under the same key overwrites that field. Unlike asMap, this map includes
     * UPLOAD_PATH.
     */
    val errorData: Map<ChannelsKey, Any> by lazy {
        mutableMapOf<ChannelsKey, Any>(
                ChannelsKey.CHANNEL_ID to channelId,
                ChannelsKey.BUCKET to bucket,
                ChannelsKey.FILENAME to filename,
                ChannelsKey.THUMBNAIL to isThumbnailReference,
                ChannelsKey.OBJECT_TYPE to objectType,
                ChannelsKey.PATH to path,
                ChannelsKey.UPLOAD_PATH to uploadPath).apply {
            putAll(parentIds)
        }.toMap()
    }

    /**
     * Every media-specific value comes from the FileReferenceFileType branch. For ANIMATED_THUMB
     * on a reference with no animated thumbnail, filename and path are therefore empty strings.
     */
    constructor(reference: FileReferenceable, type: FileReferenceFileType) :
            this(
                    reference.channelId,
                    type.bucket(reference),
                    type.uploadBucket(),
                    type.filename(reference),
                    type.isThumbnailReference(),
                    reference.objectType,
                    type.path(reference),
                    type.uploadPath(reference),
                    reference.parentIds)

    /**
     * Documents always read from CHANNEL_DOCUMENTS, upload to TEMP_DOCUMENTS and are never marked
     * as thumbnails.
     */
    constructor(reference: DocumentReferenceable) :
            this(
                    reference.channelId,
                    StorageBucket.CHANNEL_DOCUMENTS,
                    StorageBucket.TEMP_DOCUMENTS,
                    reference.getDocumentFileName(),
                    false,
                    reference.objectType,
                    reference.getDocumentFullPath(),
                    reference.getDocumentUploadPath(),
                    reference.parentIds
            )

    /**
     * Keys are the raw underlying strings. The upload path is left out, and parentIds are nested
     * under PARENT_IDS with their keys also turned into strings.
     */
    fun asMap(): Map<String, Any> {
        return mapOf(
            ChannelsKey.CHANNEL_ID.underlying    to channelId,
            ChannelsKey.BUCKET.underlying to bucket,
            ChannelsKey.FILENAME.underlying to filename,
            ChannelsKey.THUMBNAIL.underlying to isThumbnailReference,
            ChannelsKey.OBJECT_TYPE.underlying to objectType,
            ChannelsKey.PATH.underlying to path,
            ChannelsKey.PARENT_IDS.underlying to parentIds.mapKeys { entry ->
                entry.key.underlying
            }
        )
    }

    /**
     * Runs on Dispatchers.IO. The analytics event is recorded before the request, so it is counted
     * even when the request fails. A null result is logged with errorData and still returned to
     * the caller.
     */
    suspend fun downloadSecureUrlSynchronous(): String? {
        return withContext(Dispatchers.IO) {
            ChannelsAnalytics.secureUrlDownload(this@FileReference)
            ChannelsFirebaseFunctions.requestFromStorageSynchronous(this@FileReference).also { secureUrl ->
                if (secureUrl == null) {
                    Log.error(this@FileReference, "Failed to download secure url synchronous", additionalInfo = errorData)
                }
            }
        }
    }

    /**
     * Uses the read bucket and path. The path is appended without encoding, so slashes in it
     * become separate URL path segments.
     */
    val cacheUrl: String get() {
        return "https://storage.googleapis.com/${bucket}/${path}"
    }

    /**
     * Built from the upload bucket and upload path, not the read ones.
     */
    val uploadUrl: String get() {
        return storageUrl(uploadBucket, uploadPath)
    }

    companion object {

        /**
         * The whole path is URL-encoded as a single object segment, so "a/b.jpg" becomes
         * "a%2Fb.jpg". Unlike storageUrl, it appends the alt=media query.
         */
        fun publicDownloadUrl(bucket: StorageBucket, path: String): String {
            return "${MCEnvironment.storageBaseURL}/v0/b/${ bucket.getStorageName() }/o/${ URLEncoder.encode(path, "utf-8") }?alt=media"
        }

        /**
         * Same address form as publicDownloadUrl, but it takes a bucket name string and adds no
         * query.
         */
        fun storageUrl(bucket: String, path: String): String {
            return "${MCEnvironment.storageBaseURL}/v0/b/${ bucket }/o/${ URLEncoder.encode(path, "utf-8") }"
        }
    }
}
