/*
 * Displays a numeric badge count and hides itself when the count is below one or the badge-count
 * feature is off.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import co.prisator.channels.databinding.BadgeViewBinding
import co.prisator.channels.datalayer.FeatureManager

class BadgeView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val _binding =
        BadgeViewBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )
    private val badgeTextView by lazy { _binding.badgeTextView }

    fun configure(badgeCount: Int) {
        // When hidden, the text is left untouched. For example, 0 or -3 hide the badge, while 5
        // shows "5" only if FeatureManager.badgeCounts.enabled is true.
        if (badgeCount < 1) {
            visibility = GONE
            return
        }
        badgeTextView.text = badgeCount.toString()
        visibility = if (FeatureManager.badgeCounts.enabled) VISIBLE else GONE
    }
}
