/*
 * Runs at most three downloads at once, grouped by category and served from the front category,
 * whose order prioritize can change. add, remove and prioritize share one lock; add and remove
 * then call startNextDownload, which drops canceled pending work from the front category and
 * launches pending downloads on a background scope until three are active. A download counts as
 * active until remove is called for it, so callers must remove finished downloads to free a slot.
 */
package co.prisator.channels.util.cache

import co.prisator.channels.util.Log

import java.util.ConcurrentModificationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DownloadQueue : DownloadQueueIntf {

    private val _lock = Any()

    /**
     * Categories in service order; startNextDownload draws only from the first entry.
     */
    private val downloadOrder: MutableList<String> = mutableListOf()
    private val pendingDownloadsByCategory: MutableMap<String, MutableList<Downloadable>> = mutableMapOf()
    private val activeDownloadsByCategory: MutableMap<String, MutableList<Downloadable>> = mutableMapOf()
    /**
     * Running downloads across all categories; the three-download limit is checked against its
     * size.
     */
    private val activeDownloads: MutableList<Downloadable> = mutableListOf()
    private val maximumConcurrentDownloads: Int = 3

    /**
     * SupervisorJob keeps one failing download from canceling the others on this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun add(download: Downloadable) {
        synchronized(_lock) {
            if (!downloadOrder.contains(download.category)) {
                downloadOrder += download.category
            }

            if (pendingDownloadsByCategory[download.category] != null)
            {
                pendingDownloadsByCategory[download.category]!!.add(download)
            }
            else
            {
                pendingDownloadsByCategory[download.category] = mutableListOf(download)
            }

            startNextDownload()
        }
    }

    private fun clearCanceledDownloads() {

        // Only the front category is filtered here; canceled downloads elsewhere are skipped by
        // the launch loop.
        val firstCategory =  downloadOrder.firstOrNull() ?: return

        var pending = pendingDownloadsByCategory[firstCategory] ?: return

        pending = pending.filter { !it.isCanceled }.toMutableList()
        pendingDownloadsByCategory[firstCategory] = pending

        // Remove the category if it's now empty.
        if (pending.isEmpty()) {
            downloadOrder.removeAll { it == firstCategory }
            pendingDownloadsByCategory.remove(firstCategory)
            // Recurses so that a following category that is also fully canceled is dropped too.
            clearCanceledDownloads()
        }
    }

    override fun prioritize(category: String) {
        synchronized(_lock) {
            if (!downloadOrder.contains(category)) {
                // An unknown category is still placed first, so it leads if downloads for it are
                // added before the queue next advances.
                downloadOrder.add(0, category)
                return
            }

            val index = downloadOrder.indexOf(category)
            if (index == 0) return

            downloadOrder.removeAt(index)
            downloadOrder.add(0, category)
        }
    }

    override fun remove(download: Downloadable) {
        synchronized(_lock) {
            // Matching is by id, so every entry sharing that id is removed.
            activeDownloads.removeAll { it.id == download.id }
            if (pendingDownloadsByCategory[download.category] != null)
            {
                pendingDownloadsByCategory[download.category]!!.removeAll { it.id == download.id }
            }

            if (activeDownloadsByCategory[download.category] != null)
            {
                activeDownloadsByCategory[download.category]!!.removeAll { it.id == download.id }
            }

            startNextDownload()
        }
    }

    private fun startNextDownload() {

        clearCanceledDownloads()

        if (activeDownloads.count() >= maximumConcurrentDownloads) return

        val firstCategory = downloadOrder.firstOrNull() ?: return
        val pending = pendingDownloadsByCategory[firstCategory] ?: mutableListOf()

        // An empty front category is dropped and the next is tried; with order [a, b] and a empty,
        // serving starts from b.
        if (pending.isEmpty()) {
            downloadOrder.removeAll { it == firstCategory }
            startNextDownload()
            return
        }

        var active = activeDownloadsByCategory[firstCategory] ?: mutableListOf()

        val downloadsAddedFromList = mutableListOf<Downloadable>()

        // Example: with one download active and five pending, two are launched and taken out of
        // pending, leaving three.
        for (ready in pending) {

            if (ready.isCanceled) {
                continue
            }

            if (activeDownloads.count() >= maximumConcurrentDownloads) {
                break
            }

            // execute runs off the lock, and finishing it does not by itself leave
            // activeDownloads.
            scope.launch {
                ready.execute()
            }

            activeDownloads.add(ready)
            active.add(ready)
            activeDownloadsByCategory[firstCategory] = active
            downloadsAddedFromList.add(ready)
        }

        try {
            pending.removeAll(downloadsAddedFromList)
        }
        catch (e: ConcurrentModificationException) {
            Log.error(this, "Failed to start next download", e)
        }

    }

}
