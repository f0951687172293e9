// Stand-ins for the support-chat SDK's use cases (package usecase), which no registry serves. They reach the SDK's
// support service, which is not part of this app, so these are the ports a caller implements.
package usecase

import com.melvinia.beacon.model.PreFilledForm
import model.Attachment
import sendmessage.SendMessageAction
import sendmessage.SendMessageViewState

interface LoadMessageFormUseCase {
    /** Loads the contact form: its settings, field states and any draft. */
    suspend fun execute(): SendMessageViewState.Form
}

interface SendMessageUseCase {
    /** Sends the message with its attachments; gives Sent with the fields after sending, or another state. */
    suspend fun execute(action: SendMessageAction.Send, attachments: List<Attachment>): SendMessageViewState
}

interface SaveDraftMessageFormUseCase {
    fun execute(draft: PreFilledForm)
}

interface MessageCountCheckerUseCase {
    /** Fetches the chat's message count; throws when the check fails. */
    suspend fun execute()
}
