/*
 * Shows a two-button dialog whose title and message come from the chosen ErrorType. The choice
 * reaches completionHandler as true for the positive button and false for the negative one, and
 * the dialog is dismissed after the handler returns.
 */
package co.prisator.channels.ui.customViews

import android.app.Activity
import android.app.AlertDialog
import co.prisator.channels.R

class DialogError(
    activity: Activity,
    errorType: ErrorType,
    completionHandler: (Boolean) -> Unit
) : AlertDialog(activity) {

    /**
     * Each constant pairs a title string resource with a message string resource; the button
     * labels are the same for every type.
     */
    enum class ErrorType (val titleRes: Int, val msgRes: Int) {
        RECORD(R.string.camera_permission_error_title, R.string.camera_permission_error_msg),
        DELETE(R.string.bookmarks_delete_alert_title, R.string.bookmarks_delete_alert_msg),
        INVALID_LINK(R.string.share_link_invalid_title, R.string.share_link_invalid_description)
    }

    init {
        val dialog = AlertDialog.Builder(context)
            .setMessage(context.getString(errorType.msgRes))
            .setTitle(context.getString(errorType.titleRes))
            .setPositiveButton(context.getString(R.string.contacts_settings)) { dialog, _ ->
                completionHandler(true)
                dialog.dismiss()
            }
            .setNegativeButton(context.getString(R.string.bookmarks_cancel_action_alert)) { dialog, _ ->
                completionHandler(false)
                dialog.dismiss()
            }
            .create()

        // Nothing is shown for a destroyed activity, and in that case completionHandler is never
        // called.
        if (!activity.isDestroyed) {
            dialog.show()
        }
    }
}
