package co.prisator.channels.datalayer

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Sets the text from a string resource id.
 */
fun LiveData<Int>.bindTextRes(
    lifecycleOwner: LifecycleOwner,
    textView: TextView,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        textView.setText(it)
    }
}

/**
 * Delivers only the first value, then removes the observer.
 */
fun <T> LiveData<T>.bindOnce(lifecycleOwner: LifecycleOwner, disposeBag: DisposeBag? = null, observer: Observer<T>) {
    bind(lifecycleOwner, disposeBag, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}

//
// Receiver forms of combine: the receiver is the first source. The package-qualified calls reach
// the plain combine functions in LiveDataBindings.kt rather than these extensions.
//
fun <A, B> LiveData<A>.combine(liveData2: LiveData<B>) = co.prisator.channels.datalayer.combine(this, liveData2)

fun <A, B, C> LiveData<A>.combine(liveData2: LiveData<B>, liveData3: LiveData<C>) =
    co.prisator.channels.datalayer.combine(this, liveData2, liveData3)

fun <A, B, C, D> LiveData<A>.combine(liveData2: LiveData<B>, liveData3: LiveData<C>, liveData4: LiveData<D>) =
    co.prisator.channels.datalayer.combine(this, liveData2, liveData3, liveData4)

fun <A, B, C, D, E, F> LiveData<A>.combine(
    liveData2: LiveData<B>,
    liveData3: LiveData<C>,
    liveData4: LiveData<D>,
    liveData5: LiveData<E>,
    liveData6: LiveData<F>
) = co.prisator.channels.datalayer.combine(this, liveData2, liveData3, liveData4, liveData5, liveData6)
