package co.prisator.channels.util

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore

object MediaUriResolver {
    /**
     * The file path behind a media uri: the path of a file uri, or the data column of a content
     * uri. Null when there is none.
     */
    fun resolve(contentResolver: ContentResolver, uri: Uri): String? = when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> uri.path
        ContentResolver.SCHEME_CONTENT -> contentResolver.query(
            uri,
            arrayOf(MediaStore.MediaColumns.DATA),
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
        else -> null
    }
}
