/*
 * Turns welcome sections into Groupie groups, one WelcomeViewItem per welcome. Each item's cell
 * view model is deferred until the item needs it.
 */
package co.prisator.channels.ui.welcome

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.ui.diffable.DiffableCellFactory
import co.prisator.channels.ui.welcome.WelcomesSectionType.WelcomesList
import com.xwray.groupie.Group

class WelcomeDiffableCellFactory(
    val viewModel: WelcomesViewModel,
    private val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val delegate: WelcomeDiffableCellFactoryDelegate
) : DiffableCellFactory<WelcomesViewSections, WelcomesSectionType>() {

    override fun itemsForSection(sectionType: WelcomesSectionType): List<Group> {
        // Runs on every section request, before any items are built, so it can fire more than
        // once.
        delegate.sectionsLoaded()
        return when (sectionType) {
            is WelcomesList -> getWelcomeList(sectionType) as List<Group>
        }
    }

    /**
     * The item id is the welcome id's hash code widened to Long.
     */
    fun getWelcomeList(sectionType: WelcomesList): List<WelcomeViewItem> = sectionType.welcomes.map { model ->
        WelcomeViewItem(model.id.hashCode().toLong(), model, lifecycleOwner, lazy { viewModel.getWelcomeCellViewModel(model) }, delegate)
    }
}
