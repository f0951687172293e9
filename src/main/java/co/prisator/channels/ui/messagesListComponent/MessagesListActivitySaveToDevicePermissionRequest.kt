/*
 * Carries one pending save-to-device across the permission dialog by holding the message cell view
 * model and only a weak reference to the activity. grant calls saveToDevice directly, while
 * proceed goes back through the permission check. Both return without effect if the activity has
 * been collected.
 */
package co.prisator.channels.ui.messagesListComponent

import androidx.viewbinding.ViewBinding
import co.prisator.channels.models.Message
import co.prisator.channels.ui.commentReplies.MessageCellViewModel
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.PaginatedSections
import co.prisator.channels.ui.paginated.PaginatedCellFactory
import co.prisator.channels.util.uploads.message.MessageUploadMetadata
import co.prisator.channels.util.uploads.message.PendingUploadsReport
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

class MessagesListActivitySaveToDevicePermissionRequest<ViewBindingType : ViewBinding, SectionsType : PaginatedSections<Type>,
    Type : DiffableSections.Type, CellFactory : PaginatedCellFactory<SectionsType, Type>, MessageType : MessageUploadMetadata,
    UploadsReport : PendingUploadsReport<MessageType>, ViewModel : MessagesListViewModel<SectionsType, Type, Message, MessageType, UploadsReport>>
internal constructor(
    target: MessagesListActivity<ViewBindingType, SectionsType, Type, CellFactory, MessageType, UploadsReport, ViewModel>,
    private val messageCellViewModel: MessageCellViewModel
) : GrantableRequest {

    /**
     * Weak so that a parked request does not keep a destroyed activity in memory.
     */
    private val weakTarget: WeakReference<
        MessagesListActivity<ViewBindingType, SectionsType, Type, CellFactory, MessageType, UploadsReport, ViewModel>
    > = WeakReference(target)

    /**
     * Re-enters the check, so if permissions are still missing this issues a fresh request and
     * replaces the pending one.
     */
    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.saveToDeviceWithPermissionCheck(messageCellViewModel)
    }

    // This flow has no denial handler, so there is nothing to run on cancel.
    override fun cancel() {
    }

    /**
     * Skips the check because it is reached only after the result handler has verified every
     * grant.
     */
    override fun grant() {
        val target = weakTarget.get() ?: return
        target.saveToDevice(messageCellViewModel)
    }
}
