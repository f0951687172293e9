/*
 * Adds one operation to the generic comment web service contract. In CommentWebService, its
 * handler receives true only when the server call succeeds.
 */
package co.prisator.channels.datalayer.comment

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.post.PostKey
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.CommentWrapper

interface CommentWebServiceIntf : WebServiceIntf<Message, CommentKey, PostKey, CommentQueryBuilder> {
    fun deleteComment(comment: CommentWrapper, completionHandler: (Boolean) -> Unit)
}
