package co.prisator.channels.datalayer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the owner's view model of type VM. The factory only runs when the owner's store has no
 * instance yet, so after recreation the existing view model is reused.
 */
inline fun <reified VM : ViewModel> ViewModelStoreOwner.viewModel(crossinline factory: () -> VM): VM =
    ViewModelLazy(
        VM::class,
        OwnerViewModelStoreProvider { this },
        {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
            }
        }
    ).value
