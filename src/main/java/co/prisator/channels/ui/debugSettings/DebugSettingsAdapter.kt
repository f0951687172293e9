/*
 * Shows a list of DebugSetting rows in a RecyclerView and reports row taps and toggle taps to a
 * DebugSettingsAdapterListener. The adapter keeps no state beyond the list it is given. Each cell
 * fills its text and toggle from the setting at its position, and the click listeners are wired at
 * bind time so they capture that setting.
 */
package co.prisator.channels.ui.debugSettings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView

import co.prisator.channels.R
import co.prisator.channels.ui.ArrayListAdapter

class DebugSettingsAdapter(
    private val _context: Context,
    private val _settings: List<DebugSetting>,
    private val _listener: DebugSettingsAdapterListener
) : RecyclerView.Adapter<DebugSettingsAdapter.DebugSettingCell>() {

    override fun getItemCount(): Int =
        _settings.size

    /**
     * Listeners are set again on every bind because recycled cells move between positions, and a
     * listener set once at creation would report a stale setting.
     */
    override fun onBindViewHolder(cell: DebugSettingCell, position: Int) {
        val setting = _settings[position]
        cell.onBindViewHolder(setting)
        cell.itemView.setOnClickListener { _listener.onDebugSettingClicked(setting) }
        cell.toggleButton.setOnClickListener {
            // A ToggleButton flips its checked state before its click listener runs, so isChecked
            // here is already the new state.
            _listener.onDebugSettingToggled(setting, cell.toggleButton.isChecked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugSettingCell =
        DebugSettingCell(
            LayoutInflater.from(_context)
                .inflate(R.layout.view_holder_debug_setting, parent, false)
        )

    inner class DebugSettingCell(itemView: View) : ArrayListAdapter.ViewHolder<DebugSetting>(itemView) {

        private val _descriptionTextView = itemView.findViewById<TextView>(R.id.debug_setting_cell_description)
        val toggleButton = itemView.findViewById<ToggleButton>(R.id.debug_setting_toggle)

        override fun onBindViewHolder(viewModel: DebugSetting) {
            _descriptionTextView.text = viewModel.settingDescription

            if (viewModel.toggleAction != null) {
                toggleButton.visibility = View.VISIBLE
                toggleButton.isChecked = viewModel.toggleEnabled
            } else {
                toggleButton.visibility = View.INVISIBLE
            }
        }
    }
}
