/*
 * Maps an extra to the Intent that opens it, choosing by its contentType string. Photos and videos
 * both open in FullScreenPreviewActivity through a MediaRequest. Documents open through a system
 * chooser for a URI that the caller supplies, and links open through ACTION_VIEW. The result is
 * null whenever nothing can be opened, so every caller has to handle null.
 */
package co.prisator.channels.ui.home.extra

import android.content.Context
import android.content.Intent
import android.net.Uri

import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Extra
import co.prisator.channels.models.User
import co.prisator.channels.ui.customViews.FullScreenPreviewActivity
import co.prisator.channels.ui.player.MediaRequest
import co.prisator.channels.ui.player.MediaType

object ExtrasViewManager {

    /**
     * documentUri is read only for documents, so with the default null a document extra gives no
     * Intent.
     */
    fun getIntent(context: Context, channel: Channel, extra: Extra, currentUser: User, currentChannelMember: ChannelMember, documentUri: Uri? = null): Intent? {
        // The match is exact and case-sensitive, so any other value gives null. A link whose
        // metadata or link is null also gives null.
        return when (extra.contentType) {
            "photo" -> {
                val mediaRequest = MediaRequest(
                    channel,
                    MediaType.PHOTO,
                    extra,
                    title = extra.title,
                    description = extra.description
                )

                FullScreenPreviewActivity.IntentOptions.getIntent(context, mediaRequest, currentUser, currentChannelMember)
            }
            "video" -> {
                // This is true only when the settings exist and the flag is true, so a channel
                // without settings gets false.
                val postBackgroundAudio: Boolean = channel.settings?.postBackgroundAudio == true
                val extraTitle: String? = extra.title
                val extraDescription: String? = extra.description
                // Unlike the photo request, this one carries the background audio flag and tags
                // playback with the extras video context for analytics.
                val mediaRequest = MediaRequest(
                    channel,
                    MediaType.VIDEO,
                    extra,
                    allowBackgroundAudio = postBackgroundAudio,
                    title = extraTitle,
                    description = extraDescription,
                    videoContext = VideoAnalytics.VideoContext.EXTRAS_VIDEO
                )

                FullScreenPreviewActivity.IntentOptions.getIntent(context, mediaRequest, currentUser, currentChannelMember)
            }
            "document" -> {
                if (documentUri == null) {
                    null
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = documentUri
                    // Grants the app that handles the URI permission to read and write it.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    // The chooser lets the user pick an app each time, and its title is a literal
                    // string rather than a string resource.
                    Intent.createChooser(intent, "Open File")
                }
            }
            "link" -> extra.metadata?.link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            else -> null
        }
    }
}
