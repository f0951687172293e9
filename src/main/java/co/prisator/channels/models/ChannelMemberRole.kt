/*
 * Names the four role strings a channel member can hold. notObserver lists the three roles other
 * than observer, and Type lets lint check annotated String values against the four.
 */
package co.prisator.channels.models

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object ChannelMemberRole {
    const val SUBSCRIBER = "subscriber"
    const val OBSERVER = "observer"
    const val LEADER = "leader"
    const val ADMIN = "admin"

    /**
     * All roles other than observer.
     */
    val notObserver: List<String>
        get() = listOf(SUBSCRIBER, ADMIN, LEADER)

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(SUBSCRIBER, LEADER, OBSERVER, ADMIN)
    annotation class Type
}
