/*
 * Defines the known channel status strings, plus a source-retained annotation that lets lint flag
 * any String argument that is not one of these values.
 */
package co.prisator.channels.models

import androidx.annotation.StringDef

object ChannelStatus {
    const val ACTIVE = "active"
    const val SHUTDOWN = "shutdown"
    const val CLOSED = "closed"
    const val SUBSCRIPTION_REQUIRED = "platform_subscription_required"
    const val ENROLLMENT = "enrollment"

    // Adds compile time safety for channel status string passing
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(ACTIVE, SHUTDOWN, CLOSED, SUBSCRIPTION_REQUIRED, ENROLLMENT)
    annotation class Type
}
