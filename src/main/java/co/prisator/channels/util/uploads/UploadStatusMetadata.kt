/*
 * Minimal record of one upload: id, upload type, string error data and a mutable status.
 */
package co.prisator.channels.util.uploads

import co.prisator.channels.networking.UploadType

interface UploadStatusMetadata {
    val id: String
    val uploadType: UploadType
    val errorData: Map<String, String>
    var status: UploadStatus
}
