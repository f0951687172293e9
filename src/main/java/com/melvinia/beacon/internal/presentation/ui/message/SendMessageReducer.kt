/*
 * Drives the send-message screen: each incoming action becomes a new view state or a one-off
 * event. A single form snapshot is held in memory and every edit replaces it with a copy and
 * publishes it. loadForm must run first (via LoadForm or Retry), because the handlers that touch
 * the form read it, and reading it earlier throws. Form loading, uploads and sending run on
 * ioContext inside a shared scope, and their results are applied back on uiContext.
 */
package com.melvinia.beacon.internal.presentation.ui.message

import android.net.Uri
import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.domain.model.AttachmentUploadException
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.domain.model.emptyCustomFieldValue
import com.melvinia.beacon.internal.presentation.common.AttachmentHelper
import com.melvinia.beacon.internal.presentation.mvi.legacy.BaseBeaconViewStateReducer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import logging.ArrowLogger
import model.Attachment
import model.FormFields
import sendmessage.SendMessageAction
import sendmessage.SendMessageEvent
import sendmessage.SendMessageViewState
import session.SessionAction
import app.beacon.state.BeaconState
import usecase.LoadMessageFormUseCase
import usecase.SaveDraftMessageFormUseCase
import usecase.SendMessageUseCase
import util.StringUtils
import validation.isValid
import viewstate.ViewAction
import viewstate.ViewEvent
import viewstate.ViewState

internal class SendMessageReducer(
    private val datastore: BeaconState,
    private val loadMessageFormUseCase: LoadMessageFormUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val attachmentHelper: AttachmentHelper,
    private val saveDraftMessageFormUseCase: SaveDraftMessageFormUseCase,
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val ioContext: CoroutineContext = Dispatchers.IO
) : BaseBeaconViewStateReducer() {

    /**
     * Catches exceptions that no handler catches inside launched coroutines, logs them and shows
     * ErrorState. loadForm catches its own failures, so they surface as SendMessageViewState.Error
     * instead. Uploads catch only AttachmentUploadException, so any other upload error ends up
     * here.
     */
    private val scope = GlobalScope + CoroutineExceptionHandler { _, e ->
        ArrowLogger.e(e, "BeaconSendMessageReducer CoroutineExceptionHandler Caught $e")
        setViewState(ViewState.ErrorState(e))
    }

    /**
     * Only loadForm assigns this. Later edits replace it through copy, but customFieldValues is
     * changed in place by storeCustomField.
     */
    private lateinit var form: SendMessageViewState.Form

    /**
     * LoadForm and Retry share one path. Any action not listed here resets the screen to
     * InitialState.
     */
    override fun reduce(
        action: ViewAction,
        previousState: ViewState
    ) {
        if (action is SendMessageAction.Initialize) {
            offerEvent(ViewEvent.Initialize)
        } else if (action is SendMessageAction.AttachmentSelected) {
            handleSelectedAttachment(action.uri)
        } else if (action is SendMessageAction.AddAttachmentClicked) {
            onAddAttachmentClicked()
        } else if (action is SendMessageAction.RemoveAttachment) {
            removeAttachment(action.id)
        } else if (action is SendMessageAction.LoadForm || action is SendMessageAction.Retry) {
            loadForm()
        } else if (action is SendMessageAction.Send) {
            sendMessage(action)
        } else if (action is SendMessageAction.NameChanged) {
            updateName(action.name)
        } else if (action is SendMessageAction.SubjectChanged) {
            updateSubject(action.subject)
        } else if (action is SendMessageAction.EmailChanged) {
            updateEmail(action.email)
        } else if (action is SendMessageAction.MessageChanged) {
            updateMessage(action.message)
        } else if (action is SendMessageAction.CustomFieldChanged) {
            updateCustomField(action.field, action.value)
        } else if (action is SendMessageAction.SaveDraft) {
            saveDraft(action)
        } else if (action is SendMessageAction.CheckActive) {
            checkActive()
        } else if (action is SessionAction.SetAccessToken) {
            storeAccessToken(action.accessToken)
        } else {
            setViewState(ViewState.InitialState)
        }
    }

    /**
     * Chooses the event from the attachment count at the moment of the click.
     */
    private fun onAddAttachmentClicked() {
        offerEvent(
            if (hasMaxAttachments()) SendMessageEvent.AttachmentsFull
            else SendMessageEvent.AttachmentsAvailable
        )
    }

    /**
     * Publishes the new snapshot immediately, so the view always shows the latest copy.
     */
    private fun updateForm(
        canSend: Boolean,
        fields: FormFields
    ) {
        form = form.copy(
            canSend = canSend,
            fields = fields
        )
        setViewState(form)
    }

    /**
     * customFields holds the custom fields that are currently failing validation. For example, a
     * required field with an empty value is added once, and the check on id prevents duplicates.
     * Once the user enters text, the field is removed again. When nothing changes, formFields is
     * null and the current fields are republished unchanged.
     */
    private fun updateCustomField(
        field: CustomField,
        value: CustomFieldValue
    ) {
        // Store the customFieldValues for submission
        storeCustomField(field, value)

        val formFields = if (isFieldValid(field, value)) {
            // If valid, remove it from the customFields
            form.fields.customFields.firstOrNull {
                it.id == field.id
            }?.let {
                val customFields = form.fields.customFields.toMutableList()
                customFields.remove(it)
                form.fields.copy(customFieldsList = customFields)
            }
        } else {
            // If invalid, add it to the customFields
            if (form.fields.customFields.firstOrNull {
                    it.id == field.id
                } == null
            ) {
                val customFields = form.fields.customFields.toMutableList()
                customFields.add(field)
                form.fields.copy(customFieldsList = customFields)
            } else {
                null
            }
        }

        val canSend = (formFields ?: form.fields).isValid
        updateForm(canSend, formFields ?: form.fields)
    }

    /**
     * Optional fields always pass. A required field needs a value that is non-empty and not equal
     * to emptyCustomFieldValue.
     */
    private fun isFieldValid(
        field: CustomField,
        value: CustomFieldValue
    ): Boolean = (value != emptyCustomFieldValue && value.value.isNotEmpty()) || !field.required

    private fun storeCustomField(
        customField: CustomField,
        customFieldValue: CustomFieldValue
    ) {
        // Stores the value whether or not it is valid. Entries are keyed by field id, so a later
        // edit to the same field overwrites the earlier one.
        form.customFieldValues[customField.id] = customFieldValue.value
    }

    /**
     * Only tokens that pass StringUtils.hasText reach the datastore. Other tokens are dropped
     * without any state change.
     */
    private fun storeAccessToken(accessToken: String) {
        if (StringUtils.hasText(accessToken)) {
            datastore.setAccessToken(accessToken)
        }
    }

    private fun saveDraft(action: SendMessageAction.SaveDraft) {
        // Skips saving the draft while a send is in progress.
        if (state !is SendMessageViewState.Sending) {
            saveDraftMessageFormUseCase.execute(action.draft)
        }
    }

    private fun updateEmail(email: String) {
        val fields = form.fields.copy(isEmailValid = email.isValid)
        updateForm(fields.isValid, fields)
    }

    private fun updateMessage(message: String) {
        val fields = form.fields.copy(
            isMessageValid = StringUtils.hasText(message)
        )
        updateForm(fields.isValid, fields)
    }

    private fun updateName(name: String) {
        // A name field that is hidden by config always counts as valid, so it cannot block
        // sending.
        val isValid = !form.config.showName || name.isValid
        val fields = form.fields.copy(isNameValid = isValid)
        updateForm(fields.isValid, fields)
    }

    private fun updateSubject(subject: String) {
        // The same rule as for the name: a hidden subject never fails validation.
        val isValid = !form.config.showSubject || subject.isValid
        val fields = form.fields.copy(isSubjectValid = isValid)
        updateForm(fields.isValid, fields)
    }

    /**
     * Removing an unknown id leaves the map unchanged, but the form is still republished.
     */
    private fun removeAttachment(attachmentId: String) {
        val copy = form.attachments.toMutableMap()
        copy.remove(attachmentId)
        form = form.copy(attachments = copy)
        setViewState(form)
    }

    private fun handleSelectedAttachment(uri: Uri) {
        // The upload runs on ioContext, and the form is changed only after switching back to
        // uiContext. An AttachmentUploadException becomes an Error event and leaves the form
        // untouched.
        scope.launch(ioContext) {
            try {
                val attachment = attachmentHelper.upload(uri)
                withContext(uiContext) { addAttachment(attachment) }
            } catch (e: AttachmentUploadException) {
                offerEvent(SendMessageEvent.Error(e))
            }
        }
    }

    private fun sendMessage(action: SendMessageAction.Send) {
        // IdleState is shown first while the send is running. The attachments are read from the
        // form when the IO block starts.
        scope.launch(uiContext) {
            setViewState(ViewState.IdleState)
            val state = withContext(ioContext) {
                val attachmentSet = form.attachments.values.toList()
                sendMessageUseCase.execute(action, attachmentSet)
            }
            // On Sent, only the returned fields are merged into the form, which recomputes
            // canSend. Any other result state is shown as it is.
            if (state is SendMessageViewState.Sent) updateFields(state.fields)
            else setViewState(state)
        }
    }

    private fun loadForm() {
        // A loaded form is reused, so returning to the screen keeps the user's input. After a
        // failure the form stays unset, so Retry loads it again.
        if (::form.isInitialized) {
            setViewState(form)
        } else {
            scope.launch(uiContext) {
                try {
                    setViewState(ViewState.IdleState)
                    form = withContext(ioContext) {
                        loadMessageFormUseCase.execute()
                    }
                    setViewState(form)
                } catch (t: Throwable) {
                    setViewState(SendMessageViewState.Error(t))
                }
            }
        }
    }

    /**
     * Reads the active flag from the datastore at the time of the call.
     */
    private fun checkActive() {
        offerEvent(
            if (datastore.active) {
                SendMessageEvent.Active
            } else {
                SendMessageEvent.Inactive
            }
        )
    }

    /**
     * Recomputes canSend from the given fields rather than trusting the old flag.
     */
    private fun updateFields(fields: FormFields) {
        form = form.copy(
            canSend = fields.isValid,
            fields = fields
        )
        setViewState(form)
    }

    /**
     * Three attachments is the limit checked when the add button is clicked.
     */
    private fun hasMaxAttachments() = form.attachments.size == 3

    /**
     * Attachments are keyed by id, so uploading with an existing id replaces that entry instead of
     * adding a new one.
     */
    private fun addAttachment(attachment: Attachment) {
        val copy = form.attachments.toMutableMap()
        copy[attachment.id] = attachment

        form = form.copy(attachments = copy)
        setViewState(form)
    }
}
