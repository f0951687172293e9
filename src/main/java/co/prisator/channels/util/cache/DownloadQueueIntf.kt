/*
 * Contract for a download queue: enqueue, withdraw, and move a category to the front.
 */
package co.prisator.channels.util.cache

interface DownloadQueueIntf {
    fun add(download: Downloadable)
    fun remove(download: Downloadable)
    fun prioritize(category: String)

}
