// Stand-ins for the support-chat SDK's configuration models (com.melvinia.beacon.internal.core.model), which no registry
// serves: only what the SDK files in the tree use.
package com.melvinia.beacon.internal.core.model

/** The value entered in a contact-form custom field. */
data class CustomFieldValue(val value: String)

/** Contact-form settings: which optional fields the form shows. */
data class ContactFormConfigApi(val showName: Boolean, val showSubject: Boolean)

/** Chat settings; the code names them only as a type. */
class ChatConfigApi

/** Beacon settings; the code names them only as a type. */
class BeaconConfigApi

/** How the user is authenticated; the code names it only as a type. */
enum class BeaconAuthType
