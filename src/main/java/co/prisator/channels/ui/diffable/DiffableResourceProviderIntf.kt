/*
 * Fetches formatted strings by resource id, without callers needing a Context.
 */
package co.prisator.channels.ui.diffable

interface DiffableResourceProviderIntf {
    fun getString(res: Int, vararg args: Any): String
}
