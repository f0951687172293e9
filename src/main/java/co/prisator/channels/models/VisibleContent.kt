package co.prisator.channels.models

import co.prisator.channels.datalayer.UserManager

import com.google.firebase.firestore.Exclude

interface VisibleContent {

    val creatorId: String?

    val videoUploadComplete: Boolean

    val thumbUploadComplete: Boolean

    // Visible once both uploads are complete, or always to its creator.
    val isVisibleToCurrentUser: Boolean
        /**
         * Exclude keeps this computed value out of Firestore writes. The creator sees their own
         * content even before both uploads finish.
         */
        @Exclude get() = (videoUploadComplete && thumbUploadComplete) || creatorId == UserManager.currentUserId
}
