/*
 * Contract for user writes on top of WebServiceIntf, all addressed by UserKey. Each method reports
 * success as null or failure as a Throwable through its completion, except updateUserLastActive,
 * which takes no completion.
 */
package co.prisator.channels.datalayer.user

import co.prisator.channels.datalayer.EmptyKey
import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.models.User
import co.prisator.channels.models.UserSettings

interface UserWebServiceIntf : WebServiceIntf<User, UserKey, EmptyKey, UserQueryBuilder> {
    fun createUser(key: UserKey, phoneNumber: String, completionHandler: (Throwable?) -> Unit)

    fun updateUser(key: UserKey, firstName: String, lastName: String, email: String, completionHandler: (Throwable?) -> Unit)
    fun updateUserLastActive(key: UserKey)
    fun updateUserSettings(key: UserKey, settings: UserSettings, completionHandler: (Throwable?) -> Unit)
    fun updateUserUnreadNotificationsCount(key: UserKey, count: Long, completionHandler: (Throwable?) -> Unit)
}
