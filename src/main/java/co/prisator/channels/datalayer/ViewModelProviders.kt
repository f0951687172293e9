package co.prisator.channels.datalayer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A lazy view model of type VM in the owner's store. The factory only runs when the store has no
 * instance yet, so after recreation value returns the existing view model.
 */
inline fun <reified VM : ViewModel> ViewModelStoreOwner.viewModel(crossinline factory: () -> VM): ViewModelLazy<VM> =
    ViewModelLazy(
        VM::class,
        OwnerViewModelStoreProvider { this },
        {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
            }
        }
    )
