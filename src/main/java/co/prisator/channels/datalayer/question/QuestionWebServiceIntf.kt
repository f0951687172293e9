/*
 * Narrows the generic web service contract to questions keyed by QuestionKey and grouped under a
 * ChannelKey.
 */
package co.prisator.channels.datalayer.question

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Question

interface QuestionWebServiceIntf:
        WebServiceIntf<Question, QuestionKey, ChannelKey, QuestionQueryBuilder>
