/*
 * Lists the allowed new-comment notification setting strings, with a source-only annotation that
 * lets lint check only these are passed.
 */
package co.prisator.channels.models

import androidx.annotation.StringDef

object NewCommentNotificationSetting {

    const val NONE = "none"
    const val COMMENTED_POSTS = "commentedPosts"
    const val WATCHED_POSTS = "watchedPosts"
    const val ALL_POSTS = "allPosts"

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(NONE, COMMENTED_POSTS, WATCHED_POSTS, ALL_POSTS)
    annotation class Type
}
