/*
 * Exposes a viewable's unviewed count and whether it is positive, both built lazily on first
 * access.
 */
package co.prisator.channels.datalayer

import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

open class UnviewedViewModel(private val _viewable: Viewable,
                        repositoryBundle: RepositoryBundleIntf) : RepositoryViewModel(repositoryBundle) {
    val badgeCount by lazy {
        repositoryBundle.unviewedRepository
            .getAllUnviewedCount(_viewable.channelId, _viewable.viewableId)
            .distinctUntilChanged()
    }
    /**
     * Counts of 3 then 5 both map to true, so only badgeCount emits again.
     */
    val hasUnviewedContent by lazy { badgeCount.map { it > 0 }.distinctUntilChanged() }
}
