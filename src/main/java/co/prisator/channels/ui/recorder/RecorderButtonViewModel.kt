/*
 * Holds the record button's display state as LiveData. recordStart, recordStop and reset change
 * that state, and RecorderButtonView observes it. The start button's drawable comes from mapping
 * the recorder state stream, and a feature flag chooses between per-mode icons and a single
 * selector. The progress bar is shown during a recording only when maxDuration has a finite limit.
 */
package co.prisator.channels.ui.recorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import co.prisator.channels.R
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel

class RecorderButtonViewModel(
    private val _recorderState: LiveData<RecorderState>,
    val maxDuration: Int,
    repositoryBundle: RepositoryBundleIntf,
) : RepositoryViewModel(repositoryBundle) {

    private val _showRecordStartButton = MutableLiveData(true) // default to true
    private val _showRecordStopButton = MutableLiveData(false) // default to false
    private val _hideProgressBar = MutableLiveData(true) // default to true
    private val _progress = MutableLiveData(0)

    val showRecordStartButton: LiveData<Boolean>
        get() = _showRecordStartButton
    val showRecordStopButton: LiveData<Boolean>
        get() = _showRecordStopButton
    val hideProgressBar: LiveData<Boolean>
        get() = _hideProgressBar
    /**
     * The property is lazy so the map is built once. The feature flag is checked again on every
     * emitted state, and PHOTO reuses the audio drawable.
     */
    val startRecordRes: LiveData<Int> by lazy {
        _recorderState.map {
            if (FeatureManager.photoCommentV2.enabled) {
                when (it) {
                    RecorderState.AUDIO -> {
                        R.drawable.ic_start_audio_recording
                    }
                    RecorderState.VIDEO -> {
                        R.drawable.ic_start_video_recording
                    }
                    RecorderState.PHOTO -> {
                        R.drawable.ic_start_audio_recording
                    }
                }
            } else {
                R.drawable.ic_record_background_selector
            }

        }
    }

    fun recordStart() {
        // Integer.MAX_VALUE marks no time limit: with 30000 the bar is shown, and with MAX_VALUE
        // it stays hidden.
        updateHideProgressBar(maxDuration == Integer.MAX_VALUE)
        _showRecordStartButton.value = false
        _showRecordStopButton.value = true
    }

    fun recordStop() {
        // The bar is hidden again once recording stops, whatever the limit.
        updateHideProgressBar(true)
        _showRecordStartButton.value = true
        _showRecordStopButton.value = false
    }

    /**
     * Reset leaves the same visible state as recordStop: start button shown, stop button and
     * progress bar hidden.
     */
    fun reset() {
        updateHideProgressBar(true)
        _showRecordStartButton.value = true
        _showRecordStopButton.value = false
    }

    fun updateHideProgressBar(shouldHide: Boolean) {
        _hideProgressBar.value = shouldHide
    }
}
