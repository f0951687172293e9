package co.prisator.channels.models

import androidx.annotation.StringDef

/**
 * A simple type object used to represent the membership type.
 */
object Membership {

    @StringDef(ONE_TIME, MEMBER_PAID, LEADER_PAID)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    const val ONE_TIME = "one_time"
    const val MEMBER_PAID = "member_paid"
    const val LEADER_PAID = "leader_paid"
}
