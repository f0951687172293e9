/*
 * Binds the generic WebService to Post documents found through PostQueryBuilder, and adds no
 * behaviour of its own.
 */
package co.prisator.channels.datalayer.post

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Post

class PostWebService : WebService<Post, PostKey, ChannelKey, PostQueryBuilder>(Post::class.java, PostQueryBuilder()),
    PostWebServiceIntf {
    companion object
}
