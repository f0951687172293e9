/*
 * Lists the content-type strings extras use; the source-retained Type annotation lets lint
 * restrict string arguments to them.
 */
package co.prisator.channels.models

import androidx.annotation.StringDef

object ExtraContentType {
    @StringDef(UNKNOWN, PHOTO, VIDEO, DOCUMENT, LINK)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    const val UNKNOWN = "unknown"
    const val PHOTO = "photo"
    const val VIDEO = "video"
    const val DOCUMENT = "document"
    const val LINK = "link"
}
