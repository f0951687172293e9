/*
 * Pairs an upload task with its upload service upload id.
 */
package co.prisator.channels.networking

import co.prisator.channels.util.uploads.UploadTask

data class SessionTask(val uploadTask: UploadTask, val uploadServiceUploadId: String)
