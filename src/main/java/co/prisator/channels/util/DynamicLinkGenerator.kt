/*
 * Gets a shareable short link for a linkable item, copies it to the clipboard and shows a toast
 * for success or failure. A link already stored on the item is used directly. Otherwise a progress
 * dialog is shown, the item's callable is invoked through ChannelsFirebaseFunctions with its
 * parameters, and the short_link entry of the map response is taken. Both outcome handlers first
 * hide the dialog tagged with TAG.
 */
package co.prisator.channels.util

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import co.prisator.channels.R
import co.prisator.channels.datalayer.DynamicLinkable

object DynamicLinkGenerator {
    fun generate(
        linkable: DynamicLinkable,
        activity: AppCompatActivity,
    ) {
        fun copyToClipboard(shortLink: String) {
            activity.hideProgressDialog(TAG)
            activity.copyUrlToClipboard(shortLink)
            Toast.makeText(activity, R.string.linkCopied, Toast.LENGTH_SHORT).show()
        }

        fun showFailure(e: Throwable) {
            activity.hideProgressDialog(TAG)
            Log.error(this, "Failed to generate dynamic link", e, linkable.dynamicLinkParams)
            Toast.makeText(activity, R.string.errorMsg, Toast.LENGTH_SHORT).show()
        }

        val shortLink = linkable.shortLink
        if (shortLink == null) {
            activity.showProgressDialogWithTitle("", TAG)
            val callable = linkable.dynamicLinkCallable
            val params = linkable.dynamicLinkParams
            // callable is asserted non-null only on this path, and a response without a short_link
            // string is reported as a failure.
            ChannelsFirebaseFunctions.call(callable!!, params) { result ->
                result.fold(
                    onSuccess = {
                        val link = (it as HashMap<*, *>?)?.get("short_link") as? String
                        if (link != null) {
                            copyToClipboard(link)
                        } else {
                            showFailure(ChannelsError("short_link missing in response"))
                        }
                    },
                    onFailure = {
                        showFailure(it)
                    },
                )
            }
        } else {
            copyToClipboard(shortLink)
        }
    }

    private const val TAG = "DynamicLinkGenerator"
}
