/*
 * Names the status strings stored for a channel member. ALL_ACTIVE_STATUSES counts active, past
 * due and pending cancellation as active, leaving out removed and canceled, and Type lets lint
 * check annotated String values.
 */
package co.prisator.channels.models

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object ChannelMemberStatus {
    const val ACTIVE = "active"
    const val REMOVED = "removed"
    const val PENDING_CANCELED = "cancel_pending"
    const val PAST_DUE = "past_due"
    const val CANCELED = "canceled"
    val ALL_ACTIVE_STATUSES = listOf(ACTIVE, PAST_DUE, PENDING_CANCELED)

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        ACTIVE,
        REMOVED,
        PENDING_CANCELED,
        PAST_DUE,
        CANCELED
    )
    annotation class Type
}
