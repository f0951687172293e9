/*
 * The callback contract that SubscriptionEndedView uses to report visit-button taps, passing the
 * channel or null.
 */
package co.prisator.channels.ui.subscriptionEnded

import co.prisator.channels.models.Channel
import co.prisator.channels.ui.main.BaseNoChannelAccessViewDelegate

/**
 * Used by [SubscriptionEndedView].
 */
interface SubscriptionEndedViewDelegate : BaseNoChannelAccessViewDelegate {

    fun subscriptionEndedVisitButtonPressed(channel: Channel?)
}
