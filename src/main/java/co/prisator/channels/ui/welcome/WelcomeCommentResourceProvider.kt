/*
 * Reads the welcome text from the Android string resources of the given context each time it is
 * accessed.
 */
package co.prisator.channels.ui.welcome

import android.content.Context
import co.prisator.channels.R

class WelcomeCommentResourceProvider(private val _context: Context) :
    WelcomeCommentResourceProviderIntf  {

    override val welcomeString: String
        get() = _context.resources.getString(R.string.welcome)
}
