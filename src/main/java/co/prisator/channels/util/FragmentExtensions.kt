/*
 * Shows a dialog after a permission was refused, offering to open this app's system settings page
 * or to cancel.
 */
package co.prisator.channels.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import co.prisator.channels.R

fun Fragment.showPermissionDeniedDialog(titleRes: Int, messageRes: Int, completionHandler: (() -> Unit)) {
    AlertDialog.Builder(requireContext())
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(R.string.go_to_settings) { _, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package URI makes the settings screen open on this app's own details page.
                intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                startActivity(intent)
                // Both buttons call completionHandler, the positive one after starting settings.
                // Closing the dialog another way, such as with back, does not call it.
                completionHandler()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                completionHandler()
            }
            .show()
}
