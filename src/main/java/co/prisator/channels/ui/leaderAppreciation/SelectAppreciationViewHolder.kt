/*
 * Finds banner_icon once per holder; each bind shows the image resource that
 * AppreciationCardType.cardImage returns for the string.
 */
package co.prisator.channels.ui.leaderAppreciation

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R

class SelectAppreciationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val image: ImageView = itemView.findViewById(R.id.banner_icon)

    fun onBind(appreciation: String) {
        image.setImageResource(AppreciationCardType.cardImage(appreciation))
    }
}
