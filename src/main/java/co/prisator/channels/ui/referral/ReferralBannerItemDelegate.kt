/*
 * Receiver for the referral banner's close-button tap, invoked by ReferralBannerItem.
 */
package co.prisator.channels.ui.referral

interface ReferralBannerItemDelegate {
  fun onReferralBannerDismissed()
}
