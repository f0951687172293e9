/*
 * Three-valued flag default; boolValue turns it into a Boolean.
 */
package co.prisator.channels.datalayer

import co.prisator.channels.util.AppAudience
import co.prisator.channels.util.MCEnvironment

enum class FeatureFlagEnabledState {
    TRUE,
    FALSE,
    DEV_ONLY;
    val boolValue: Boolean
        get() = when (this) {
            TRUE -> true;
            FALSE -> false;
            // Checked on every access, so it follows the current MCEnvironment audience.
            DEV_ONLY -> MCEnvironment.audience == AppAudience.DEV
                    || MCEnvironment.audience == AppAudience.LOCAL
        }
}
