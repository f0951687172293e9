/*
 * Fixes the generic DAO contract to Message models addressed by PostMessageKey and grouped under
 * PostKey.
 */
package co.prisator.channels.datalayer.postMessage

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.post.PostKey
import co.prisator.channels.models.Message

interface PostMessageDaoIntf : DaoIntf<Message, PostMessageKey, PostKey>
