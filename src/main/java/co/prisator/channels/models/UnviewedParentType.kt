/*
 * Lists the allowed parent type strings, with a source-retained StringDef annotation that lets
 * lint check values where Type is applied.
 */
package co.prisator.channels.models

import androidx.annotation.StringDef

object UnviewedParentType {
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(POST, EXTRA, QUESTION, WELCOME, APPRECIATION, UNKNOWN)
    annotation class Type

    const val POST = "post"
    const val EXTRA = "extra"
    const val QUESTION = "question"
    const val WELCOME = "welcome"
    const val APPRECIATION = "appreciation"
    const val UNKNOWN = "unknown"
}
