/*
 * Properties describing an image upload: its payload, its upload id, and its thumbnail names and
 * URLs.
 */
package co.prisator.channels.util.uploads

interface ImageUploadMetadata {
    val imagePayload: FileReferenceUploadPayload
    val thumbnailCacheUrl: String
    val thumbnailFileUrl: String
    val thumbnailName: String
    val thumbnailUploadUrl: String
    val uploadId: String
}
