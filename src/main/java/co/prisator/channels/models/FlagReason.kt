/*
 * Reasons a flag can carry, each annotated with its lowercase Firestore name.
 */
package co.prisator.channels.models

import com.google.firebase.firestore.PropertyName

enum class FlagReason {
    @PropertyName("none")
    NONE,
    @PropertyName("inappropriate")
    INAPPROPRIATE
}
