/*
 * Shows a row with a title and the current choice, and opens a list dialog of choices when tapped.
 * The current choice arrives as LiveData holding a key of selectionMap, and the row displays the
 * value for that key. Picking an entry in the dialog passes the chosen value, not its key, to the
 * SelectionItemDelegate and shows that value in the row at once.
 */
package co.prisator.channels.ui.customViews

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import co.prisator.channels.databinding.SelectionItemBinding

class SelectionItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val _root: View by lazy { _binding.selectionItemRoot }
    private val _title: TextView by lazy { _binding.selectionItemTitle }
    private val _selection: TextView by lazy { _binding.selectionItemText }

    /**
     * Assigned in init; the lazy views above are read only after that.
     */
    private lateinit var _binding: SelectionItemBinding

    init {
        _binding = SelectionItemBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )
    }

    fun configure(
        lifecycleOwner: LifecycleOwner,
        liveData: LiveData<String>,
        title: String,
        activity: Activity,
        selectionMap: Map<String, String>,
        listener: SelectionItemDelegate
    ) {
        // The dialog entries are the map's values, in the map's iteration order.
        _root.setOnClickListener {
            showListDialog(
                activity,
                title,
                selectionMap.values.toTypedArray(),
                listener
            )
        }

        _title.text = title

        liveData.observe(lifecycleOwner) {
            // Removes every "On " from the value. For example, key "a" mapped to "On weekdays"
            // shows "weekdays", and a key missing from the map sets null text.
            _selection.text = selectionMap[it]?.replace("On ", "")
        }
    }

    private fun showListDialog(
        activity: Activity,
        listTitle: String,
        listEntries: Array<String>,
        itemSelectedListener: SelectionItemDelegate
    ) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(listTitle)
        builder.setItems(listEntries) { _, index: Int ->
            itemSelectedListener.onItemSelected(listEntries[index])
            // The tapped value is shown as is, without the "On " removal that LiveData updates
            // get.
            _selection.text = listEntries[index]
        }
        builder.create().show()
    }
}
