/*
 * String constants for extra kinds, which the source-only Type annotation limits annotated values
 * to.
 */
package co.prisator.channels.models

import androidx.annotation.StringDef

object ExtraType {

    @StringDef(UNKNOWN, EXTRA)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    const val UNKNOWN = "unknown"
    const val EXTRA = "extra"
}
