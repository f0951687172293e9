/*
 * Maps each upload kind to its wire string and to an analytics trace attribute.
 */
package co.prisator.channels.networking

import co.prisator.channels.analytics.TraceAttribute

enum class UploadType(val type: String) {
    EXTRA("EXTRA"),
    EXISTING_POST("EXISTING_POST"),
    /**
     * The wire string here is "POST", not the constant's name.
     */
    NEW_POST("POST"),
    PROFILE_IMAGE("PROFILE_IMAGE"),
    MESSAGE("MESSAGE");

    /**
     * The when is exhaustive, so a new constant won't compile until it is mapped here.
     */
    val traceAttribute: TraceAttribute
        get() = when (this) {
            EXTRA -> TraceAttribute.UPLOAD_TYPE_EXTRA
            EXISTING_POST -> TraceAttribute.UPLOAD_TYPE_EXISTING_POST
            NEW_POST -> TraceAttribute.UPLOAD_TYPE_NEW_POST
            PROFILE_IMAGE -> TraceAttribute.UPLOAD_TYPE_PROFILE_IMAGE
            MESSAGE -> TraceAttribute.UPLOAD_TYPE_MESSAGE
        }
}
