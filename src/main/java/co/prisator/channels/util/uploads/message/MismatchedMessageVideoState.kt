/*
 * An exception type signalling a mismatched video state during a message upload.
 */
package co.prisator.channels.util.uploads.message

class MismatchedMessageVideoState : Exception("MessageUploadService Mismatched Message Video State")
