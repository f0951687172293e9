/*
 * Builds the HTTP requests for a resumable upload protocol. One OkHttp POST starts a session with
 * the task's JSON payload and the file's size, and another sends an empty "query" command. Two
 * background binary upload requests send file bytes with the "upload, finalize" command. The
 * resumed request sends a caller-given file from a caller-given offset, while the plain upload
 * always sends task.fileUrl from offset 0 with a Firebase token.
 */
package co.prisator.channels.networking

import android.content.Context
import co.prisator.channels.util.uploads.UploadTask
import com.google.gson.Gson
import java.io.File
import java.io.FileNotFoundException
import java.net.MalformedURLException
import net.gotev.uploadservice.BinaryUploadRequest
import net.gotev.uploadservice.UploadNotificationConfig
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.Util

object UploadRequestFactory {

    /**
     * Both size headers are taken from the file on disk, not from the JSON body; File.length
     * returns 0 for a missing file.
     */
    fun createResumableUploadRequest(task: UploadTask, token: String): Request {
        val data = Gson().toJson(task.payload)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data)

        return Request.Builder()
            .url(task.uploadUrl)
            .method("POST", requestBody)
            .addHeader(HTTPHeader.AUTHORIZATION, "Firebase $token")
            .addHeader(HTTPHeader.CONTENT_TYPE, "application/json; charset=UTF-8")
            .addHeader(HTTPHeader.UPLOAD_COMMAND, "start")
            .addHeader(HTTPHeader.CONTENT_LENGTH, File(task.fileUrl).length().toString())
            .addHeader(HTTPHeader.RAW_SIZE, File(task.fileUrl).length().toString())
            .addHeader(HTTPHeader.UPLOAD_PROTOCOL, "resumable")
            .build()
    }

    /**
     * The offset header tells the server where uploadFile's bytes belong, and Content-Length is
     * uploadFile's own size; for example, a 2000-byte remainder sent at offset 1000 declares 2000.
     */
    fun resumeRequest(context: Context, task: UploadTask, url: String, uploadFile: File,
                      offset: Int): BinaryUploadRequest {

        // Auto-clear is set for progress, error, cancelled and completed, so the library removes
        // the notification for each of these states.
        val config = UploadNotificationConfig()
        config.progress.autoClear = true
        config.error.autoClear = true
        config.cancelled.autoClear = true
        config.completed.autoClear = true

        return BinaryUploadRequest(context, task.id, url)
            .setMethod("POST")
            .addHeader(HTTPHeader.UPLOAD_COMMAND, "upload, finalize")
            .addHeader(HTTPHeader.UPLOAD_OFFSET, offset.toString())
            .addHeader(HTTPHeader.CONTENT_LENGTH, uploadFile.length().toString())
            .setFileToUpload(uploadFile.absolutePath)
            .setNotificationConfig(config)
    }

    /**
     * The Content-Length of 0 matches the empty request body.
     */
    fun uploadProgressRequest(url: String): Request {
        val requestBody = Util.EMPTY_REQUEST

        return Request.Builder()
            .url(url)
            .method("POST", requestBody)
            .addHeader(HTTPHeader.CONTENT_LENGTH, "0")
            .addHeader(HTTPHeader.UPLOAD_COMMAND, "query")
            .build()
    }

    @Throws(FileNotFoundException::class, MalformedURLException::class)
    fun uploadRequest(context: Context, task: UploadTask, url: String, token: String): BinaryUploadRequest {
        val config = UploadNotificationConfig()
        config.progress.autoClear = true
        config.error.autoClear = true
        config.cancelled.autoClear = true
        config.completed.autoClear = true

        // The task id is also used as the upload's id, which UploadStatusManager uses to find the
        // task again.
        return BinaryUploadRequest(context, task.id, url)
            .setMethod("POST")
            .addHeader(HTTPHeader.AUTHORIZATION, "Firebase $token")
            .addHeader(HTTPHeader.CONTENT_TYPE, "application/octet-stream")
            .addHeader(HTTPHeader.UPLOAD_COMMAND, "upload, finalize")
            .addHeader(HTTPHeader.UPLOAD_OFFSET, "0")
            .addHeader(HTTPHeader.CONTENT_LENGTH, File(task.fileUrl).length().toString())
            .setFileToUpload(task.fileUrl)
            .setNotificationConfig(config)
    }
}
