/*
 * Identifies something viewable by its channel id and its own id.
 */
package co.prisator.channels.datalayer

interface Viewable {
    val channelId: String
    val viewableId: String
}
