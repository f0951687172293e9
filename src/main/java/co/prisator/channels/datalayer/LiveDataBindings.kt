/*
 * Extension functions that connect LiveData streams to Android views, menu items and Fresco image
 * views, plus a few operators (flatMap, filter, combine) for shaping streams before binding. Every
 * view binder goes through the three-argument bind, which registers through the DisposeBag when
 * one is given and otherwise observes directly on the lifecycle owner. Text, progress and
 * max-lines binders write their default into the view first, so it shows a value before the first
 * emission. Image binders build a Fresco controller or set a resource id depending on whether a
 * string starts with "res:/".
 */
package co.prisator.channels.datalayer

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.util.Linkify
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ListAdapter
import co.prisator.channels.R
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.datalayer.queryExecutor.Queryable
import co.prisator.channels.ui.customViews.BadgeView
import co.prisator.channels.ui.queryableListComponent.QueryableViewHolder
import co.prisator.channels.ui.zoomable.ZoomableDraweeView
import co.prisator.channels.util.Quadruple
import co.prisator.channels.util.Sextuple
import co.prisator.channels.util.fadeIn
import co.prisator.channels.util.fadeOut
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.util.Random
import androidx.appcompat.content.res.AppCompatResources
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor

//
// lifecycleOwner may be a fragment or the activity presenting the view
//
fun <T> LiveData<T>.bind(lifecycleOwner: LifecycleOwner, observer: Observer<T>) = bind(lifecycleOwner, null, observer)
/**
 * Central entry point for all binders: with a DisposeBag, registration is handed to the bag;
 * without one, the observer lives until the lifecycle owner is destroyed.
 */
fun <T> LiveData<T>.bind(lifecycleOwner: LifecycleOwner, disposeBag: DisposeBag?, observer: Observer<T>) {
    if (disposeBag != null) disposeBag.bind(this, lifecycleOwner, observer)
    else this.observe(lifecycleOwner, observer)
}

// Forwards every value to [other] without a lifecycle owner; the returned observer is the one registered.
fun <T> LiveData<T>.bindForever(other: MutableLiveData<T>): Observer<T> {
    // There is no lifecycle to end this subscription, so the caller must keep the returned
    // observer and pass it to removeObserver to stop forwarding.
    return Observer<T> { t -> other.value = t }.also {
        observeForever(it)
    }
}

/**
 * Each source value is swapped for a one-value MutableLiveData; when the transformation returns
 * null, an empty MutableLiveData is used, so nothing is emitted downstream for that input and
 * observers keep their last value.
 */
fun <T, U> LiveData<T>.flatMap(transformation: (T) -> U?): LiveData<U> = Transformations.switchMap(this) {
    transformation(it)?.let { u -> MutableLiveData(u) } ?: MutableLiveData<U>()
}

// Passes on the current value only when the transformation accepts it.
fun <T> LiveData<T>.filter(transformation: (T) -> Boolean) = Transformations.switchMap(this) {
    // Rejected values map to an empty MutableLiveData and emit nothing; the trailing identity
    // flatMap also drops null values, so only accepted non-null values reach observers.
    if (transformation(it)) MutableLiveData(value)
    else MutableLiveData<T>()
}.flatMap { it }

/**
 * Emits only once both sources hold a value. A new value from liveData1 rebuilds the inner map,
 * while a new value from liveData2 only re-pairs it. Example: a=1, b="x" gives (1,"x"); b="y"
 * gives (1,"y"); a=2 gives (2,"y").
 */
fun <A, B> combine(
    liveData1: LiveData<A>, liveData2: LiveData<B>
) = Transformations.switchMap(liveData1) { a ->
    Transformations.map(liveData2) { b -> Pair(a, b) }
}

/**
 * Same nesting as the pair version: liveData1 changes rebuild the whole chain, liveData2 changes
 * rebuild the liveData3 map, and nothing is emitted until all three have values.
 */
fun <A, B, C> combine(
    liveData1: LiveData<A>,
    liveData2: LiveData<B>,
    liveData3: LiveData<C>
) = Transformations.switchMap(liveData1) { a ->
    Transformations.switchMap(liveData2) { b ->
        Transformations.map(liveData3) { c -> Triple(a, b, c) }
    }
}

/**
 * Four-level nesting of switchMap ending in map; an emission needs a value from every source, and
 * the result is a Quadruple in argument order.
 */
fun <A, B, C, D> combine(
    liveData1: LiveData<A>,
    liveData2: LiveData<B>,
    liveData3: LiveData<C>,
    liveData4: LiveData<D>
) = Transformations.switchMap(liveData1) { a ->
    Transformations.switchMap(liveData2) { b ->
        Transformations.switchMap(liveData3) { c ->
            Transformations.map(liveData4) { d -> Quadruple(a, b, c, d) }
        }
    }
}

/**
 * Six-level nesting of switchMap ending in map; the outermost source change resubscribes all five
 * inner sources, and the result is a Sextuple in argument order.
 */
fun <A, B, C, D, E, F> combine(
    liveData1: LiveData<A>,
    liveData2: LiveData<B>,
    liveData3: LiveData<C>,
    liveData4: LiveData<D>,
    liveData5: LiveData<E>,
    liveData6: LiveData<F>
) = Transformations.switchMap(liveData1) { a ->
    Transformations.switchMap(liveData2) { b ->
        Transformations.switchMap(liveData3) { c ->
            Transformations.switchMap(liveData4) { d ->
                Transformations.switchMap(liveData5) { e ->
                    Transformations.map(liveData6) { f ->
                        Sextuple(a, b, c, d, e, f)
                    }
                }
            }
        }
    }
}

fun LiveData<String>.bind(
    lifecycleOwner: LifecycleOwner,
    textView: TextView?,
    disposeBag: DisposeBag? = null,
    defaultValue: String = ""
) {
    // The default is written before observing, so the view never shows stale text while waiting
    // for the first value.
    textView?.text = defaultValue
    bind(lifecycleOwner, disposeBag) {
        // A null emission falls back to the default rather than clearing the view.
        textView?.text = it ?: defaultValue
    }
}

fun LiveData<Spannable>.bind(
    lifecycleOwner: LifecycleOwner,
    textView: TextView?,
    disposeBag: DisposeBag? = null,
    defaultValue: Spannable = SpannableString("")
) {
    // The SPANNABLE buffer type keeps the text's spans editable inside the TextView.
    textView?.setText(defaultValue, TextView.BufferType.SPANNABLE)
    bind(lifecycleOwner, disposeBag) {
        textView?.setText(it, TextView.BufferType.SPANNABLE)
    }
}

fun LiveData<Spanned>.bind(
    lifecycleOwner: LifecycleOwner,
    textView: TextView,
    disposeBag: DisposeBag? = null,
    defaultValue: Spanned = SpannedString("")
) {
    textView.setText(defaultValue, TextView.BufferType.SPANNABLE)
    bind(lifecycleOwner, disposeBag) {
        // Each emission replaces the text, so link detection runs again on every value;
        // Linkify.ALL covers web URLs, email addresses and phone numbers.
        textView.setText(it, TextView.BufferType.SPANNABLE)
        textView.linksClickable = true
        Linkify.addLinks(textView, Linkify.ALL)
    }
}

fun LiveData<String>.bind(
    lifecycleOwner: LifecycleOwner,
    editText: EditText,
    disposeBag: DisposeBag? = null,
    defaultValue: String = ""
){
    // Written before observing so the field has the default even if no value ever arrives.
    editText.setText(defaultValue)
    bind(lifecycleOwner, disposeBag){
        editText.setText(it ?: defaultValue)
        // Places the cursor at the end of the new text; for "abc" the selection index becomes 3.
        editText.setSelection((it ?: defaultValue).length)
    }
}
fun LiveData<String>.bindWithLinks(
    lifecycleOwner: LifecycleOwner,
    textView: TextView,
    disposeBag: DisposeBag? = null,
    defaultValue: String = ""
) {
    textView.text = defaultValue
    bind(lifecycleOwner, disposeBag) {
        // Same null fallback as the plain text bind, followed by link detection on the new text
        // each time.
        textView.text = it ?: defaultValue
        Linkify.addLinks(textView, Linkify.ALL)
    }
}

fun LiveData<String>.bind(
    lifecycleOwner: LifecycleOwner,
    button: Button,
    disposeBag: DisposeBag? = null,
    defaultValue: String = ""
) {
    // Button text starts at the default and follows the stream, with null mapped to the default.
    button.text = defaultValue
    bind(lifecycleOwner, disposeBag) {
        button.text = it ?: defaultValue
    }
}
fun LiveData<Boolean>.bindEnabled(
    lifecycleOwner: LifecycleOwner,
    view: View,
    disposeBag: DisposeBag? = null
) {
    // Applies the Boolean directly to isEnabled on each emission; there is no default before the
    // first value.
    bind(lifecycleOwner, disposeBag) { enabled ->
        view.isEnabled = enabled
    }
}

fun LiveData<Boolean>.bindVisible(
    lifecycleOwner: LifecycleOwner,
    view: View?,
    disposeBag: DisposeBag? = null,
    animated: Boolean = false
) {
    bind(lifecycleOwner, disposeBag) { visible ->
        if (animated) {
            // When shown, visibility becomes VISIBLE from the fade-in start handler; when hidden,
            // GONE is set only from the fade-out end handler.
            if (visible) view?.fadeIn(startHandler = { view.visibility = View.VISIBLE }, endHandler = {})
            else view?.fadeOut(startHandler = {}, endHandler = { view.visibility = View.GONE })
        } else {
            // GONE removes the view from layout as well as hiding it.
            view?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
fun LiveData<Boolean>.bindVisible(
    lifecycleOwner: LifecycleOwner,
    menuItem: MenuItem?,
    disposeBag: DisposeBag? = null
) {
    // Only visibility of the menu item is changed; a null item makes every emission a no-op.
    bind(lifecycleOwner, disposeBag) { visible ->
        menuItem?.isVisible = visible
    }
}

fun LiveData<Boolean>.bindGone(
    lifecycleOwner: LifecycleOwner,
    view: View?,
    disposeBag: DisposeBag? = null,
    animated: Boolean = false
) {
    // Opposite polarity to bindVisible: true hides the view, false shows it, with the same start
    // and end handler split when animated.
    bind(lifecycleOwner, disposeBag) { gone ->
        if (animated) {
            if (gone) view?.fadeOut(startHandler = {}, endHandler = { view.visibility = View.GONE })
            else view?.fadeIn(startHandler = { view.visibility = View.VISIBLE }, endHandler = {})
        } else {
            view?.visibility = if (gone) View.GONE else View.VISIBLE
        }
    }
}

fun LiveData<Boolean>.bindInvisible(
    lifecycleOwner: LifecycleOwner,
    view: View?,
    disposeBag: DisposeBag? = null,
    animated: Boolean = false
) {
    // Like bindVisible, but hiding uses INVISIBLE, so the view keeps its layout space while not
    // drawn.
    bind(lifecycleOwner, disposeBag) { visible ->
        if (animated) {
            if (visible) view?.fadeIn(startHandler = { view.visibility = View.VISIBLE }, endHandler = {})
            else view?.fadeOut(startHandler = {}, endHandler = { view.visibility = View.INVISIBLE })
        } else {
            view?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }
}

fun LiveData<Int>.bind(
    lifecycleOwner: LifecycleOwner,
    progressBar: ProgressBar,
    disposeBag: DisposeBag? = null,
    defaultValue: Int = 0
) {
    // Progress starts at the default, 0 unless given, before the first emission.
    progressBar.progress = defaultValue
    bind(lifecycleOwner, disposeBag) {
        progressBar.progress = it
    }
}

fun LiveData<Uri>.bindUri(
    lifecycleOwner: LifecycleOwner,
    simpleDraweeView: SimpleDraweeView,
    disposeBag: DisposeBag? = null
) {
    // A null Uri is skipped, so the view keeps whatever image it had.
    bind(lifecycleOwner, disposeBag) { uri ->
        uri?.let { simpleDraweeView.setImageURI(it) }
    }
}

fun LiveData<String>.bind(
    lifecycleOwner: LifecycleOwner,
    simpleDraweeView: SimpleDraweeView?,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // The prefix test and the split below both ignore case; for "res:/42" the last part is
        // "42".
        if (!it.startsWith("res:/", true)) {
            // The resize target is read from the view's current width and height each time a value
            // arrives, so it depends on whether layout has already happened.
            val request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(it))
                .setResizeOptions(ResizeOptions.forDimensions(simpleDraweeView?.width ?: 0, simpleDraweeView?.height ?: 0))
                .build()
            simpleDraweeView?.controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build()
        } else {
            // Values with the prefix, matched in any letter case, are treated as a drawable
            // resource id after it; "RES:/42" also yields 42.
            val resID = it.split("res:/", ignoreCase = true).lastOrNull()?.toInt() ?: return@bind
            simpleDraweeView?.setActualImageResource(resID)
        }
    }
}

fun LiveData<Int>.bindBackgroundColor(
    lifecycleOwner: LifecycleOwner,
    view: View?,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // The value is a color resource id resolved through the view's resources, not a raw color.
        view?.setBackgroundColor(view.resources.getColor(it))
    }
}

fun LiveData<Int>.bindBadgeCount(
    lifecycleOwner: LifecycleOwner,
    badgeView: BadgeView,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // Passes the count straight to the BadgeView on each emission.
        badgeView.configure(it)
    }
}

fun LiveData<Boolean>.bindIsChecked(
    lifecycleOwner: LifecycleOwner,
    toggleButton: ToggleButton,
    disposeBag: DisposeBag?= null
) {
    bind(lifecycleOwner, disposeBag){
        // Sets the checked state directly on each emission.
        toggleButton.isChecked = it
    }
}
fun LiveData<Boolean>.bindSelected(
    lifecycleOwner: LifecycleOwner,
    button: Button,
    disposeBag: DisposeBag?= null
){
    bind(lifecycleOwner, disposeBag){
        // Selected state on the button tracks the Boolean on each emission.
        button.isSelected = it
    }
}

fun LiveData<Int>.bind(
    lifecycleOwner: LifecycleOwner,
    imageButton: ImageButton?,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // Values are drawable resource ids; null emissions leave the current image unchanged.
        it?.let { imageButton?.setImageResource(it) }
    }
}

fun LiveData<Boolean>.bindResource(
    lifecycleOwner: LifecycleOwner,
    imageButton: ImageButton,
    resourceOnTrue: Int,
    resourceOnFalse: Int,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // Chooses between the two given resource ids on each emission.
        if (it) imageButton.setImageResource(resourceOnTrue)
        else imageButton.setImageResource(resourceOnFalse)
    }
}

fun LiveData<Int>.bindResource(
    lifecycleOwner: LifecycleOwner,
    imageView: ImageView?,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // Each emitted Int is used as a drawable resource id for the image.
        imageView?.setImageResource(it)
    }
}

fun LiveData<Boolean>.bindResource(
    lifecycleOwner: LifecycleOwner,
    imageView: ImageView,
    resourceOnTrue: Int,
    resourceOnFalse: Int,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // Same true/false resource choice as the ImageButton version, applied to an ImageView.
        if (it) imageView.setImageResource(resourceOnTrue)
        else imageView.setImageResource(resourceOnFalse)
    }
}
fun LiveData<IntArray>.bindImageState(
    lifecycleOwner: LifecycleOwner,
    imageView: ImageView,
    merge: Boolean,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // Passes the state array to setImageState; when merge is true it is combined with the
        // view's own drawable state instead of replacing it.
        imageView.setImageState(it, merge)
    }
}
fun LiveData<Int>.bindResource(
    lifecycleOwner: LifecycleOwner,
    button: Button,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // The emitted Int is used as a background drawable resource id.
        button.setBackgroundResource(it)
    }
}

fun LiveData<Boolean>.bind(
    lifecycleOwner: LifecycleOwner,
    view: View,
    resourceOnTrue: Int,
    resourceOnFalse: Int,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // The background resource is swapped on each emission according to the Boolean.
        if (it) view.setBackgroundResource(resourceOnTrue)
        else view.setBackgroundResource(resourceOnFalse)
    }
}

fun LiveData<Boolean>.bindTextColor(
    lifecycleOwner: LifecycleOwner,
    textView: TextView,
    resourceOnTrue: Int,
    resourceOnFalse: Int,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // setTextColor takes a color int, so the two values are applied as colors exactly as
        // given.
        if (it) textView.setTextColor(resourceOnTrue)
        else textView.setTextColor(resourceOnFalse)
    }
}
fun LiveData<Int>.bindTextColor(
    lifecycleOwner: LifecycleOwner,
    textView: TextView,
    context: Context,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // The emitted Int is applied directly as a color int; the context parameter is not read
        // here.
        textView.setTextColor(it)
    }
}
fun LiveData<Boolean>.bindSwitch(
    lifecycleOwner: LifecycleOwner,
    compat: SwitchCompat,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        compat.isChecked = it
        // Skips the thumb transition so the switch shows the new state at once instead of
        // animating to it.
        compat.jumpDrawablesToCurrentState()
    }
}

fun LiveData<Float>.bindSizeRes(
    lifecycleOwner: LifecycleOwner,
    textView: TextView,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // setTextSize with a single float interprets the value in scaled pixels (sp).
        textView.setTextSize(it)
    }
}

fun LiveData<Float>.bind(
    lifecycleOwner: LifecycleOwner,
    button: Button,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // Button text size follows the stream, also in sp.
        button.setTextSize(it)
    }
}

fun LiveData<Float>.bindTranslationX(
    lifecycleOwner: LifecycleOwner,
    view: View?,
    disposeBag: DisposeBag? = null
) {
    // Sets horizontal offset in pixels relative to the view's layout position.
    bind(lifecycleOwner, disposeBag) { translationX ->
        view?.translationX = translationX
    }
}

fun LiveData<Long>.bindMax(
    lifecycleOwner: LifecycleOwner,
    seekBar: SeekBar?,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // toInt keeps only the low 32 bits, so values above Int.MAX_VALUE wrap; 3_000_000_000
        // becomes -1_294_967_296.
        seekBar?.max = it.toInt()
    }
}
fun LiveData<Int>.bindThumbDrawableResource(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    seekBar: SeekBar?,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // AppCompatResources resolves the id, which also handles vector drawables on older
        // platform versions.
        seekBar?.thumb = AppCompatResources.getDrawable(context, it)
    }
}

fun LiveData<Boolean>.bindAlpha(
    lifecycleOwner: LifecycleOwner,
    imageButton: ImageButton,
    alphaOnTrue: Int,
    alphaOnFalse: Int,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) {
        // imageAlpha takes values from 0 (transparent) to 255 (opaque).
        if (it) imageButton.imageAlpha = alphaOnTrue
        else imageButton.imageAlpha = alphaOnFalse
    }
}

fun LiveData<String>.bindProfile(
    lifecycleOwner: LifecycleOwner,
    simpleDraweeView: SimpleDraweeView,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag) { uri ->
        val placeholders = listOf(
               R.drawable.bg_rounded_rect_black_008,
               R.drawable.bg_rounded_rect_black_010,
               R.drawable.bg_rounded_rect_black_028)
        // A new Random picks one of the three placeholders on every emission, so the placeholder
        // can change each time the stream emits.
        val placeholder: Int = placeholders[Random().nextInt(placeholders.size)]
        // The placeholder is set before the controller so it shows while the new image loads.
        simpleDraweeView.hierarchy.setPlaceholderImage(placeholder, ScalingUtils.ScaleType.CENTER_INSIDE)
        // Same prefix rule as the plain image bind: case-insensitive check and split.
        if (!uri.startsWith("res:/", true)) {
            // Unlike the plain image bind, no resize options are applied here; the URI is loaded
            // as is.
            simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build())
        } else {
            val resID = uri.split("res:/", ignoreCase = true).lastOrNull()?.toInt() ?: return@bind
            simpleDraweeView.setActualImageResource(resID)
        }
    }
}
fun LiveData<Int>.bindMaxLines(
    lifecycleOwner: LifecycleOwner,
    textView: TextView,
    disposeBag: DisposeBag? = null,
    defaultValue: Int = 1
) {
    // Starts at one line until the first value arrives.
    textView.maxLines = defaultValue
    bind(lifecycleOwner,disposeBag){
        textView.maxLines = it
    }
}


fun LiveData<Boolean>.bindAsCircle(
    lifecycleOwner: LifecycleOwner,
    simpleDraweeView: SimpleDraweeView,
    disposeBag: DisposeBag?
) {
    bind(lifecycleOwner,disposeBag){
        // Only true applies circular rounding; false changes nothing, so rounding stays once it
        // has been set.
        if(it) {
            val roundingParams = RoundingParams().apply { setRoundAsCircle(true) }
            simpleDraweeView.hierarchy.roundingParams = roundingParams
        }
    }
}

fun LiveData<String>.bindZoomableImage(
    lifecycleOwner: LifecycleOwner,
    zoomableView: ZoomableDraweeView,
    disposeBag: DisposeBag? = null
) {
    bind(lifecycleOwner, disposeBag){
        // A fresh controller is built each time, without passing the existing one as the old
        // controller.
        zoomableView.controller = Fresco.newDraweeControllerBuilder()
                .setUri(it)
                .build()
    }
}
fun LiveData<String>.bindBlurBackground(
    lifecycleOwner: LifecycleOwner,
    simpleDraweeView: SimpleDraweeView?,
    blurPercent: Int,
    disposeBag: DisposeBag? = null
){
    bind(lifecycleOwner, disposeBag) {
        // Null or empty strings are skipped, leaving the current image in place.
        if (it.isNullOrEmpty()) return@bind
        simpleDraweeView?.apply {
            // blurPercent is passed to the postprocessor as its blur radius, and the blur is
            // applied to the decoded image before display.
            val request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(it))
                .setPostprocessor(IterativeBoxBlurPostProcessor(blurPercent))
                .build()
            // Passing the current controller as the old one lets Fresco reuse it rather than
            // building a new one from scratch.
            controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(controller)
                .build()

        }
    }
}

/**
 * Observes directly on the lifecycle owner, with no DisposeBag option, and hands each result list
 * to submitList, which diffs it against the adapter's current list.
 */
fun <T : Queryable, VM : ViewModel, VH : QueryableViewHolder<VM>> LiveData<QueryResult<T>>.bind(
    lifecycleOwner: LifecycleOwner,
    adapter: ListAdapter<T, VH>
) = bind(lifecycleOwner) { adapter.submitList(it.results) }
