/*
 * Holds one debug menu entry: its label, a toggle flag, and optional click and toggle callbacks,
 * which the perform methods invoke and which do nothing when null.
 */
package co.prisator.channels.ui.debugSettings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import co.prisator.channels.models.Channel

open class DebugSetting(
    val settingDescription: String,
    val toggleEnabled: Boolean = false,
    private val action: ((Channel, AppCompatActivity) -> Unit)? = null,
    val toggleAction: ((Boolean) -> Unit)? = null,
) : ViewModel() {

    fun performAction(channel: Channel, activity: AppCompatActivity) {
        action?.invoke(channel, activity)
    }

    fun performToggleAction(isEnabled: Boolean) {
        toggleAction?.invoke(isEnabled)
    }
}
