/*
 * Fixes DaoIntf's type parameters to UserChannel, UserChannelKey for documents and UserKey for
 * collections.
 */
package co.prisator.channels.datalayer.userChannel

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.UserChannel

interface UserChannelDaoIntf: DaoIntf<UserChannel, UserChannelKey, UserKey>
