/*
 * Writes and reads viewer documents in Firestore on top of the syncing base service. Plain viewer
 * and progress writes go through the inherited update with a Viewer or a field map. Emoji changes
 * instead run a direct transaction on the document the query builder resolves. onCleared lets the
 * base class clear first and then detaches the listener.
 */
package co.prisator.channels.datalayer.viewer

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.decode
import co.prisator.channels.datalayer.syncing.SyncingWebService
import co.prisator.channels.models.Viewer
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.util.Log
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Transaction

class ViewerWebService : SyncingWebService<Viewer, ViewerKey, AnyCompositeKey, ViewerQueryBuilder>(
    Viewer::class.java,
    ViewerQueryBuilder()
) {
    /**
     * Kept so onCleared can detach it; nothing in this class assigns it.
     */
    var listener: ListenerRegistration? = null

    companion object

    fun updateViewer(key: ViewerKey, isObserver: Boolean) {
        // Every field except the viewer id and the observer flag is passed as null (the path as
        // empty), so only those two carry a value here.
        update(key, Viewer(key.viewerId, "", null, null, null, null, isObserver), true) {}
    }

    fun updateViewerProgress(key: ViewerKey, progress: Long) {
        // A single-entry map, so only the progress field is written.
        val updateMap = mapOf("last_progress_milli" to progress)
        update(key, updateMap, true) {}
    }

    fun updatePostViewer(viewerId: String, postMessage: PostMessageWrapper, emojis: Map<String, Int>?, latestEmoji: String?) {
        val viewerDocument = _queryBuilder.document(ViewerKey(postMessage.key, viewerId))

        // Transaction.update fails when the document does not exist, so this does not create a
        // missing viewer; such failures reach the failure listener below.
        _database.runTransaction(
            Transaction.Function<Void?> {
                try {
                    it.update(viewerDocument, "latest_emoji", latestEmoji)
                    // A null map leaves the stored emojis untouched, while latestEmoji is written
                    // even when null.
                    emojis?.let { map ->
                        it.update(viewerDocument, "emojis", map)
                    }
                } catch (e: FirebaseFirestoreException) {
                    Log.error("ViewerWebService", "Failed to update post message viewer", e)
                }
                // The function is typed Void?, so null is the only value it can return.
                null
            }
        )
            .addOnFailureListener { e ->
                Log.error("ViewerWebService", "Failed to update post message viewer", e)
            }
    }

    /**
     * Builds the query from ViewerDao.allViewers with the given limit and decodes the results into
     * Viewer objects of this service's class.
     */
    suspend fun getPostViewersSynchronous(key: AnyCompositeKey, limit: Long): List<Viewer>? {
        val query = ViewerDao.allViewers(key, limit)
        return query.decode(_class)
    }

    override fun onCleared() {
        super.onCleared()
        listener?.remove()
    }
}
