/*
 * Derives a message's metadata file name from its id, e.g. abc.json.
 */
@file:JvmName("MessageKt")

package co.prisator.channels.models

val Message.metadataName
    get() = "${id}.json"
