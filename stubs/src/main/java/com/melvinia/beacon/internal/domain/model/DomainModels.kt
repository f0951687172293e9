// Stand-ins for the support-chat SDK's domain models (com.melvinia.beacon.internal.domain.model), which no registry
// serves: only what the SDK files in the tree use.
package com.melvinia.beacon.internal.domain.model

import com.melvinia.beacon.internal.core.model.CustomFieldValue

/** Marker for the push notifications the SDK understands. */
interface BeaconNotification

/** A support agent; the code names it only as a type. */
class BeaconAgent

/** A contact-form custom field. */
data class CustomField(val id: Int, val required: Boolean)

/** The value of a custom field that holds nothing. */
val emptyCustomFieldValue = CustomFieldValue("")

/** An attachment could not be uploaded. */
class AttachmentUploadException(message: String, cause: Throwable? = null) : Exception(message, cause)
