/*
 * Shows a row of overlapping agent avatars inside a FrameLayout. setConfig must be called before
 * renderAgents; the Config decides which AvatarView layout is inflated and may override the
 * overlap fraction. renderAgents filters and trims the agent list, returns early when the visible
 * list is unchanged, and otherwise rebuilds every avatar view in an order chosen by mode and
 * count. HeaderAvatar inflates each AvatarView and, once it is measured, sets its square size,
 * horizontal offset and elevation from its position.
 */
package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import androidx.core.view.doOnPreDraw
import com.melvinia.beacon.ui.R
import extensions.dpToPx
import extensions.hide
import model.Agent
import model.AgentList

internal class AgentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var config: Config
    private var currentAgents: List<Agent> = emptyList()
    /**
     * Fraction of an avatar's width by which each following avatar overlaps the previous one; the
     * setter throws IllegalArgumentException for values outside [0,1].
     */
    private var avatarOverlapPercentage = DEFAULT_AVATAR_OVERLAP_PERCENTAGE
        set(value) {
            require(value in 0f..1f) { "The avatarOverlapPercentage must be a number contained in [0,1]" }
            field = value
        }

    sealed class Config {

        abstract val avatarOverlapPercentage: Float?

        data class SimpleMode(
            @LayoutRes val itemLayoutRes: Int,
            override val avatarOverlapPercentage: Float? = null,
        ) : Config()

        data class AdaptiveMode(
            @LayoutRes val singleLayoutRes: Int,
            @LayoutRes val evenOddLayoutRes: Int,
            override val avatarOverlapPercentage: Float? = null,
        ) : Config() {

            companion object {
                /**
                 * Preset that uses the library's single and even/odd avatar layouts and keeps the
                 * current overlap fraction.
                 */
                val HEADER = AdaptiveMode(
                    singleLayoutRes = R.layout.hs_beacon_view_avatar_single,
                    evenOddLayoutRes = R.layout.hs_beacon_view_avatar_even_odd
                )
            }
        }
    }

    init {
        // Lets overlapping or elevated avatars draw outside their own bounds and this view's
        // padding.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * A null overlap leaves the previous fraction in place, so switching configs does not reset it
     * to the 0.15 default.
     */
    fun setConfig(config: Config) {
        val overlap = config.avatarOverlapPercentage
        if (overlap != null) {
            avatarOverlapPercentage = overlap
        }
        this.config = config
    }

    fun renderAgents(
        agents: AgentList,
        enterAnimation: (View) -> Unit = {},
        agentsWithAvatarOnly: Boolean = true,
        hideIfEmpty: Boolean = true,
        @IntRange(from = 0, to = Long.MAX_VALUE) maxVisibleAgents: Int = DEFAULT_MAX_VISIBLE_AGENTS
    ) {
        // Throws IllegalStateException when no config has been set, because every render path
        // reads it.
        check(::config.isInitialized) { "You must call setConfig first!" }

        val newAgents = if (agentsWithAvatarOnly) {
            agents.onlyAvatarUrl()
        } else {
            agents.all()
        }

        // An unchanged list keeps the existing views and does not replay enterAnimation.
        // The bound is capped at the list size, so fewer agents than maxVisibleAgents does not
        // throw.
        val visibleAgents = newAgents.subList(0, maxVisibleAgents.coerceAtMost(newAgents.size))
        val isTheSameList = currentAgents == visibleAgents
        if (isTheSameList) return

        currentAgents = visibleAgents

        removeAllViews()
        val total = currentAgents.size

        when {
            total == 0 -> {
                if (hideIfEmpty) {
                    hide()
                }
                return
            }
            // SimpleMode is tested before the single-agent case, so the SINGLE path and its
            // AdaptiveMode cast in addView are reached only in adaptive mode; a lone agent in
            // SimpleMode uses the item layout.
            config is Config.SimpleMode -> renderSimpleMode()
            total == 1 -> renderSingle()
            total % 2 == 0 -> renderEven()
            else -> renderOdd()
        }

        // An empty list may have hidden the view before.
        visibility = VISIBLE
        enterAnimation(this)
    }

    /**
     * Builds the avatar for currentAgents[position], binds its image or initials, and attaches it
     * to this view.
     */
    private fun addView(
        type: HeaderAvatar.Type = HeaderAvatar.Type.REGULAR,
        position: Int = 0,
        relativeElevationPosition: Int = 0
    ) {
        val view = when (type) {
            HeaderAvatar.Type.SINGLE -> {
                HeaderAvatar.single(
                    this,
                    config as Config.AdaptiveMode
                )
            }
            HeaderAvatar.Type.REGULAR -> {
                HeaderAvatar.regular(
                    parent = this,
                    config = config,
                    position = position,
                    overlapPercentage = avatarOverlapPercentage,
                    relativeElevationPosition = relativeElevationPosition
                )
            }
        }

        val agent = currentAgents[position]
        view.renderAvatarOrInitials(agent.avatarUrl, agent.initials)

        // Resolves to ViewGroup.addView(View), not this overload, because the argument is a View.
        addView(view)
    }

    private fun renderSimpleMode() {
        renderEven()
    }

    private fun renderSingle() {
        addView(HeaderAvatar.Type.SINGLE)
    }

    private fun renderEven() {
        currentAgents.indices.forEach { index ->
            addView(position = index)
        }
    }

    private fun renderOdd() {
        val total = currentAgents.size
        val centerIndex = total - 1
        // With five agents, centerIndex is 4 and end is 2. Positions 0 and 4 get elevation 4dp,
        // positions 1 and 3 get 8dp, and position 2 gets (5+1)*4 = 24dp.
        val end = centerIndex / 2

        // Avatars from both ends share an elevation; the middle one is added last, on top.
        for (i in 0 until end) {
            addView(position = i, relativeElevationPosition = i)
            addView(position = centerIndex - i, relativeElevationPosition = i)
        }

        addView(position = end, relativeElevationPosition = total)
    }

    object HeaderAvatar {

        enum class Type {
            REGULAR,
            SINGLE
        }

        fun single(parent: ViewGroup, config: Config.AdaptiveMode) =
            create(parent, config.singleLayoutRes)

        fun regular(
            parent: ViewGroup,
            config: Config,
            position: Int,
            overlapPercentage: Float,
            relativeElevationPosition: Int
        ): AvatarView {
            // The when is exhaustive over the sealed Config, so a new subclass must be handled
            // here.
            val layoutRes = when (config) {
                is Config.SimpleMode -> config.itemLayoutRes
                is Config.AdaptiveMode -> config.evenOddLayoutRes
            }

            return create(parent, layoutRes, overlapPercentage, position, relativeElevationPosition)
        }

        private fun create(
            parent: ViewGroup,
            @LayoutRes layoutRes: Int,
            overlapPercentage: Float = 0f,
            position: Int = 0,
            relativeElevationPosition: Int = 0
        ): AvatarView {
            // attachToRoot is false so that AgentsView attaches the view itself.
            return LayoutInflater.from(parent.context)
                .inflate(layoutRes, parent, false)
                .apply {
                    // Throws IllegalStateException when the layout's root view is not an
                    // AvatarView.
                    check(this is AvatarView) {
                        "The layout provided to AgentsView must be an AvatarView"
                    }

                    // The width is known only after measurement, so the size, offset and elevation
                    // are applied just before the first draw.
                    doOnPreDraw {
                        val avatarView = it as AvatarView
                        val size = avatarView.width
                        // Example: width 40, overlap 0.15 and position 2 give 12 here, so the
                        // final marginStart is 80 - 12 = 68. Each avatar therefore advances 34 px
                        // instead of 40.
                        val marginStart = (size * overlapPercentage * position).toInt()
                        avatarView.layoutParams = FrameLayout.LayoutParams(size, size).apply {
                            this.marginStart = (size * position - marginStart).coerceAtLeast(0)
                        }
                        // Elevation grows by DEFAULT_ELEVATION_MULTIPLIER dp per relative step,
                        // starting at one step for index 0.
                        avatarView.setAvatarElevation(dpToPx((relativeElevationPosition + 1) * DEFAULT_ELEVATION_MULTIPLIER))
                    }
                } as AvatarView
        }
    }

    companion object {
        private const val DEFAULT_AVATAR_OVERLAP_PERCENTAGE = 0.15f
        private const val DEFAULT_ELEVATION_MULTIPLIER = 4
        private const val DEFAULT_MAX_VISIBLE_AGENTS = 5
    }
}
