/*
 * Adds server-side deletion of a welcome comment to the generic web-service contract. The
 * repository calls this and passes its completion handler straight through.
 */
package co.prisator.channels.datalayer.welcomeComment

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.welcome.WelcomeKey
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.WelcomeCommentWrapper

interface WelcomeCommentWebServiceIntf : WebServiceIntf<Message, WelcomeCommentKey, WelcomeKey, WelcomeCommentQueryBuilder> {
    fun deleteWelcomeComment(welcomeComment: WelcomeCommentWrapper, completionHandler: (success: Boolean) -> Unit)
}
