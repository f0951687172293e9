/*
 * Exposes the given activity's ViewModelStore as a function, read afresh on each call.
 */
package co.prisator.channels.datalayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }}
