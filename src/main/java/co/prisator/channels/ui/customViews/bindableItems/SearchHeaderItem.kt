/*
 * Shows a search bar header whose back button and every query text change are forwarded to a
 * delegate. bind opens the search field and then wires the listeners.
 */
package co.prisator.channels.ui.customViews.bindableItems

import android.view.View
import android.widget.SearchView
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewSearchHeaderItemBinding
import co.prisator.channels.ui.diffable.DiffableViewItem

class SearchHeaderItem(id: Long, private val delegate: SearchHeaderItemDelegate) :
    DiffableViewItem<ViewSearchHeaderItemBinding, Long>(id, id, R.layout.view_search_header_item) {

    private lateinit var _viewBinding: ViewSearchHeaderItemBinding

    private fun configureClickListeners() {
        _viewBinding.searchButtonBack.setOnClickListener { delegate.backPressed() }
        _viewBinding.searchSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submission to the SearchView's default handling. Queries
                // reach the delegate only through text changes.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                delegate.onTextChanged(newText)
                return true
            }
        })
    }

    override fun bind(viewBinding: ViewSearchHeaderItemBinding, position: Int) {
        _viewBinding = viewBinding
        // Expands the field as if its action view were opened, so it shows as an open text box
        // rather than an icon.
        viewBinding.searchSearchView.onActionViewExpanded()
        configureClickListeners()
    }

    override fun initialize(view: View): ViewSearchHeaderItemBinding {
        return ViewSearchHeaderItemBinding.bind(view)
    }
}
