/*
 * Builds Firestore locations for flags. A shared, lazily created Firestore instance turns a flag
 * key into one document reference, or turns a parent key into a query over its flags
 * subcollection, optionally capped. The class body adds nothing, so the DAO behaviour comes from
 * CompositeKeyDao.
 */
package co.prisator.channels.datalayer.flag

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.document
import co.prisator.channels.models.Flag
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class FlagDao
    : CompositeKeyDao<Flag, FlagKey, AnyCompositeKey>(),
    FlagDaoIntf {

    companion object {
        /**
         * Created on first use by allFlags or flag, then shared by every later call.
         */
        val database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

        fun allFlags(key: AnyCompositeKey, limit: Long? = null): Query {
            return database.document(key).collection(DAO.Collection.FLAGS)
                    .let { q ->
                if (limit != null) {
                    q.limit(limit)
                } else {
                    q
                }
            }
        }

        fun flag(key: FlagKey): DocumentReference {
            return database.document(key)
        }
    }
}
