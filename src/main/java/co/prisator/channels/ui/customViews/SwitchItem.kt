/*
 * Shows a row with a title and a toggle switch whose checked state is bound to Boolean LiveData
 * through bindSwitch. configure sets the title, makes that binding and attaches a
 * SwitchItemDelegate, which is told of each change to the checked state.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import co.prisator.channels.databinding.SwitchItemBinding
import co.prisator.channels.datalayer.bindSwitch

class SwitchItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val _title: TextView by lazy { _binding.switchItemText }
    private val _switch: SwitchCompat by lazy { _binding.switchItemToggle }

    /**
     * Assigned in init, before any of the lazy views above is read.
     */
    private lateinit var _binding: SwitchItemBinding

    init {
        _binding = SwitchItemBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )
    }

    fun configure(
        lifecycleOwner: LifecycleOwner,
        liveData: LiveData<Boolean>,
        title: String,
        delegate: SwitchItemDelegate
    ) {
        _title.text = title
        liveData.bindSwitch(lifecycleOwner, _switch)

        // OnCheckedChangeListener fires on every change of the checked state, including changes
        // made in code through setChecked, not only on user taps.
        _switch.setOnCheckedChangeListener { _, isChecked ->
            delegate.onItemSelected(isChecked)
        }
    }
}
