/*
 * Callback through which QuestionViewItem reports taps on its menu button.
 */
package co.prisator.channels.ui.question

import android.view.View

interface QuestionViewItemDelegate {
    fun onMenuPressed(view: View, viewModel: QuestionCellViewModel)
}
