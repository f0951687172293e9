// Stand-in for the support-chat SDK's escalation buttons (escalation.SearchFallbackButton), which no registry serves:
// a search button and a talk-to-us button added at the bottom of the screen of the view's activity. Built in code.
package escalation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

class SearchFallbackButton(context: Context) : LinearLayout(context) {

    private val searchButton = Button(context).apply { setText(android.R.string.search_go) }
    private val talkButton = Button(context).apply { text = "Talk to us" }

    init {
        orientation = HORIZONTAL
        addView(searchButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(talkButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /** Wires the buttons and adds them to the activity's content; onAdded runs once they are added. */
    fun show(searchClick: (View) -> Unit, talkClick: (View) -> Unit, onAdded: () -> Unit) {
        searchButton.setOnClickListener { searchClick(it) }
        talkButton.setOnClickListener { talkClick(it) }
        val content = findActivity(context)?.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.addView(
            this,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
        )
        onAdded()
    }

    private fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
