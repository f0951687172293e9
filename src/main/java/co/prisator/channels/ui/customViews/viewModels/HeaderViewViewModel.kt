/*
 * Holds display state for a header bar. The back and action configurations given at construction
 * become fixed visibility flags and an action label, while the active states of the back and
 * action buttons stay writable through setters that observers of either field name see.
 */
package co.prisator.channels.ui.customViews.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.prisator.channels.ui.customViews.HeaderViewResourceProviderIntf

class HeaderViewViewModel(
    backConfiguration: BackConfiguration,
    val headerTitle: LiveData<String>,
    private val actionConfiguration: ActionConfiguration,
    private val _resourceProvider: HeaderViewResourceProviderIntf
) : ViewModel() {

    enum class BackConfiguration {
        NONE, ARROW, CANCEL, CLOSE,
    }

    enum class ActionConfiguration {
        NONE, SHARE, SEND, SAVE,
    }

    /**
     * At most one of the three back flags is true, since each compares to a different value; NONE
     * leaves all false.
     */
    val showBackArrow: MutableLiveData<Boolean> by lazy {
        MutableLiveData(backConfiguration == BackConfiguration.ARROW)
    }

    val showCancel: MutableLiveData<Boolean> by lazy {
        MutableLiveData(backConfiguration == BackConfiguration.CANCEL)
    }

    /**
     * Each call builds a new LiveData with the string read at that moment; NONE falls through to
     * the share text.
     */
    fun getActionButtonText(): LiveData<String> {
        return when (actionConfiguration) {
            ActionConfiguration.SEND -> MutableLiveData(_resourceProvider.sendString)
            ActionConfiguration.SAVE -> MutableLiveData(_resourceProvider.saveString)
            else -> MutableLiveData(_resourceProvider.shareString)
        }
    }

    val showClose: MutableLiveData<Boolean> by lazy {
        MutableLiveData(backConfiguration == BackConfiguration.CLOSE)
    }

    /**
     * True for every configuration but NONE.
     */
    val showAction: MutableLiveData<Boolean> by lazy {
        MutableLiveData(listOf(ActionConfiguration.SHARE, ActionConfiguration.SEND, ActionConfiguration.SAVE).contains(actionConfiguration))
    }

    val _showBackActive: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(true)
    }

    /**
     * Reading _showBackActive here runs its lazy initializer during construction, so both names
     * hold one object.
     */
    val showBackActive: MutableLiveData<Boolean> = _showBackActive

    fun setShowBackActive(show: Boolean) {
        _showBackActive.value = show
    }

    val _showActionButtonActive: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(false)
    }

    val showActionButtonActive: MutableLiveData<Boolean> = _showActionButtonActive

    fun setShowActionButtonActive(show: Boolean) {
        _showActionButtonActive.value = show
    }
}
