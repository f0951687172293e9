/*
 * Defines a message wrapper that also carries a composite key, a map of parent ids, and image and
 * video upload payloads.
 */
package co.prisator.channels.models.messages

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.models.Message
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.cache.FileReference
import co.prisator.channels.util.cache.ImageCacheItem
import co.prisator.channels.util.uploads.FileReferenceUploadPayload

import com.google.firebase.firestore.Exclude

interface ActionableMessageWrapper : MessageWrapper {

    val key: CompositeKey

    override val parentIds: Map<ChannelsKey, String>

    @get:Exclude
    override val imagePayload: FileReferenceUploadPayload

    @get:Exclude
    override val videoPayload: FileReferenceUploadPayload

}
