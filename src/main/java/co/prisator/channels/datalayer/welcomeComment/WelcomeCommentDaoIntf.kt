/*
 * Data-access contract for welcome comments, typed on Message, its key and its parent WelcomeKey.
 */
package co.prisator.channels.datalayer.welcomeComment

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.welcome.WelcomeKey
import co.prisator.channels.models.Message

interface WelcomeCommentDaoIntf : DaoIntf<Message, WelcomeCommentKey, WelcomeKey>
