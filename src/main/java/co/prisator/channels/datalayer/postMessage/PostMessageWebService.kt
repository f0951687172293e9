/*
 * Wires the generic web service to Message objects, passing Message::class.java as the model class
 * along with a new PostMessageQueryBuilder.
 */
package co.prisator.channels.datalayer.postMessage

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.post.PostKey
import co.prisator.channels.models.Message

class PostMessageWebService : WebService<Message,
        PostMessageKey,
        PostKey,
        PostMessageQueryBuilder>(
    Message::class.java,
    PostMessageQueryBuilder()
), PostMessageWebServiceIntf
