/*
 * Names the two service type strings, default and expert, with a Type annotation that limits
 * annotated String values to them.
 */
package co.prisator.channels.models

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object ChannelService {
    const val DEFAULT = "default"
    const val EXPERT = "expert"

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(DEFAULT, EXPERT)
    annotation class Type
}
