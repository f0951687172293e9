/*
 * Shows a layout resource as a dialog that spans the full width and wraps its content's height,
 * with two buttons that only close it. The getters read the layout and button ids back from the
 * argument bundle. The view is inflated in onCreateView, its buttons are found and wired in
 * onViewCreated, and onStart sizes the window. Tapping outside the dialog also cancels it.
 */
package co.prisator.channels.ui.customViews

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import co.prisator.channels.R

/**
 * Both given button ids must exist in layoutRes, and each button only dismisses the dialog. The
 * ids are kept in the arguments, so the fragment manager can re-create the dialog.
 */
class CustomDialog() : DialogFragment() {

    constructor(
        @LayoutRes layoutRes: Int,
        @IdRes dismissBtnRes: Int,
        @IdRes neutralBtnRes: Int
    ) : this() {
        arguments = bundleOf("LAYOUT_RES" to layoutRes, "DISMISS_BTN_RES" to dismissBtnRes, "NEUTRAL_BTN_RES" to neutralBtnRes)
    }

    /**
     * requireArguments throws if the no-argument constructor was used without setting arguments. A
     * missing key reads as 0.
     */
    private val layoutRes get() = requireArguments().getInt("LAYOUT_RES")
    private val dismissBtnRes get() = requireArguments().getInt("DISMISS_BTN_RES")
    private val neutralBtnRes get() = requireArguments().getInt("NEUTRAL_BTN_RES")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window is sized after super.onStart. If there is no dialog, sizing is skipped.
        val dialog: Dialog = dialog ?: return
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView(view)
    }

    fun setUpView(view: View) {
        dismissBtn = view.findViewById(dismissBtnRes)
        neutralBtn = view.findViewById(neutralBtnRes)

        dismissBtn.setOnClickListener { dismiss() }
        neutralBtn.setOnClickListener { dismiss() }
    }

    /**
     * Both fields are set in setUpView, so reading them before onViewCreated throws.
     */
    lateinit var dismissBtn: View
    lateinit var neutralBtn: View

    override fun getTheme(): Int {
        return R.style.SmallDialogTheme
    }

    companion object
}
