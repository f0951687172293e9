/*
 * Returns its String argument unchanged; ThumbUrlSwitchMap passes it to flatMap.
 */
package co.prisator.channels.ui.commentReplies

internal object ThumbUrlIdentity : Function1<String, String> {
    override fun invoke(it: String): String {
        return it
    }
}
