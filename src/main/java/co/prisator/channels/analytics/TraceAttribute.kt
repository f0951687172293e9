/*
 * Attributes that TraceManager.addAttribute puts on a Firebase trace as a name/value pair, where
 * the value is the constructor string and the name comes from attributeName.
 */
package co.prisator.channels.analytics

import co.prisator.channels.networking.UploadType

//
// This enum represents attributes to add to traces.
// See TraceManager.

enum class TraceAttribute (val attributeValue: String) {
    CACHED("CACHED"),
    DOWNLOAD("DOWNLOAD"),
    DOWNLOAD_IN_PROGRESS("DOWNLOAD_IN_PROGRESS"),
    UPLOAD_TYPE_EXTRA(UploadType.EXTRA.type),
    UPLOAD_TYPE_EXISTING_POST(UploadType.EXISTING_POST.type),
    UPLOAD_TYPE_NEW_POST(UploadType.NEW_POST.type),
    UPLOAD_TYPE_PROFILE_IMAGE(UploadType.PROFILE_IMAGE.type),
    UPLOAD_TYPE_MESSAGE(UploadType.MESSAGE.type);

    /**
     * The three retrieval entries share the name METHOD and the five upload entries share
     * UPLOAD_TYPE, so a second entry from the same group replaces the first on one trace.
     */
    val attributeName: String
        get() {
            return when (this) {
                CACHED -> "METHOD"
                DOWNLOAD -> "METHOD"
                DOWNLOAD_IN_PROGRESS -> "METHOD"
                UPLOAD_TYPE_EXTRA -> "UPLOAD_TYPE"
                UPLOAD_TYPE_EXISTING_POST -> "UPLOAD_TYPE"
                UPLOAD_TYPE_NEW_POST -> "UPLOAD_TYPE"
                UPLOAD_TYPE_PROFILE_IMAGE -> "UPLOAD_TYPE"
                UPLOAD_TYPE_MESSAGE -> "UPLOAD_TYPE"
            }
        }
}
