/*
 * Fixes the web service contract to Message models keyed by PostMessageKey, listed per PostKey,
 * and queried through PostMessageQueryBuilder.
 */
package co.prisator.channels.datalayer.postMessage

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.post.PostKey
import co.prisator.channels.models.Message

interface PostMessageWebServiceIntf : WebServiceIntf<
        Message,
        PostMessageKey,
        PostKey,
        PostMessageQueryBuilder>
