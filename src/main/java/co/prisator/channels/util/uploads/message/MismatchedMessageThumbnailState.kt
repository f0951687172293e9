/*
 * An exception type signalling a mismatched thumbnail state during a message upload.
 */
package co.prisator.channels.util.uploads.message

class MismatchedMessageThumbnailState : Exception("MessageUploadService Mismatched Message Thumbnail State")
