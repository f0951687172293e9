/*
 * Empty interface that VideoTranscoder takes as a constructor argument.
 */
package co.prisator.channels.util

interface VideoTranscoderDelegate {
}
