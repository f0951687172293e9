/*
 * Binds the generic DAO contract to questions, keyed by QuestionKey within a ChannelKey.
 */
package co.prisator.channels.datalayer.question

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Question

interface QuestionDaoIntf : DaoIntf<Question, QuestionKey, ChannelKey>
