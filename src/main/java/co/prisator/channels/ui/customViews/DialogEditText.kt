/*
 * Builds and immediately shows a dialog with one text field, a title, a message and two buttons,
 * all through AlertDialog.Builder inside the constructor. The positive button hides the keyboard
 * and then hands the typed text to the delegate. The negative button hides the keyboard and
 * dismisses. When enableOnChange is set, the positive button stays disabled until the field holds
 * text.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.prisator.channels.R
import com.google.android.material.textfield.TextInputEditText

class DialogEditText(
    context: Context,
    editTextDefaultInput: String = "",
    editTextHint: String = "",
    titleRes: Int,
    messageRes: Int,
    positiveStringRes: Int,
    negativeStringRes: Int,
    enableOnChange: Boolean = false,
    delegate: DialogEditTextDelegate
) : AlertDialog(context) {

    init {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val builder = AlertDialog.Builder(context)

        val editTextView = layoutInflater.inflate(R.layout.dialog_edit_text, null)
        val editText: TextInputEditText = editTextView.findViewById(R.id.edit_text)
        editText.hint = editTextHint
        builder.setView(editTextView)

        builder.setMessage(context.getString(messageRes))
        builder.setTitle(context.getString(titleRes))

        editText.setText(editTextDefaultInput, TextView.BufferType.EDITABLE)
        // Puts the cursor after the prefilled text; for a default of "abc" the selection lands at
        // index 3.
        editText.setSelection(editText.text.toString().length)
        // The text is read when the button is clicked, not when the dialog is built, so it
        // includes the user's edits.
        builder.setPositiveButton(context.getString(positiveStringRes)) { _, _ ->
            val editTextInput = editText.editableText.toString()
            inputManager.hideSoftInputFromWindow(editText.windowToken, 0)
            delegate.onPositiveClicked(editTextInput)
        }
        builder.setNegativeButton(context.getString(negativeStringRes)) { dialog, _ ->
            inputManager.hideSoftInputFromWindow(editText.windowToken, 0)
            dialog.dismiss()
        }

        val dialog = builder.create()
        dialog.apply {
            // show() has to run before getButton(), because AlertDialog creates its buttons only
            // once the dialog is shown.
            show()
            if (enableOnChange) {
                // This starts disabled even when a default input is given, so a prefilled "abc" is
                // only accepted after some edit.
                getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
                editText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Rechecked on every change, so clearing the field disables the button
                        // again.
                        getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = s.toString().isNotEmpty()
                    }

                })
            }
        }
    }
}
