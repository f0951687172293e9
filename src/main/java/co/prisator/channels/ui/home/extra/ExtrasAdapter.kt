/*
 * Lists an extra's categories, inflating each row from extra_category_section_entry and taking its
 * ExtraCategorySectionViewModel from the supplied factory. Each row is an ExtraCategorySectionView
 * built with the hosting activity and a lifecycle owner.
 */
package co.prisator.channels.ui.home.extra

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.models.Category
import co.prisator.channels.ui.ViewModelProviderFactory
import co.prisator.channels.ui.queryableListComponent.QueryableListAdapter

class ExtrasAdapter(
        factory: ViewModelProviderFactory<Category, ExtraCategorySectionViewModel>,
        val _activity: AppCompatActivity,
    lifecycleOwner: LifecycleOwner
) : QueryableListAdapter<Category, ExtraCategorySectionViewModel, ExtraCategorySectionView>(
        R.layout.extra_category_section_entry, factory, _activity, lifecycleOwner
) {
    /**
     * The view holder receives the activity kept in _activity, plus the lifecycle owner handed in
     * by the base adapter.
     */
    override fun createViewHolder(lifecycleOwner: LifecycleOwner, view: View): ExtraCategorySectionView {
        return ExtraCategorySectionView(_activity, lifecycleOwner, view)
    }

    /**
     * No work is done per bind in this override.
     */
    override fun onBindViewHolder(viewHolder: ExtraCategorySectionView) {}
}
