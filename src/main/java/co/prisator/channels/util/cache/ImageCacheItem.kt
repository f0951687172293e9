/*
 * Holds the FileReference for a cached image's thumbnail.
 */
package co.prisator.channels.util.cache

class ImageCacheItem(
        val thumbFileReference: FileReference
)
