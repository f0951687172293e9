// Stand-in for the support-chat SDK's avatar view (com.melvinia.beacon.internal.presentation.common.widget), which no
// registry serves: an agent's photo (through Fresco) or, without one, the agent's initials. Views are built in code.
package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val initialsView = TextView(context).apply { gravity = Gravity.CENTER }
    private var photoView: SimpleDraweeView? = null

    init {
        addView(initialsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun renderAvatarOrInitials(avatarUrl: String?, initials: String) {
        if (avatarUrl.isNullOrEmpty()) {
            photoView?.visibility = GONE
            initialsView.text = initials
            initialsView.visibility = VISIBLE
        } else {
            val photo = photoView ?: SimpleDraweeView(context).also {
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                photoView = it
            }
            photo.setImageURI(avatarUrl)
            photo.visibility = VISIBLE
            initialsView.visibility = GONE
        }
    }

    fun setAvatarElevation(elevation: Float) {
        this.elevation = elevation
    }
}
