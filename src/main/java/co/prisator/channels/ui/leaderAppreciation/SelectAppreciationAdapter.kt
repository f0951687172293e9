/*
 * Lists appreciation card types by their string keys in a RecyclerView. The item count is the list
 * size, and each position passes its string to a view holder that draws the matching card image.
 */
package co.prisator.channels.ui.leaderAppreciation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R

internal class SelectAppreciationAdapter(private val appreciations: List<String>) :
    RecyclerView.Adapter<SelectAppreciationViewHolder>() {

    override fun getItemCount(): Int {
        return appreciations.size
    }

    override fun onBindViewHolder(holder: SelectAppreciationViewHolder, position: Int) {
        holder.onBind(appreciations[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectAppreciationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the cell itself.
        val cell = layoutInflater.inflate(R.layout.adapter_select_appreciation, parent, false)
        return SelectAppreciationViewHolder(cell)
    }
}
