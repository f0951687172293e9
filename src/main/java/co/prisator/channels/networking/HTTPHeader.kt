/*
 * Names the HTTP headers used by uploads as enum constants, so code can use a constant instead of
 * repeating the raw header string.
 */
package co.prisator.channels.networking

enum class HTTPHeader(val header: String) {
    AUTHORIZATION("Authorization"),
    CONTENT_TYPE("Content-Type"),
    CONTENT_LENGTH("Content-Length"),
    UPLOAD_COMMAND("x-goog-upload-command"),
    RAW_SIZE("x-goog-upload-raw-size"),
    UPLOAD_PROTOCOL("x-goog-upload-protocol"),
    UPLOAD_OFFSET("x-goog-upload-offset"),
    UPLOAD_SIZE_RECEIVED("x-goog-upload-size-received")
}
