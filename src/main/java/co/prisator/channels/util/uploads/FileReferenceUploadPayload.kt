/*
 * Holds an upload's id, metadata and file name, and derives its MIME type from the name.
 */
package co.prisator.channels.util.uploads

class FileReferenceUploadPayload(private val id: String, private val metadata: MutableMap<String, String>, val fileName: String) {
    private val contentType: String

    init {
        // Writes into the caller's map, so the caller also sees the added entry.
        metadata.put("finalFileName", fileName)
        contentType = MimeType.from(fileName).contentType
    }
}
