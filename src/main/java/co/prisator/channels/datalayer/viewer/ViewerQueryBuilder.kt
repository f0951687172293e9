/*
 * Supplies the Firestore queries the syncing layer needs for viewers, delegating each one to
 * ViewerDao.
 */
package co.prisator.channels.datalayer.viewer

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.syncing.SyncingQueryBuilder

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

import java.util.Date

class ViewerQueryBuilder : SyncingQueryBuilder<ViewerKey, AnyCompositeKey> {
    override fun syncQuery(userId: String, newerThan: Date?): Query =
        ViewerDao.allViewers(userId, newerThan)

    /**
     * Uses the default settings: no limit, newest first, observers left out.
     */
    override fun allQuery(key: AnyCompositeKey): Query =
        ViewerDao.allViewers(key)

    override fun document(key: ViewerKey): DocumentReference =
        ViewerDao.viewer(key)
}
