/*
 * Bundles the settings for one media item (channel, media type, cache source, message, URL,
 * playback and seek flags, action button, overlay texts, start position and analytics context) and
 * flattens it into an Android Parcel. writeToParcel and CREATOR.createFromParcel must write and
 * read the fields in exactly the same order and with the same encodings. Booleans travel as ints,
 * enums as their constant names, and the nullable seekTime and videoContext as a 0/1 presence flag
 * followed by the value.
 */
package co.prisator.channels.ui.player

import android.os.Parcel
import android.os.Parcelable

import co.prisator.channels.R
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.models.Channel
import co.prisator.channels.models.messages.ActionableMessageWrapper
import co.prisator.channels.util.cache.Cacheable

data class MediaRequest(
    val channel: Channel,
    val mediaType: MediaType = MediaType.VIDEO,
    val cacheable: Cacheable? = null,
    val messageWrapper: ActionableMessageWrapper? = null,
    val url: String? = null,
    val allowPlaybackRate: Boolean = true,
    val allowBackgroundAudio: Boolean = false,
    val actionButtonTitle: String? = null,
    val actionButtonRes: Int = R.drawable.ic_menu_more,
    val textOverlay: String? = null,
    val title: String? = null,
    val description: String? = null,
    val seekTime: Long? = null,
    val allowUserSeek: Boolean = true,
    val videoContext: VideoAnalytics.VideoContext? = null
): Parcelable {

    override fun describeContents() = 0

    /**
     * Field order here is the wire format that createFromParcel reads back, so adding, removing or
     * reordering a field must be done in both places, or every later read shifts onto the wrong
     * data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Channel is written inline with no class header, so the reader must call
        // Channel.CREATOR directly rather than readParcelable.
        channel.writeToParcel(out, flags)

        // Stored by constant name; valueOf on read throws if that name no longer exists in
        // MediaType.
        out.writeString(mediaType.name)
        out.writeParcelable(cacheable, flags)
        out.writeParcelable(messageWrapper, flags)
        out.writeString(url)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (allowPlaybackRate) 1 else 0)
        out.writeInt(if (allowBackgroundAudio) 1 else 0)
        out.writeString(actionButtonTitle)
        out.writeInt(actionButtonRes)
        out.writeString(textOverlay)
        out.writeString(title)
        out.writeString(description)

        // A presence flag separates null from a real value: seekTime 5000 writes 1 then 5000L,
        // while null writes only 0, and the reader reads the long only after a nonzero flag.
        if (seekTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(seekTime)
        }
        out.writeInt(if (allowUserSeek) 1 else 0)

        // Uses the same flag scheme as seekTime, with the enum written by name.
        if (videoContext == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(videoContext.name)
        }
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<MediaRequest> = object : Parcelable.Creator<MediaRequest> {
          override fun createFromParcel(parcel: Parcel): MediaRequest {
              return MediaRequest(
                  channel = Channel.CREATOR.createFromParcel(parcel),
                  mediaType = MediaType.valueOf(parcel.readString()),
                  cacheable = parcel.readParcelable(MediaRequest::class.java.classLoader),
                  messageWrapper = parcel.readParcelable(MediaRequest::class.java.classLoader),
                  url = parcel.readString(),
                  allowPlaybackRate = parcel.readInt() != 0,
                  allowBackgroundAudio = parcel.readInt() != 0,
                  actionButtonTitle = parcel.readString(),
                  actionButtonRes = parcel.readInt(),
                  textOverlay = parcel.readString(),
                  title = parcel.readString(),
                  description = parcel.readString(),
                  seekTime = if (parcel.readInt() != 0) parcel.readLong() else null,
                  allowUserSeek = parcel.readInt() != 0,
                  videoContext = if(parcel.readInt() != 0) VideoAnalytics.VideoContext.valueOf(parcel.readString()) else null
              )
          }

          // Returns an array of nulls that the Parcel code fills when reading arrays of requests.
          override fun newArray(size: Int): Array<MediaRequest?> = arrayOfNulls(size)
      }
    }
}
