/*
 * Supplies post-draft screens with formatted strings, with clip durations as minutes and seconds,
 * and with a flag in Preferences that records whether the photo-post recording tooltip was shown,
 * on top of PostResourceProvider.
 */
package co.prisator.channels.ui.postDraft

import android.content.Context

import androidx.lifecycle.LiveData

import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.post.PostResourceProvider

import java.util.concurrent.TimeUnit

class PostDraftResourceProvider(@JvmField val context: Context) : PostResourceProvider(context), PostDraftResourceProviderIntf {

    override fun getPhotoPostTipShown(): LiveData<Boolean> {
        return Preferences.instance.getBoolean("PHOTO_POST_RECORD_TOOL_TIP_SHOWN")
    }

    fun getString(res: Int, vararg args: Any): String {
        return context.getString(res, *args)
    }

    override fun setPhotoPostTipShown(shown: Boolean) {
        Preferences.instance.setBoolean("PHOTO_POST_RECORD_TOOL_TIP_SHOWN", shown)
    }

    override fun getFormattedDurationString(length: Long): String {
        // For 3,725,000 ms, which is 62 minutes and 5 seconds, the minutes mod 60 give 2 and the
        // result is "02:05", so whole hours are dropped.
        val str = String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(length) % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(length) % TimeUnit.MINUTES.toSeconds(1)
        ).trim()
        return str
    }
}
