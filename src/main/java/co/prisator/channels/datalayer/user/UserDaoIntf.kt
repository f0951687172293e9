/*
 * User DAO contract: a DaoIntf over User keyed by UserKey and EmptyKey.
 */
package co.prisator.channels.datalayer.user

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.EmptyKey
import co.prisator.channels.models.User

interface UserDaoIntf : DaoIntf<User, UserKey, EmptyKey>
