/*
 * Fields VideoManager needs: the file name and a channel id for logs.
 */
package co.prisator.channels.util.videoPersistence

interface VideoMetadata {
  val metadataName: String
  val channelId: String
}
