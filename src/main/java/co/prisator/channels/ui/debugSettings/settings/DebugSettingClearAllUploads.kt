/*
 * Debug action that asks the upload service to clear its uploads, then shows a short toast on the
 * passed activity; the channel argument is ignored.
 */
package co.prisator.channels.ui.debugSettings.settings

import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.debugSettings.DebugSetting

class DebugSettingClearAllUploads : DebugSetting("Clear all uploads", false, { _: Channel, activity: AppCompatActivity ->
    ChannelsApplicationManager.uploadService.clearUploads()
    Toast.makeText(activity, "Uploads cleared", Toast.LENGTH_SHORT).show()
})
