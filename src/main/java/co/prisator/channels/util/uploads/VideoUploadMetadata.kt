package co.prisator.channels.util.uploads

/**
 * Adds video fields to the image fields of ImageUploadMetadata.
 */
interface VideoUploadMetadata : ImageUploadMetadata {
    val videoName: String
    val videoFileUrl: String
    val videoUploadUrl: String
    val videoPayload: FileReferenceUploadPayload
    /** true if the file is audio-only. */
    val isAudioOnly: Boolean
}
