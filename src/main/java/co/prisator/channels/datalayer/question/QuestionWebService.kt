/*
 * Ties the generic web service to Question documents, addressed by QuestionKey and listed under a
 * ChannelKey through QuestionQueryBuilder.
 */
package co.prisator.channels.datalayer.question

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Question

class QuestionWebService : WebService<Question, QuestionKey, ChannelKey, QuestionQueryBuilder>(Question::class.java,
                                    QuestionQueryBuilder()), QuestionWebServiceIntf
