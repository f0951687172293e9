package co.prisator.channels.ui

import androidx.lifecycle.ViewModelProvider

/**
 * An intermediate between a cell model and the ViewModelProvider.Factory used to create
 * the ViewModel bound to the ViewHolder. Besides the factory it supplies the ViewModel
 * class it produces and an ID to differentiate instances that are equivalent.
 */
interface ViewModelProviderFactory<T, VM> {
    val viewModelClass: Class<VM>

    fun create(model: T): ProviderFactory<T>

    /**
     * Tells apart model instances that are otherwise equivalent, so each gets its own ViewModel.
     */
    fun getId(model: T): String

    interface ProviderFactory<T> : ViewModelProvider.Factory {}
}
