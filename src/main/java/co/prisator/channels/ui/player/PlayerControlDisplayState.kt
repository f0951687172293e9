/*
 * Pairs each control state (play, pause, replay) with the drawable resource shown for it.
 */
package co.prisator.channels.ui.player

import co.prisator.channels.R

enum class PlayerControlDisplayState(val resource: Int) {
    PLAY(R.drawable.ic_play),
    PAUSE(R.drawable.ic_pause),
    REPLAY(R.drawable.ic_replay),
}
