/*
 * Points the generic post uploads manager at the directories and the status class used for staged
 * existing-post uploads.
 */
package co.prisator.channels.util.uploads.post

import android.content.Context

import co.prisator.channels.util.uploads.PostUploadsManager

class ExistingPostUploadsManager(context: Context) :
    PostUploadsManager<ExistingPostUploadStatus, ExistingPostUploadMetadata>(context) {
    override val stagedUploadsDirectoryName: String get() {
        return "existing_pending_post_uploads_dir"
    }

    override val stagedUploadsMediaDirectoryName: String get() {
        return "existing_staged_uploads_media_dir"
    }

    /**
     * Passes the concrete class at runtime, which the erased type parameter cannot supply by
     * itself.
     */
    override val clazz: Class<ExistingPostUploadStatus> get() {
        return ExistingPostUploadStatus::class.java
    }
}
