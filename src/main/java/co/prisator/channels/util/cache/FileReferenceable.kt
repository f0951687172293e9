/*
 * Contract for objects with a video, a thumbnail and an optional animated thumbnail in storage.
 * FileReferenceFileType reads these fields to build FileReference values.
 */
package co.prisator.channels.util.cache

import co.prisator.channels.StorageBucket
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.util.ChannelsKey
import com.google.firebase.firestore.Exclude

interface FileReferenceable {
    val channelId: String
    val parentIds: Map<ChannelsKey, String>
    val videoBucket: StorageBucket
    val thumbBucket: StorageBucket
    val thumbName: String
    val videoName: String
    val animatedThumbBucket: StorageBucket
    val videoPath: String
    val thumbPath: String
    val animatedThumbName: String?
    val animatedThumbPath: String?

    val objectType: String

    @get:Exclude val videoUploadPath: String get() = "${UserManager.currentUserId}/$videoName"
    @get:Exclude val thumbUploadPath: String get() = "${UserManager.currentUserId}/$thumbName"
    /**
     * With no animated thumbnail name, this gives an empty string.
     */
    @get:Exclude val animatedThumbUploadPath: String get() = animatedThumbName?.let { "${UserManager.currentUserId}/$it" } ?: ""
}
