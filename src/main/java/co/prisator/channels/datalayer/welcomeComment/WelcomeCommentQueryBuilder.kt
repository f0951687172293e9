/*
 * Gives the generic WebService its Firestore targets. allQuery lists the comments under a welcome,
 * and document opens one comment. Both calls go to the static builders in the WelcomeCommentDao
 * companion, so paths and ordering are defined only there.
 */
package co.prisator.channels.datalayer.welcomeComment

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.welcome.WelcomeKey
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

class WelcomeCommentQueryBuilder : QueryBuilder<WelcomeCommentKey, WelcomeKey> {
    override fun allQuery(key: WelcomeKey): Query =
            WelcomeCommentDao.welcomeCommentsQuery(key)

    override fun document(key: WelcomeCommentKey): DocumentReference =
            WelcomeCommentDao.welcomeCommentDocument(key.channelId, key.welcomeId, key.messageId)
}
