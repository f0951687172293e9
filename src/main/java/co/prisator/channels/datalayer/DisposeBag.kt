/*
 * Tracks observers attached to LiveData so they can all be detached with one clear() call. Each
 * bind attaches the observer right away and records it under its LiveData.
 */
package co.prisator.channels.datalayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class DisposeBag {
    private val _observers = mutableMapOf<LiveData<*>, MutableList<Observer<*>>>()

    /**
     * Removes every recorded observer and then empties the map, so a second call does nothing.
     */
    fun clear() {
        _observers.forEach { (data, observers) ->
            observers.forEach {
                @Suppress("UNCHECKED_CAST")
                (data as LiveData<Any?>).removeObserver(it as Observer<Any?>)
            }
        }
        _observers.clear()
    }

    /**
     * LiveData also detaches this observer when the owner is destroyed; clear removes any that are
     * still attached.
     */
    fun bind(liveData: LiveData<*>, lifecycleOwner: LifecycleOwner, observer: Observer<*>) {
        _observers.getOrPut(liveData) {
            mutableListOf()
        }.apply {
            @Suppress("UNCHECKED_CAST")
            liveData.observe(lifecycleOwner, observer as Observer<Any?>)
            add(observer)
        }
    }

    /**
     * An observer attached here stays attached until clear() is called.
     */
    fun bind(liveData: LiveData<*>, observer: Observer<*>) {
        _observers.getOrPut(liveData) {
            mutableListOf()
        }.apply {
            @Suppress("UNCHECKED_CAST")
            liveData.observeForever(observer as Observer<Any?>)
            add(observer)
        }
    }
}
