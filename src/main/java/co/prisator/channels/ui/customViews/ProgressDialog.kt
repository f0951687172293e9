/*
 * Shows a full-screen, frameless progress dialog with an optional message. The message is passed
 * through newInstance and stored in the arguments Bundle, which the fragment framework restores
 * when it recreates the dialog. setupView reads the message back once the view exists, and hides
 * the message view when the message is null or empty, as with newInstance("").
 */
package co.prisator.channels.ui.customViews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import co.prisator.channels.databinding.DialogProgressBinding

class ProgressDialog : DialogFragment() {
    private var _binding: DialogProgressBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only has an effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setCanceledOnTouchOutside(false)
        _binding = DialogProgressBinding.inflate(inflater, container, false)

        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, so the binding is released here to keep the
        // destroyed view hierarchy from being held.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window size is set here because the dialog window exists by now, and MATCH_PARENT
        // makes the dialog cover the whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        val title = arguments?.getString(TITLE)
        _binding?.progressDialogMsg?.run {
            if (title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = title
            }
        }
    }

    companion object {
        private const val TITLE = "TITLE"

        fun newInstance(title: String): ProgressDialog = ProgressDialog().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
            }
        }
    }
}
