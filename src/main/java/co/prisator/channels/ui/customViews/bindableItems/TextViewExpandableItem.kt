/*
 * Shows a block of text in a list row that can be expanded and collapsed: one view is clipped to
 * four lines, and a second, full view is swapped in once the expand animation ends. bind stores
 * the binding, subscribes to the LiveData text and wires the touch and click handlers; every other
 * method reads the stored binding, so bind must run first. Confirmed single taps switch between
 * expand and collapse, and each of those two reassigns the icon's click listener to the opposite
 * action. expand records the collapsed height that collapse later animates back to, and setText
 * decides whether the icon is shown and which view gets links.
 */
package co.prisator.channels.ui.customViews.bindableItems

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.util.Linkify
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

import co.prisator.channels.R
import co.prisator.channels.databinding.ViewTextExpandableItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.ui.diffable.DiffableViewItem

import androidx.core.view.GestureDetectorCompat

/**
 * The diff content given to DiffableViewItem is text.value read once at construction, so later
 * LiveData updates reach the views through setText but do not change that value.
 */
class TextViewExpandableItem(
        id: Long,
        val context: Context,
        val text: LiveData<String>,
        val ignoreNextTap: Boolean,
        val lifecycleOwner: LifecycleOwner
) : DiffableViewItem<ViewTextExpandableItemBinding, String?>(id, text.value, R.layout.view_text_expandable_item) {
    private lateinit var _viewBinding: ViewTextExpandableItemBinding
    /**
     * Pixel height of the collapsed view, captured at the start of expand; it stays 0 until expand
     * has run.
     */
    private var collapsedHeight = 0
    private val MAX_LINES_COLLAPSED = 4
    /**
     * The base listener handles no gestures itself; only the double-tap listener set in
     * configureClickListeners acts on taps.
     */
    private val _gestureDetector = GestureDetectorCompat(context, GestureDetector.SimpleOnGestureListener())
    /**
     * Starts from the constructor flag; when true, the first confirmed single tap is swallowed and
     * the flag is cleared, so later taps toggle normally.
     */
    var ignoreNextTapEvent = ignoreNextTap

    override fun bind(viewBinding: ViewTextExpandableItemBinding, position: Int) {
        _viewBinding = viewBinding
        configureObservables()
        configureClickListeners()
    }

    override fun initialize(view: View): ViewTextExpandableItemBinding {
        return ViewTextExpandableItemBinding.bind(view)
    }

    fun configureClickListeners() {
        // onSingleTapConfirmed fires only when no second tap follows within the double-tap
        // timeout, so a double tap toggles nothing.
        _gestureDetector.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                return false
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return false
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // A pending ignored tap is consumed without toggling
                if (ignoreNextTapEvent) {
                    ignoreNextTapEvent = false
                    return false
                }
                // The expanded view's visibility serves as the state: GONE means the item is
                // currently collapsed.
                if (_viewBinding.textViewExpanded.visibility == View.GONE) {
                    expand()
                } else {
                    collapse()
                }
                return false
            }
        })

        // The listener returns the detector's result, and when that is false the TextView's own
        // touch handling still runs.
        _viewBinding.textViewCollapsed.setOnTouchListener { _, event -> this._gestureDetector.onTouchEvent(event) }
        _viewBinding.textViewExpanded.setOnTouchListener { _, event -> this._gestureDetector.onTouchEvent(event) }
        _viewBinding.textViewExpandableIconClick.setOnClickListener { expand() }
    }

    fun configureObservables() {
        text.bind(lifecycleOwner, disposeBag) { setText(it) }
    }

    fun expand() {
        val end: Int
        val params: ViewGroup.LayoutParams
        var valueAnimator: ValueAnimator
        val linesInCollapsedTextView: Int

        // Example: for text that wraps to 7 lines, lineCount is 7, end is the height of all 7
        // lines, and setLines(8) is applied.
        _viewBinding.textViewCollapsed.let { textView ->
            textView.maxLines = Int.MAX_VALUE
            // measure the full text height at the current width
            _viewBinding.textViewCollapsed.measure(
                    View.MeasureSpec.makeMeasureSpec(_viewBinding.textViewCollapsed.width, View.MeasureSpec.EXACTLY),
                    0)
            linesInCollapsedTextView = _viewBinding.textViewCollapsed.lineCount
            end = _viewBinding.textViewCollapsed.measuredHeight
            textView.setLines(linesInCollapsedTextView + 1)

            params = textView.layoutParams
            // Read before any animation changes the height, so collapse can return to exactly this
            // value.
            collapsedHeight = textView.height
        }

        // Each frame writes the animated value into the layout height and requests layout, growing
        // the view from its current height to the full measured height.
        valueAnimator = ValueAnimator.ofInt(_viewBinding.textViewCollapsed.height, end)
        valueAnimator.addUpdateListener { animation ->
            params.height = animation.animatedValue as Int
            _viewBinding.textViewCollapsed.requestLayout()
        }
        valueAnimator.start()

        valueAnimator.addListener(object : Animator.AnimatorListener {
            // The collapsed view keeps its last animated height while hidden; the full-text view
            // takes its place.
            override fun onAnimationEnd(animation: Animator) {
                _viewBinding.textViewCollapsed.visibility = View.GONE
                _viewBinding.textViewExpanded.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })

        params.height = _viewBinding.textViewCollapsed.height


        // The icon turns half a turn here, and collapse turns it back from 180 to 0.
        valueAnimator = ValueAnimator.ofFloat(0f, 180f)
        valueAnimator.addUpdateListener { animation ->
            val rotation = animation.animatedValue as Float
            _viewBinding.textViewExpandableIcon.rotation = rotation
        }
        valueAnimator.start()
        _viewBinding.textViewExpandableIconClick.setOnClickListener { collapse() }
    }

    fun collapse() {
        _viewBinding.textViewExpanded.visibility = View.GONE
        _viewBinding.textViewCollapsed.visibility = View.VISIBLE

        // Screen width in pixels serves only as an upper bound for the width in the measurement
        // below.
        val w = context.resources.displayMetrics.widthPixels
        _viewBinding.textViewCollapsed.maxLines = MAX_LINES_COLLAPSED

        _viewBinding.textViewCollapsed.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        val params = _viewBinding.textViewCollapsed.layoutParams

        // Shrinks from the current height back to the height recorded by the most recent expand.
        val valueAnimator = ValueAnimator.ofInt(_viewBinding.textViewCollapsed.height, collapsedHeight)
        valueAnimator.addUpdateListener { animation ->
            params.height = animation.animatedValue as Int
            _viewBinding.textViewCollapsed.requestLayout()
        }

        valueAnimator.start()

        params.height = _viewBinding.textViewCollapsed.height

        val v2 = ValueAnimator.ofFloat(180f, 0f)
        v2.addUpdateListener { animation ->
            val rotation = animation.animatedValue as Float
            _viewBinding.textViewExpandableIcon.rotation = rotation
        }
        v2.start()

        _viewBinding.textViewExpandableIconClick.setOnClickListener { expand() }
    }

    fun setText(t: String) {
        // newlines are turned into HTML line breaks before parsing
        val s = t.replace("\n", "<br />")
        // The flags overload of fromHtml exists from API 24; older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= 24) {
            _viewBinding.textViewCollapsed.text = Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT)
            _viewBinding.textViewExpanded.text = Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT)
        } else {
            _viewBinding.textViewCollapsed.text = Html.fromHtml(s)
            _viewBinding.textViewExpanded.text = Html.fromHtml(s)
        }
        _viewBinding.textViewCollapsed.maxLines = Int.MAX_VALUE
        // A height spec of 0 equals UNSPECIFIED, so the text lays out at full height and lineCount
        // counts every line.
        _viewBinding.textViewCollapsed.measure(
                View.MeasureSpec.makeMeasureSpec(_viewBinding.textViewCollapsed.width, View.MeasureSpec.EXACTLY),
                0)

        // Example: 5 lines gives 5 > 4, so the icon is shown; exactly 4 lines keeps it hidden.
        val visible = (_viewBinding.textViewCollapsed.lineCount > MAX_LINES_COLLAPSED)
        _viewBinding.textViewExpandableIcon.visibility = if (visible) View.VISIBLE else View.GONE

        _viewBinding.textViewCollapsed.maxLines = MAX_LINES_COLLAPSED

        // Links go on the view that shows the whole text: the expanded view when the text
        // overflows, otherwise the collapsed view.
        if (visible) {
            _viewBinding.textViewExpanded.linksClickable = true
            Linkify.addLinks(_viewBinding.textViewExpanded, Linkify.ALL)
        } else {
            _viewBinding.textViewCollapsed.linksClickable = true
            Linkify.addLinks(_viewBinding.textViewCollapsed, Linkify.ALL)
        }
    }
}
