/*
 * Builds the support-chat SDK's contact-form reducer with hand-written use cases and a proxy
 * session store. Both dispatchers are Unconfined, so each reduce call has done its work when it
 * returns. The fakes record into fields (the drafts saved, each attachment list sent and the
 * number of form loads), while chatEnabled sets what the store reports. Each reducer built by
 * reducer() has already handled LoadForm, so a test starts from the loaded Form, or from Error
 * when the load throws, then feeds actions and reads state or the next event.
 */
package com.melvinia.beacon.internal.presentation.ui.message

import android.app.Application
import android.net.Uri
import app.beacon.state.BeaconState
import com.melvinia.beacon.internal.core.model.ContactFormConfigApi
import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.domain.model.AttachmentUploadException
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.domain.model.emptyCustomFieldValue
import com.melvinia.beacon.internal.presentation.common.AttachmentHelper
import com.melvinia.beacon.model.PreFilledForm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.Attachment
import model.FormFields
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sendmessage.SendMessageAction
import sendmessage.SendMessageEvent
import sendmessage.SendMessageViewState
import usecase.LoadMessageFormUseCase
import usecase.SaveDraftMessageFormUseCase
import usecase.SendMessageUseCase
import viewstate.ViewAction
import viewstate.ViewState
import java.lang.reflect.Proxy

// a plain Application: the support-chat SDK's contact-form reducer needs none of the app's start
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendMessageReducerTest {
    /**
     * Custom field id 1, which must be filled before the form can be sent.
     */
    private val required = CustomField(1, required = true)
    /**
     * Four false validity flags and no custom fields: the loaded form's default, and what a sent
     * form returns to.
     */
    private val noneValid = FormFields(false, false, false, false, emptyList())
    private val drafts = mutableListOf<PreFilledForm>()
    private val sent = mutableListOf<List<Attachment>>()
    /**
     * Counts LoadMessageFormUseCase calls, including the one reducer() makes on creation.
     */
    private var loads = 0
    private var chatEnabled = false

    /** The session store: only what the reducer reads (chat as [chatEnabled], widget active). */
    private val datastore = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BeaconState::class.java)) { _, method, _ ->
        when (method.name) {
            "getChatEnabled" -> chatEnabled
            "getActive" -> true
            else -> throw UnsupportedOperationException(method.name)
        }
    } as BeaconState

    /** A reducer whose form loads with [config] and [fields]; the use cases answer from the given lambdas. Runs LoadForm. */
    private fun reducer(
        config: ContactFormConfigApi = ContactFormConfigApi(showName = true, showSubject = true),
        fields: FormFields = noneValid,
        load: () -> Unit = {},
        send: () -> SendMessageViewState = { SendMessageViewState.Sent(noneValid) },
        upload: (Uri) -> Attachment = { Attachment(it.lastPathSegment!!) }
    ) = SendMessageReducer(
        datastore,
        object : LoadMessageFormUseCase {
            // loads is raised before load() runs, so a load that throws still counts.
            override suspend fun execute() = SendMessageViewState.Form(config, fields, false, emptyMap(), mutableMapOf())
                .also { loads++; load() }
        },
        object : SendMessageUseCase {
            // The attachments are recorded only after send() returns, so a throwing send records
            // nothing.
            override suspend fun execute(action: SendMessageAction.Send, attachments: List<Attachment>) = send().also { sent += attachments }
        },
        object : AttachmentHelper {
            override suspend fun upload(uri: Uri) = upload(uri)
        },
        object : SaveDraftMessageFormUseCase {
            override fun execute(draft: PreFilledForm) { drafts += draft }
        },
        uiContext = Dispatchers.Unconfined,
        ioContext = Dispatchers.Unconfined
    ).also { it.reduce(SendMessageAction.LoadForm) }

    /**
     * Each action is reduced against the state the previous one left.
     */
    private fun SendMessageReducer.reduce(vararg actions: ViewAction) = actions.forEach { reduce(it, state) }
    private val SendMessageReducer.form get() = state as SendMessageViewState.Form
    /**
     * Waits up to one second for the next event; withTimeout throws if none comes.
     */
    private fun SendMessageReducer.nextEvent() = runBlocking { withTimeout(1000) { events.first() } }

    @Test
    fun filledInFormCanBeSentAndAnEmptiedMessageStopsIt() {
        val reducer = reducer()
        reducer.reduce(SendMessageAction.NameChanged("Sam"), SendMessageAction.EmailChanged("sam@example.com"),
            SendMessageAction.SubjectChanged("Videos"))
        // Name, email and subject alone are not enough while the message is empty.
        assertFalse(reducer.form.canSend)

        reducer.reduce(SendMessageAction.MessageChanged("The video does not play"))
        assertTrue(reducer.form.canSend)

        // A message of only spaces counts as empty again.
        reducer.reduce(SendMessageAction.MessageChanged("  "))
        assertFalse(reducer.form.canSend)
    }

    @Test
    fun filledInFormCanBeSentWithChatEnabled() {
        // The proxy reads this field on each call, so the reducer sees chat as enabled.
        chatEnabled = true
        val reducer = reducer()

        reducer.reduce(SendMessageAction.NameChanged("Sam"), SendMessageAction.EmailChanged("sam@example.com"),
            SendMessageAction.SubjectChanged("Videos"), SendMessageAction.MessageChanged("The video does not play"))

        assertTrue(reducer.form.canSend)
    }

    @Test
    fun hiddenNameAndSubjectDoNotBlockSending() {
        val hidden = ContactFormConfigApi(showName = false, showSubject = false)
        // Name and subject are hidden in the config and already valid in the loaded fields, so
        // emptying them must not stop sending.
        val reducer = reducer(hidden, noneValid.copy(isNameValid = true, isSubjectValid = true))

        reducer.reduce(SendMessageAction.NameChanged(""), SendMessageAction.SubjectChanged(""),
            SendMessageAction.EmailChanged("sam@example.com"), SendMessageAction.MessageChanged("Help"))

        assertTrue(reducer.form.canSend)
    }

    @Test
    fun requiredCustomFieldBlocksSendingUntilFilled() {
        // All four flags are valid, but the required custom field starts empty.
        val reducer = reducer(fields = FormFields(true, true, true, true, listOf(required)))
        assertFalse(reducer.form.canSend)

        reducer.reduce(SendMessageAction.CustomFieldChanged(required, CustomFieldValue("Android 15")))
        assertTrue(reducer.form.canSend)
        // Values are kept by custom field id.
        assertEquals(mapOf(1 to "Android 15"), reducer.form.customFieldValues)

        reducer.reduce(SendMessageAction.CustomFieldChanged(required, emptyCustomFieldValue))
        assertFalse(reducer.form.canSend)
        // customFields lists the fields still failing: here the emptied required one.
        assertEquals(listOf(required), reducer.form.fields.customFields)
        // an optional field left empty fails nothing
        reducer.reduce(SendMessageAction.CustomFieldChanged(CustomField(2, required = false), emptyCustomFieldValue))
        assertEquals(listOf(required), reducer.form.fields.customFields)
    }

    @Test
    fun attachmentsGoWithTheMessageAndASentMessageResetsTheForm() {
        val reducer = reducer(fields = FormFields(true, true, true, true, emptyList()))
        // The upload fake names each attachment by the URI's last path segment, which
        // RemoveAttachment then matches; removing a.png leaves b.png.
        reducer.reduce(SendMessageAction.AttachmentSelected(Uri.parse("content://files/a.png")),
            SendMessageAction.AttachmentSelected(Uri.parse("content://files/b.png")),
            SendMessageAction.RemoveAttachment("a.png"))

        reducer.reduce(SendMessageAction.Send("Sam", "sam@example.com", "Videos", "Help"))

        // One send, carrying the one remaining attachment.
        assertEquals(listOf(listOf(Attachment("b.png"))), sent)
        assertEquals(noneValid, reducer.form.fields)
        assertFalse(reducer.form.canSend)
    }

    @Test
    fun attachmentLimitAndUploadFailure() {
        // Only a URI whose last segment is bad fails to upload.
        val reducer = reducer(upload = { if (it.lastPathSegment == "bad") throw AttachmentUploadException("too big") else Attachment(it.lastPathSegment!!) })
        reducer.reduce(SendMessageAction.AttachmentSelected(Uri.parse("content://files/bad")))
        // The failed upload surfaces as an Error event on the events flow.
        assertTrue(reducer.nextEvent() is SendMessageEvent.Error)

        listOf("1", "2").forEach { reducer.reduce(SendMessageAction.AttachmentSelected(Uri.parse("content://files/$it"))) }
        reducer.reduce(SendMessageAction.AddAttachmentClicked)
        // The failed upload added nothing, so two attachments are held and another may be added.
        assertEquals(SendMessageEvent.AttachmentsAvailable, reducer.nextEvent())
        reducer.reduce(SendMessageAction.AttachmentSelected(Uri.parse("content://files/3")), SendMessageAction.AddAttachmentClicked)
        // The third attachment fills the list, so the limit here is three.
        assertEquals(SendMessageEvent.AttachmentsFull, reducer.nextEvent())
    }

    @Test
    fun draftIsSavedExceptWhileSending() {
        // The send fake leaves the reducer in Sending, so the second SaveDraft arrives while
        // sending.
        val reducer = reducer(send = { SendMessageViewState.Sending })
        val draft = SendMessageAction.SaveDraft(PreFilledForm("Sam", "sam@example.com", "Videos"))
        reducer.reduce(draft)
        assertEquals(listOf(draft.draft), drafts)

        reducer.reduce(SendMessageAction.Send("Sam", "sam@example.com", "Videos", "Help"), draft)

        assertEquals(SendMessageViewState.Sending, reducer.state)
        // Only the first draft was saved; the one reduced during Sending was dropped.
        assertEquals(1, drafts.size)
    }

    @Test
    fun failedLoadShowsAnErrorAndRetryLoadsOnce() {
        var fail = true
        val reducer = reducer(load = { if (fail) throw IllegalStateException("offline") })
        assertTrue(reducer.state is SendMessageViewState.Error)

        fail = false
        reducer.reduce(SendMessageAction.Retry, SendMessageAction.LoadForm)

        assertTrue(reducer.state is SendMessageViewState.Form)
        // The failed first load counted 1, so Retry followed by LoadForm added exactly one more.
        assertEquals(2, loads)
        // an action the contact form does not know resets the screen
        reducer.reduce(object : ViewAction() {})
        assertEquals(ViewState.InitialState, reducer.state)
    }
}
