/*
 * Holds the metadata for one document file upload and implements DocumentUploadMetadata with
 * constructor values.
 */
package co.prisator.channels.util.uploads

import com.google.firebase.firestore.Exclude

class DocumentFileUploadMetadata(
    override val uploadId: String,
    override val documentName: String,
    override val uploadUrl: String,
    payload: FileReferenceUploadPayload,
    override val fileUrl: String
): DocumentUploadMetadata {

    /**
     * Firestore's Exclude annotation on the getter keeps the payload out when this object is
     * serialized.
     */
    @get:Exclude
    override val payload = payload

}
