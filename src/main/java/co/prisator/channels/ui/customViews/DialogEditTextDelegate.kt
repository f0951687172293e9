/*
 * Callback that receives the entered text when DialogEditText's positive button is pressed.
 */
package co.prisator.channels.ui.customViews

interface DialogEditTextDelegate {
    fun onPositiveClicked(input: String)
}
