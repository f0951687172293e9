/*
 * Base class for keyed DAOs that adds a replace-style save on top of abstract lookups, inserts and
 * deletes.
 */
package co.prisator.channels.datalayer

import androidx.lifecycle.LiveData

abstract class RoomDaoIntf<Entity : AdaptableModel> {
    // Deletes entities whose keys are no longer present, then inserts all new values.
    open fun save(values: List<Entity>, currentEntities: List<Entity>) {
        val oldKeys = currentEntities.map { it.key }.toSet()
        val newKeys = values.map { it.key }.toSet()
        // E.g. current keys {a, b}, new keys {b, c}: a is deleted, then b and c are inserted; with
        // duplicate current keys only the first match is deleted.
        oldKeys.minus(newKeys).forEach { key -> currentEntities.firstOrNull { it.key == key }?.let { delete(it) } }
        values.forEach {
            insert(it)
        }
    }

    abstract fun getBy(key: String): LiveData<Entity?>
    abstract fun getValueBy(key: String): Entity?
    abstract fun insert(entity: Entity)
    abstract fun delete(entity: Entity)
}
