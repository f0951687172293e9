/*
 * Holds a target screen and its string arguments, and rejects an article or search screen whose
 * first argument is missing or empty, so any instance of those screens that exists has passed that
 * check.
 */
package com.melvinia.beacon.internal.core.model

import com.melvinia.beacon.model.BeaconScreens
import app.beacon.state.LoggingIllegalStateException
import java.io.Serializable

internal data class BeaconScreenSelector(
    val screen: BeaconScreens = BeaconScreens.DEFAULT,
    val args: List<String> = emptyList()
) : Serializable {
    companion object {
        fun default() = BeaconScreenSelector(
            screen = BeaconScreens.DEFAULT,
            args = mutableListOf()
        )
    }

    /**
     * Runs on every construction, copy() included. For example ARTICLE_SCREEN with listOf("")
     * throws, while listOf("a", "") passes, because only the first argument is checked.
     */
    init {
        when (screen) {
            BeaconScreens.ARTICLE_SCREEN -> {
                if (args.isNullOrEmpty() || args[0].isEmpty()) {
                    throw LoggingIllegalStateException(
                        "You cannot open an article screen without adding an article id"
                    )
                }
            }
            BeaconScreens.SEARCH_SCREEN -> {
                if (args.isNullOrEmpty() || args[0].isEmpty()) {
                    throw LoggingIllegalStateException(
                        "You cannot open a search screen without adding a search term"
                    )
                }
            }
            else -> {
            }
        }
    }
}
