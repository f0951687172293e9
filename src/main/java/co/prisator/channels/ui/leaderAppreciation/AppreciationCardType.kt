/*
 * Maps a card type string to its card drawable; any unmatched string falls back to the general
 * card image.
 */
package co.prisator.channels.ui.leaderAppreciation

import co.prisator.channels.R

object AppreciationCardType {
    fun cardImage(type: String) = when (type) {
        "thankful" -> R.drawable.appreciation_card_thankful
        "grateful" -> R.drawable.appreciation_card_grateful
        "inspire" -> R.drawable.appreciation_card_inspire
        else -> R.drawable.appreciation_card_general
    }
}
