/*
 * Cache entry for one message's video. It holds the file references for the video, thumbnail and
 * optional animated thumbnail, plus the cache directory, category and a mutable CacheState. It
 * serves as VideoMetadata through channelId and metadataName.
 */
package co.prisator.channels.util.cache

import co.prisator.channels.models.metadataName
import co.prisator.channels.models.messages.MessageWrapper
import co.prisator.channels.util.videoPersistence.VideoMetadata
import java.util.Date

class VideoCacheItem(
        val id: String,
        override val channelId: String,
        val videoName: String,
        val createdAt: Date,
        override val metadataName: String,
        val cacheDirectory: String,
        val category: String,
        val videoFileReference: FileReference,
        val thumbFileReference: FileReference,
        val animatedThumbFileReference: FileReference?,
        var state: CacheState
) : VideoMetadata {
    /**
     * createdAt is the moment this entry is built, not when the message was sent. A missing video
     * name becomes an empty string, and state starts as MISSING.
     */
    constructor(messageWrapper: MessageWrapper) :
            this(
                    messageWrapper.messageId,
                    messageWrapper.channelId,
                    messageWrapper.message.videoName ?: "",
                    Date(),
                    messageWrapper.message.metadataName,
                    messageWrapper.cacheDirectory,
                    messageWrapper.category,
                    messageWrapper.videoFileReference,
                    messageWrapper.thumbFileReference,
                    messageWrapper.animatedThumbFileReference,
                    CacheState.MISSING)
}
