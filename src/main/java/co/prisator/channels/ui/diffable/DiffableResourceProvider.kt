/*
 * Resolves string resources through the given Context, passing the arguments on as format
 * arguments.
 */
package co.prisator.channels.ui.diffable

import android.content.Context

class DiffableResourceProvider(private val _context: Context) :
    DiffableResourceProviderIntf {

    override fun getString(res: Int, vararg args: Any): String =
        _context.getString(res, *args)
}
