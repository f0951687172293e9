/*
 * Declares how an object locates its stored document: paths, file reference and name, plus
 * channel, parent ids and object type.
 */
package co.prisator.channels.util.cache

import co.prisator.channels.util.ChannelsKey

import com.google.firebase.firestore.Exclude

interface DocumentReferenceable {

    @Exclude
    fun getDocumentUploadPath(): String

    fun getDocumentFileReference(): FileReference

    fun getDocumentFileName(): String

    fun getDocumentFullPath(): String

    val channelId: String

    val parentIds: Map<ChannelsKey, String>

    val objectType: String

}
