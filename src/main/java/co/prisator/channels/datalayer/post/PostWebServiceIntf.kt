/*
 * Binds the generic web service contract to Post models addressed by PostKey, listed per
 * ChannelKey, and queried through PostQueryBuilder.
 */
package co.prisator.channels.datalayer.post

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Post

interface PostWebServiceIntf : WebServiceIntf<Post, PostKey, ChannelKey, PostQueryBuilder>
