/*
 * Gives the generic WebService UserChannel's Java class and a UserChannelQueryBuilder for locating
 * documents and queries.
 */
package co.prisator.channels.datalayer.userChannel

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.UserChannel

class UserChannelWebService : WebService<UserChannel, UserChannelKey, UserKey, UserChannelQueryBuilder>(
    _class = UserChannel::class.java,
    _queryBuilder = UserChannelQueryBuilder()
), UserChannelWebServiceIntf
