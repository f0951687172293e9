/*
 * Abstracts where VideoTranscoder gets the ContentResolver for source video URIs.
 */
package co.prisator.channels.util

import android.content.ContentResolver

interface VideoTranscoderResourceProviderIntf {
    val contentResolver: ContentResolver
}
