/*
 * Builds the rows of the notifications screen. Its one section type maps each notification to a
 * NotificationViewItem that shares this factory's lifecycle owner and delegate, and that fetches
 * its item view model from the screen view model only on first use.
 */
package co.prisator.channels.ui.notification

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.ui.diffable.DiffableCellFactory
import com.xwray.groupie.Group

class NotificationDiffableCellFactory(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: NotificationViewModel,
    val delegate: NotificationDiffableCellFactoryDelegate,
    private val context: Context
) : DiffableCellFactory<NotificationSections, NotificationSectionType>() {

    override fun itemsForSection(sectionType: NotificationSectionType): List<Group> {
        // The delegate is told on every call, before any rows are built.
        delegate.sectionsLoaded()
        return when (sectionType) {
            is NotificationSectionType.Notifications -> getNotifications(sectionType)
        }
    }

    fun getNotifications(
            sectionType: NotificationSectionType.Notifications
    ): List<NotificationViewItem> {
        return sectionType.notifications.map {
            NotificationViewItem(
                id = it.id.hashCode().toLong(),
                notification = it,
                viewModel = lazy {
                    viewModel.getNotificationItemViewModel(
                        notification = it
                    )
                },
                delegate = delegate,
                lifecycleOwner = lifecycleOwner
            )
        }
    }
}
