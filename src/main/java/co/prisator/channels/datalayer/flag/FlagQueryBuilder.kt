/*
 * Adapts FlagDao's static helpers to the QueryBuilder contract that FlagWebService is built with.
 * Listing passes no limit, so it covers every flag under the parent.
 */
package co.prisator.channels.datalayer.flag

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.QueryBuilder
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

class FlagQueryBuilder
    : QueryBuilder<FlagKey, AnyCompositeKey> {

    override fun allQuery(key: AnyCompositeKey): Query {
        return FlagDao.allFlags(key)
    }

    override fun document(key: FlagKey): DocumentReference {
        return FlagDao.flag(key)
    }
}
