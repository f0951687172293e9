/*
 * Configures the post uploads manager for new posts: the status class it works with, and the
 * directory names for staged uploads and their media.
 */
package co.prisator.channels.util.uploads.post

import android.content.Context
import co.prisator.channels.util.uploads.PostUploadsManager

class NewPostUploadsManager(context: Context) :
    PostUploadsManager<NewPostUploadStatus, NewPostUploadMetadata>(context) {

    override val clazz: Class<NewPostUploadStatus>
        get() = NewPostUploadStatus::class.java

    override val stagedUploadsDirectoryName: String
        get() = "pending_post_uploads_dir"

    override val stagedUploadsMediaDirectoryName: String
        get() = "staged_uploads_media_dir"
}
