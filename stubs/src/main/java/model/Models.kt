// Stand-ins for the support-chat SDK's UI models (package model), which no registry serves: only what the SDK files in
// the tree use.
package model

import com.melvinia.beacon.internal.domain.model.CustomField

/** An uploaded attachment. */
data class Attachment(val id: String)

/** Which contact-form fields are valid; customFields lists the custom fields still failing validation. */
data class FormFields(
    val isNameValid: Boolean,
    val isSubjectValid: Boolean,
    val isEmailValid: Boolean,
    val isMessageValid: Boolean,
    val customFieldsList: List<CustomField>
) {
    val customFields: List<CustomField> get() = customFieldsList

    /** Every field valid and no custom field failing. */
    val isValid: Boolean get() = isNameValid && isSubjectValid && isEmailValid && isMessageValid && customFields.isEmpty()
}

/** A support agent as shown: photo URL (may be missing) and initials. */
data class Agent(val avatarUrl: String?, val initials: String)

class AgentList(private val agents: List<Agent>) {
    fun all(): List<Agent> = agents

    fun onlyAvatarUrl(): List<Agent> = agents.filter { !it.avatarUrl.isNullOrEmpty() }
}
