// Stand-in for the support-chat SDK's attachment uploader (com.melvinia.beacon.internal.presentation.common), which no
// registry serves: the SDK's upload service is not part of this app, so this is the port a caller implements.
package com.melvinia.beacon.internal.presentation.common

import android.net.Uri
import model.Attachment

interface AttachmentHelper {
    /** Uploads the file at uri; throws AttachmentUploadException when it cannot. */
    suspend fun upload(uri: Uri): Attachment
}
