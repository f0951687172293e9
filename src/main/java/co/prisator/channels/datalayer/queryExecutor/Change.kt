/*
 * Value object for one positional change in a result list: the item's old and new index, either of
 * which may be null, plus the kind of change. Equality and hashing use all three fields.
 */
package co.prisator.channels.datalayer.queryExecutor

class Change(
    val oldIndex: Int?,
    val newIndex: Int?,
    val type: ChangeType
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Change) return false

        if (oldIndex != other.oldIndex) return false
        if (newIndex != other.newIndex) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // A null index hashes the same as index 0, but equals still tells the two apart.
        var result = oldIndex?.hashCode() ?: 0
        result = 31 * result + (newIndex?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Change(oldIndex=$oldIndex, newIndex=$newIndex, type=$type)"
    }
}
