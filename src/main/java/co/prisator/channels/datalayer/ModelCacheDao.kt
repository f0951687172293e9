/*
 * Base for DAOs, holding a shared string-keyed ModelCache and a Firestore instance obtained on
 * first use.
 */
package co.prisator.channels.datalayer

import com.google.firebase.firestore.FirebaseFirestore

open class ModelCacheDao<Model>(
        val modelCache: ModelCache<String, Model>
        ) {
    val database: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance()
    }
}
