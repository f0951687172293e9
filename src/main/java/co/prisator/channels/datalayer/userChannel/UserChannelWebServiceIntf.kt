/*
 * Fixes WebServiceIntf to UserChannel, UserChannelKey, UserKey and UserChannelQueryBuilder, so
 * repositories can depend on this type.
 */
package co.prisator.channels.datalayer.userChannel

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.UserChannel

interface UserChannelWebServiceIntf : WebServiceIntf<UserChannel, UserChannelKey, UserKey,
        UserChannelQueryBuilder>
