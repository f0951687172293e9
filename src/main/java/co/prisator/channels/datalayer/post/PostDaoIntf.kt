/*
 * Binds the generic DAO interface to posts keyed by PostKey within a ChannelKey.
 */
package co.prisator.channels.datalayer.post

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Post

interface PostDaoIntf : DaoIntf<Post, PostKey, ChannelKey>
