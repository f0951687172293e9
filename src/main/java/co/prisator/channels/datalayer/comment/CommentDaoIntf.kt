/*
 * Binds the generic DaoIntf to comments: Message values, CommentKey items and PostKey parents.
 */
package co.prisator.channels.datalayer.comment

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.post.PostKey
import co.prisator.channels.models.Message

interface CommentDaoIntf : DaoIntf<Message, CommentKey, PostKey> {

}
