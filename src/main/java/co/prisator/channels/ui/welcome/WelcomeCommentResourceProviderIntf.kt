/*
 * Supplies the welcome label text so callers need not depend on an Android Context.
 */
package co.prisator.channels.ui.welcome

interface WelcomeCommentResourceProviderIntf {
    val welcomeString: String
}
