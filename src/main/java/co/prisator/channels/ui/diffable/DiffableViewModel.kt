/*
 * Base view model for a channel's sectioned list. Subclasses supply sections, which
 * sectionsToObserve also returns unless it is overridden. As a move handler, it receives reorder
 * positions from dragged items. Member lookups run the repository's synchronous query on the main
 * dispatcher, for a given user or for the current user.
 */
package co.prisator.channels.ui.diffable

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class DiffableViewModel<SectionsType: DiffableSections<Type>, Type: DiffableSections.Type>(val channelValue: Channel, repositoryBundle: RepositoryBundleIntf):
  RepositoryViewModel(repositoryBundle), DiffableBase.MoveHandler {

    open val sectionsToObserve: LiveData<SectionsType> get() {
      return sections
    }

    abstract val sections: LiveData<SectionsType>

    suspend fun getChannelMember(userId: String): ChannelMember? {
      return withContext(Dispatchers.Main) {
        channelMemberRepository.getChannelMemberSynchronous(channelValue, userId)
      }
    }

    suspend fun getCurrentUserChannelMember(): ChannelMember? {
      return getChannelMember(UserManager.currentUserId)
    }
  }
