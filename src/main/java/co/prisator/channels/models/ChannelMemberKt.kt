@file:JvmName("ChannelMemberKt")

package co.prisator.channels.models

// Yields "null" when the username is missing.
val ChannelMember.firstInitial: String
    get() {
        val name = username
        return name?.take(1).toString()
    }

// Yields "null" when the username is missing.
val ChannelMember.firstName: String
    get() {
        val name = username
        return name?.substringBefore(" ").toString()
    }

/**
 * True when lastActive equals joinedAt, which includes both being null.
 */
val ChannelMember.isNewMember: Boolean
    get() {
        return lastActive == joinedAt
    }
