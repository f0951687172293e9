/*
 * Declares the values that each document upload record exposes, including its file payload.
 */
package co.prisator.channels.util.uploads

interface DocumentUploadMetadata {

    val uploadId: String
    val documentName: String
    val uploadUrl: String
    val payload: FileReferenceUploadPayload
    val fileUrl: String

}
