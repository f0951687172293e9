/*
 * Builds Firestore references and queries for one channel's members, stored in the MEMBERS
 * subcollection under a CHANNELS document. channelMembersQuery is the shared base. It keeps
 * members whose status is in ALL_ACTIVE_STATUSES and orders them by joined_at, oldest first. The
 * four query builders each wrap it in a FirestoreQueryExecutor with a predicate on role, status
 * and activity. All of this lives in the companion on one lazily created Firestore instance, so
 * callers need no DAO instance.
 */
package co.prisator.channels.datalayer.channelMember

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO.Collection
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.queryExecutor.FirestoreQueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.ChannelMemberStatus
import co.prisator.channels.util.isLessThanXDaysAgo

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class ChannelMemberDao : CompositeKeyDao<ChannelMember, ChannelMemberKey, ChannelKey>(),
                         ChannelMemberDaoIntf
{

    companion object
    {
        val database by lazy { FirebaseFirestore.getInstance() }

        // The path has two steps: the channelId document in CHANNELS, then the userId document in
        // its MEMBERS subcollection. This is the same order as the segments of ChannelMemberKey.
        fun channelMemberDocument(channelId: String, userId: String): DocumentReference
        = database.collection(Collection.CHANNELS).document(channelId)
            .collection(Collection.MEMBERS).document(userId)


        fun channelMembersQuery(channelId: String,
                                limit: Long? = null): Query
        {
            val collectionReference =
                    database
                            .collection(Collection.CHANNELS)
                            .document(channelId)
                            .collection(Collection.MEMBERS)

            // The status filter runs on the server, so members outside the active statuses are
            // never downloaded, and ascending joined_at puts the earliest joiner first.
            val alchemizedQuery =
                    collectionReference
                            .whereIn("status",
                               ChannelMemberStatus.ALL_ACTIVE_STATUSES)
                            .orderBy("joined_at",
                                     Query.Direction.ASCENDING)

            // A null limit, the default, leaves the query unbounded, and a given limit counts only
            // documents that pass the status filter.
            if (limit != null)
            {
                // If limit yields null, the query is returned without a limit, so callers can receive
                // more than limit members.
                return alchemizedQuery.limit(limit) ?: alchemizedQuery
            }

            return alchemizedQuery
        }

        // Role is not part of the Firestore query. With limit 10, the server returns the first 10
        // active-status members by join date, observers included, and the predicate then returns
        // false for each observer among them.
        fun activeStatusMembersQuery(channel: Channel,
                                     limit: Long?): QueryExecutor<ChannelMember>
        {
            val query =
                    channelMembersQuery(channel.id, limit)

            return FirestoreQueryExecutor(ChannelMember::class.java,
                                          query, {

                (it.role != "observer") && it.hasActiveStatus
            })

        }

        // The predicate here accepts only the role "subscriber", so every other role, observer
        // included, is rejected.
        fun activeStatusSubscribersQuery(channel: Channel,
                                         limit: Long?): QueryExecutor<ChannelMember>
        {
            val query =
                    channelMembersQuery(channel.id, limit)

            return FirestoreQueryExecutor(ChannelMember::class.java,
                                          query, {

                (it.role == "subscriber") && it.hasActiveStatus
            })
        }

        // Active subscribers seen within the last 7 days at some point after joining
        fun engagedSubscribersQuery(channel: Channel): QueryExecutor<ChannelMember>
        {

            // No limit is passed, so the whole active-status member list is read and the recency
            // test runs on each member.
            val query =
                    channelMembersQuery(channel.id)

            return FirestoreQueryExecutor(ChannelMember::class.java,
                                          query, {

                // A null lastActive counts as not seen within seven days.
                val sevenDaysOrLessAgoByLastActive =
                        it.lastActive?.isLessThanXDaysAgo(7) ?: false

                // Equal values are read as no activity since joining. A member who joined
                // yesterday with lastActive equal to joinedAt is therefore not engaged, however
                // recent the join.
                val lastViewedChannelAfterJoiningIt =
                        it.lastActive != it.joinedAt

                (it.role == "subscriber") && it.hasActiveStatus &&
                sevenDaysOrLessAgoByLastActive && lastViewedChannelAfterJoiningIt
            })
        }

        // Active subscribers not seen within the last 7 days, or not seen since joining
        fun disengagedSubscribersQuery(channel: Channel): QueryExecutor<ChannelMember>
        {

            // This predicate is the exact complement of the engaged one among active-status
            // subscribers: not (recent and seen after joining) becomes not recent or not seen
            // after joining. Each such member therefore lands in exactly one of the two lists.
            val query =
                    channelMembersQuery(channel.id)

            return FirestoreQueryExecutor(ChannelMember::class.java,
                                          query, {

                val sevenDaysOrLessAgoByLastActive =
                        it.lastActive?.isLessThanXDaysAgo(7) ?: false

                val lastViewedChannelAfterJoiningIt =
                        it.lastActive != it.joinedAt

                (it.role == "subscriber") && it.hasActiveStatus &&
                (!sevenDaysOrLessAgoByLastActive || !lastViewedChannelAfterJoiningIt)
            })
        }
    }
}
