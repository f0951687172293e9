/*
 * Fixes DaoIntf's type parameters to UserChatInvitation, keyed per document by
 * UserChatInvitationKey and per collection by UserKey.
 */
package co.prisator.channels.datalayer.userChatInvitation

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.UserChatInvitation

interface UserChatInvitationDaoIntf: DaoIntf<UserChatInvitation, UserChatInvitationKey, UserKey>
