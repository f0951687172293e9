/*
 * Extensions on Uri: one accepts a Uri only if its string is a network URL that also matches the
 * web URL pattern. The other copies picked content into a uniquely named cache file, accepts it
 * only under 10 MB, reports oversize images to upload analytics, and deletes the copy once
 * measured.
 */
package co.prisator.channels.util

import android.net.Uri
import android.util.Patterns
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import co.prisator.channels.analytics.UploadAnalytics
import co.prisator.channels.models.Channel
import co.prisator.channels.util.uploads.UploadEvent

fun Uri.isValidUrl(): Boolean =
        URLUtil.isNetworkUrl(this.toString())
            && Patterns.WEB_URL.matcher(this.toString()).matches()

fun Uri.validateFromImagePicker(activity: AppCompatActivity, channel: Channel, uploadEvent: UploadEvent): Boolean {
    val dir = activity.cacheDir
    val file = dir.createEmptyFileInDir(generateUUID()) ?: return false
    val imageFile = activity.contentResolver.saveToFile(file, this) ?: return false
    var returnValue = false

    if (imageFile.exists()) {
        // Bytes to megabytes: 5,242,880 bytes gives 5.0, which passes; exactly 10.0 fails.
        val fileSize = imageFile.length() / 1024f / 1024f
        if (fileSize < 10f) {
            returnValue = true
        } else {
            val errorMessage = "Image over 10.0"
            UploadAnalytics.uploadImageError(channel = channel, uploadEvent = uploadEvent, errorMessage = errorMessage, imageSize = fileSize.toDouble())
        }
    }

    imageFile.delete()
    return returnValue
}
