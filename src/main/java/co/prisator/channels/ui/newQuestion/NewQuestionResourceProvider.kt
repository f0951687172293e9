/*
 * Implements the new-question resource provider interface; the class holds a context but has no
 * members.
 */
package co.prisator.channels.ui.newQuestion

import android.content.Context

class NewQuestionResourceProvider(private val _context: Context): NewQuestionResourceProviderIntf {
}
