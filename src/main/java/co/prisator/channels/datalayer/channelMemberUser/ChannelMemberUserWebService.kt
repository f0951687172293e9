/*
 * Fetches channel member users from callable cloud functions on the IO dispatcher and turns each
 * returned map into a ChannelMemberUser by converting it back to JSON with Gson. When either call
 * gets a usable response, it records the current epoch milliseconds under the channel id in the
 * CHANNEL_MEMBER_USER_LAST_REFRESHED preference map, switching to the Main dispatcher only for
 * that write.
 */
package co.prisator.channels.datalayer.channelMemberUser

import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMemberUser
import co.prisator.channels.platform.Preferences
import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.ChannelsFirebaseFunctions
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class ChannelMemberUserWebService : ChannelMemberUserWebServiceIntf {

    override suspend fun getLeaderSynchronous(channel: Channel): ChannelMemberUser? {
        return withContext(Dispatchers.IO) {
            val data = ChannelsFirebaseFunctions.callSynchronous(
                ChannelsFirebaseCallable.GET_LEADER_INFO,
                mapOf(ChannelsKey.CHANNEL_ID to channel.id)
            )

            // A null map and an empty map both count as failure, so the timestamp is written only
            // when the leader data has at least one entry.
            if (data != null && data.isNotEmpty()) {
                withContext(Dispatchers.Main) { Preferences.instance.stringMapPut(
                    "CHANNEL_MEMBER_USER_LAST_REFRESHED",
                    channel.id,
                    Date().time
                ) }
                val gson = Gson()
                // Serialising the map back to JSON lets fromjson parse it, and fromjson's result
                // may itself be null.
                ChannelMemberUser.fromjson(gson.toJson(data), gson)
            } else {
                Log.error(this, "Failed to get leader's channel member user")
                null
            }
        }
    }

    override suspend fun refreshChannelMemberUsers(channel: Channel): List<ChannelMemberUser> {
        return withContext(Dispatchers.IO) {
            val params = hashMapOf(ChannelsKey.CHANNEL_ID to channel.id)
            val data = ChannelsFirebaseFunctions.callSynchronous(
                ChannelsFirebaseCallable.CHANNELS_MEMBERS_LIST,
                params
            )

            // Unlike the leader call, only null counts as failure here, so an empty map still
            // updates the timestamp and yields an empty list.
            if (data == null) {
                Log.warning(
                    "ChannelMemberUserWebService",
                    "Failed to refresh channel member users",
                    params
                )
                emptyList()
            } else {
                withContext(Dispatchers.Main) { Preferences.instance.stringMapPut(
                    "CHANNEL_MEMBER_USER_LAST_REFRESHED",
                    channel.id,
                    Date().time
                ) }
                val output = mutableListOf<ChannelMemberUser>()
                val gson = Gson()
                // Keys are ignored and each value is parsed as one member; values that fromjson
                // rejects are skipped, so the result can be shorter than the map.
                data.entries.forEach {
                    ChannelMemberUser.fromjson(gson.toJson(it.value), gson)?.let { member ->
                        output.add(member)
                    }
                }
                output.toList()
            }
        }
    }

    companion object
}
