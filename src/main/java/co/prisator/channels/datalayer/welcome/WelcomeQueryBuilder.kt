/*
 * Adapts WelcomeDao's static Firestore helpers to the QueryBuilder contract. allQuery lists a
 * channel's welcomes newest first, and document splits a WelcomeKey into channel and welcome ids.
 */
package co.prisator.channels.datalayer.welcome

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.channel.ChannelKey
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

class WelcomeQueryBuilder : QueryBuilder<WelcomeKey, ChannelKey> {
    override fun allQuery(key: ChannelKey): Query {
        return WelcomeDao.allWelcomesQuery(key)
    }

    override fun document(key: WelcomeKey): DocumentReference {
        return WelcomeDao.welcomeDocument(key.channelId, key.welcomeId)
    }
}
