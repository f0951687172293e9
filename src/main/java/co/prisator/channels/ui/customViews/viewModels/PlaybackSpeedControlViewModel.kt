/*
 * Holds the UI state of a playback speed control as two MutableLiveData values, an engagement
 * state and a selected speed. Derived LiveData turn these into the effective playback rate, the
 * label, the text size, button enablement and the background drawable state. Click handlers change
 * state and speed through updateState and updateSpeed. Speed changes are saved to Preferences
 * under LAST_PLAYBACK_SPEED and read back as the initial speed. Outside simple mode, a main-looper
 * Handler collapses EXPANDED to ENGAGED_COLLAPSED two seconds after the last interaction, and
 * updateAutoCollapse reschedules or cancels that timer after each change.
 */
package co.prisator.channels.ui.customViews.viewModels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.R
import co.prisator.channels.platform.Preferences
import co.prisator.channels.util.pass

class PlaybackSpeedControlViewModel(
    private val simpleMode: Boolean = false,
) : ViewModel() {

    private val TAG = "PlaybackSpeedControlViewModel"
    private val TEXT_SIZE_COLLAPSE_WIDE = 12f
    private val TEXT_SIZE_COLLAPSE_NARROW = 15f
    private val TEXT_SIZE_EXPANDED = 16f
    /**
     * Serves both as the default passed to the preference read and as the fallback when that read
     * yields null.
     */
    private val DEFAULT_SPEED_SETTING = Speed.TWO_X

    enum class State {
        DISENGAGED,
        EXPANDED,
        ENGAGED_COLLAPSED,
    }

    enum class Speed(val value: Float, val text: Int) {
        ONE_5_X(1.4f, R.string.playback_speed_text_one_5),
        TWO_X(1.8f, R.string.playback_speed_text_two)
    }

    private val autocollapseHandler: Handler = Handler(Looper.getMainLooper())

    private val _state: MutableLiveData<State> by lazy { MutableLiveData(State.DISENGAGED) }
    private val _speed: MutableLiveData<Speed> by lazy { MutableLiveData(initialSpeed) }

    val speed: LiveData<Speed>
        get() = _speed

    val state: LiveData<State>
        get() = _state

    /**
     * This is the rate for the player: the selected speed's value while EXPANDED or
     * ENGAGED_COLLAPSED, otherwise 1f. For example, TWO_X while ENGAGED_COLLAPSED yields 1.8f.
     */
    val playbackSpeed: LiveData<Float> by lazy {
        _state.switchMap { state ->
            speed.map { speed ->
                if (state == State.ENGAGED_COLLAPSED || state == State.EXPANDED) {
                    speed.value
                } else {
                    1f
                }
            }
        }
    }

    val currentButtonText: LiveData<Int> by lazy {
        _speed.map { speed ->
            speed.text
        }
    }

    /**
     * The expanded state always uses 16f; collapsed uses 12f for ONE_5_X and 15f for TWO_X.
     */
    val currentTextSize: LiveData<Float> by lazy {
        speed.switchMap { speed ->
            isExpanded.map { isExpanded ->
                if (isExpanded) {
                    TEXT_SIZE_EXPANDED
                } else {
                    if (speed == Speed.ONE_5_X) {
                        TEXT_SIZE_COLLAPSE_WIDE
                    } else {
                        TEXT_SIZE_COLLAPSE_NARROW
                    }
                }
            }
        }
    }

    val fasterButtonEnabled: LiveData<Boolean> by lazy {
        canIncreaseSpeed.map { it }
    }

    /**
     * With only two speeds, faster is enabled exactly at ONE_5_X and slower exactly at TWO_X.
     */
    val slowerButtonEnabled: LiveData<Boolean> by lazy {
        canIncreaseSpeed.map { !it }
    }

    /**
     * Negative attribute ids mark a state as absent in the drawable state set, so DISENGAGED is
     * neither checked nor selected and ENGAGED_COLLAPSED is checked but not selected.
     */
    val backgroundImageState: LiveData<IntArray> by lazy {
        state.map { state ->
            when (state) {
                State.DISENGAGED -> intArrayOf(
                    -android.R.attr.state_checked,
                    -android.R.attr.state_selected
                )
                State.EXPANDED -> intArrayOf(
                    android.R.attr.state_checked,
                    android.R.attr.state_selected
                )
                State.ENGAGED_COLLAPSED -> intArrayOf(
                    android.R.attr.state_checked,
                    -android.R.attr.state_selected
                )
            }
        }
    }

    val isExpanded: LiveData<Boolean> by lazy {
        state.map { state ->
            state == State.EXPANDED
        }
    }

    private val canIncreaseSpeed: LiveData<Boolean> by lazy {
        speed.map { speed ->
            speed.value < Speed.TWO_X.value
        }
    }

    /**
     * Maps the stored ordinal back to a Speed, falling back to the default when the preference
     * value is null.
     */
    private val initialSpeed: Speed
        get() = (Preferences.instance
            .getInteger("LAST_PLAYBACK_SPEED", DEFAULT_SPEED_SETTING.ordinal)
            .value
            ?.let {
                Speed.values()[it]
            }
            ?: DEFAULT_SPEED_SETTING)

    fun autocollapseAfterDelay() {
        // Clearing first keeps at most one pending collapse, so each interaction restarts the
        // two-second window.
        cancelAutocollapse()
        autocollapseHandler.postDelayed(
            {
                when (state.value) {
                    State.EXPANDED -> updateState(State.ENGAGED_COLLAPSED)
                    else -> pass
                }
                // After collapsing, the state is no longer EXPANDED, so this cancels rather than
                // reschedules.
                updateAutoCollapse()
            },
            2000L
        )
    }

    fun cancelAutocollapse() {
        // A null token removes every pending callback and message on this handler.
        autocollapseHandler.removeCallbacksAndMessages(null)
    }

    fun currentButtonClicked() {
        val currentState = state.value
        if (simpleMode) {
            // only toggles between disengaged and engaged
            when (currentState) {
                State.DISENGAGED -> updateState(State.ENGAGED_COLLAPSED)
                State.EXPANDED, State.ENGAGED_COLLAPSED -> updateState(State.DISENGAGED)
                else -> { /* no-op */ }
            }
        } else {
            // Cycles DISENGAGED to EXPANDED to ENGAGED_COLLAPSED and back, then starts or cancels
            // the collapse timer for the new state.
            when (currentState) {
                State.DISENGAGED -> updateState(State.EXPANDED)
                State.EXPANDED -> updateState(State.ENGAGED_COLLAPSED)
                State.ENGAGED_COLLAPSED -> updateState(State.DISENGAGED)
                else -> { /* no-op */ }
            }
            updateAutoCollapse()
        }
    }

    fun fasterButtonClicked() {
        speed.value?.let { speed ->
            val nextIndex: Int = speed.ordinal + 1
            // At the last Speed this does nothing, so neither the speed nor the timer changes.
            if (nextIndex < Speed.values().size) {
                updateSpeed(Speed.values()[nextIndex])
                updateAutoCollapse()
            }
        }
    }

    fun isEngaged(): Boolean {
        return state.value == State.ENGAGED_COLLAPSED || state.value == State.EXPANDED
    }

    fun saveSpeed() {
        _speed.value?.ordinal?.let { ordinal ->
            Preferences.instance.setInteger("LAST_PLAYBACK_SPEED", ordinal)
        }
    }

    fun setEngaged(value: Boolean) {
        // Writes directly, bypassing updateState and leaving any pending collapse timer untouched.
        _state.value = if (value) State.ENGAGED_COLLAPSED else State.DISENGAGED
    }

    fun slowerButtonClicked() {
        speed.value?.let { speed ->
            if (speed.ordinal > 0) {
                updateSpeed(Speed.values()[speed.ordinal - 1])
                updateAutoCollapse()
            }
        }
    }

    fun updateAutoCollapse() {
        if (!simpleMode) {
            if (state.value == State.EXPANDED) {
                autocollapseAfterDelay()
            } else {
                cancelAutocollapse()
            }
        }
    }

    fun updateSpeed(newSpeed: Speed) {
        // Saving only on an actual change avoids redundant preference writes.
        if (_speed.value != newSpeed) {
            _speed.value = newSpeed
            saveSpeed()
        }
    }

    fun updateState(state: State) {
        // Skipping equal values avoids re-emitting to observers of state and its derived LiveData.
        if (_state.value != state) {
            _state.value = state
        }
    }

    companion object {}
}
