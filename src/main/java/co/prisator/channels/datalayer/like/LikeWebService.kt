/*
 * Toggles a like on a message inside a Firestore transaction. A call resolves the current user and
 * the like's document; the transaction then deletes the like if it exists, or creates it
 * otherwise. The call returns before the transaction completes, and failures are only logged, so
 * callers never see the outcome.
 */
package co.prisator.channels.datalayer.like

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.WebService
import co.prisator.channels.models.Like
import co.prisator.channels.models.messages.ActionableMessageWrapper
import co.prisator.channels.util.Log

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore

class LikeWebService :
        WebService<Like, LikeKey, AnyCompositeKey, LikeQueryBuilder>(
                Like::class.java,
                LikeQueryBuilder()),
        LikeWebServiceIntf {

    companion object {}

    /**
     * The like is written at parent/LIKES/likeId, while the stored Like carries the current user
     * id as its _id.
     */
    override fun toggleLike(likeId: String, message: ActionableMessageWrapper) {
        val userId = UserManager.currentUserId
        val key = LikeKey(message.key, likeId)
        val document = _queryBuilder.document(key)
        toggleLike(document, userId)
    }

    fun toggleLike(likeReference: DocumentReference, userId: String) {
        val firestore = FirebaseFirestore.getInstance()

        // Deletes an existing like, otherwise creates one
        firestore.runTransaction { transaction ->
                    val like = transaction.get(likeReference)
                    // The read comes before any write, as Firestore transactions require. If the
                    // document changes concurrently, Firestore reruns the transaction, so each
                    // toggle decides against the latest state.
                    if (like.exists()) {
                        transaction.delete(likeReference)
                    } else {
                        // An error while staging the write is caught and logged here, so the
                        // transaction ends without writing anything and the failure listener does
                        // not fire.
                        try {
                            transaction.set(likeReference, Like(_id = userId, createdAt = null))
                        }
                        catch (e: Exception) {
                            Log.error("LikeWebService",
                                    "Failed to toggle like",
                                    e)
                        }
                    }
                }
                .addOnFailureListener { e ->
                    Log.error("LikeWebService",
                            "Failed to toggle like",
                            e)
                }
                .addOnSuccessListener {
                }
    }

}
