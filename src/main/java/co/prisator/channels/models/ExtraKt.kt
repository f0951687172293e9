/*
 * Sorts extras by index, nulls first, then newest creation first.
 */
@file:JvmName("ExtraKt")

package co.prisator.channels.models

val extrasComparator: Comparator<Extra> = compareBy<Extra> { it.index }
        .thenByDescending { it.createdAt }
