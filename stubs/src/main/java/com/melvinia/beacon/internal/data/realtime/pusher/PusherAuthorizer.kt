// Stand-in for the support-chat SDK's Pusher authorizer (com.melvinia.beacon.internal.data.realtime.pusher), which no
// registry serves: it authorises through the given authorizer and remembers a failure.
package com.melvinia.beacon.internal.data.realtime.pusher

import com.pusher.client.AuthorizationFailureException
import com.pusher.client.ChannelAuthorizer

class PusherAuthorizer(private val authorizer: ChannelAuthorizer) : ChannelAuthorizer {

    @Volatile
    private var authError = false

    override fun authorize(channelName: String?, socketId: String?): String =
        try {
            authorizer.authorize(channelName, socketId)
        } catch (e: AuthorizationFailureException) {
            authError = true
            throw e
        }

    fun hasAuthErrorOccurred(): Boolean = authError

    fun resetAuthErrorFlags() {
        authError = false
    }
}
