/*
 * Extension properties derive a welcome-video flag and a share link from a channel.
 */
@file:JvmName("ChannelKt")

package co.prisator.channels.models

val Channel.hasWelcomeMessage: Boolean
    get() = welcomeMessage?.videoUploadComplete ?: false
val Channel.sharingUrl: String
    get() = "https://channels.app.example/-/" + slug.orEmpty()
