// Stand-ins for the support-chat SDK's contact-form states, events and actions (package sendmessage), which no registry
// serves.
package sendmessage

import android.net.Uri
import com.melvinia.beacon.internal.core.model.ContactFormConfigApi
import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.model.PreFilledForm
import model.Attachment
import model.FormFields
import viewstate.ViewAction
import viewstate.ViewEvent
import viewstate.ViewState

sealed class SendMessageViewState : ViewState() {
    /** The form: its settings, field states, attachments by id and custom field values by field id. */
    data class Form(
        val config: ContactFormConfigApi,
        val fields: FormFields,
        val canSend: Boolean,
        val attachments: Map<String, Attachment>,
        val customFieldValues: MutableMap<Int, String>
    ) : SendMessageViewState()

    object Sending : SendMessageViewState()
    data class Sent(val fields: FormFields) : SendMessageViewState()
    data class Error(val throwable: Throwable) : SendMessageViewState()
}

sealed class SendMessageEvent : ViewEvent() {
    object AttachmentsFull : SendMessageEvent()
    object AttachmentsAvailable : SendMessageEvent()
    object Active : SendMessageEvent()
    object Inactive : SendMessageEvent()
    data class Error(val throwable: Throwable) : SendMessageEvent()
}

sealed class SendMessageAction : ViewAction() {
    object Initialize : SendMessageAction()
    object LoadForm : SendMessageAction()
    object Retry : SendMessageAction()
    object AddAttachmentClicked : SendMessageAction()
    object CheckActive : SendMessageAction()
    data class AttachmentSelected(val uri: Uri) : SendMessageAction()
    data class RemoveAttachment(val id: String) : SendMessageAction()
    data class NameChanged(val name: String) : SendMessageAction()
    data class SubjectChanged(val subject: String) : SendMessageAction()
    data class EmailChanged(val email: String) : SendMessageAction()
    data class MessageChanged(val message: String) : SendMessageAction()
    data class CustomFieldChanged(val field: CustomField, val value: CustomFieldValue) : SendMessageAction()
    data class SaveDraft(val draft: PreFilledForm) : SendMessageAction()
    data class Send(val name: String, val email: String, val subject: String, val message: String) : SendMessageAction()
}
