/*
 * Marks a new post's upload status with the NEW_POST upload type.
 */
package co.prisator.channels.util.uploads.post

import co.prisator.channels.networking.UploadType

class NewPostUploadStatus(private val metadata: NewPostUploadMetadata) :
    PostUploadStatus<NewPostUploadMetadata>(metadata) {

    override val uploadType = UploadType.NEW_POST
}
