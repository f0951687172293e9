/*
 * Exposes user data to callers and wraps raw user ids in UserKey before delegating. Reads go
 * through the inherited Repository get and getSynchronous. Writes are forwarded to the web service
 * together with their completion handlers. Both collaborators default to the Firestore-backed
 * classes and can be swapped through the constructor.
 */
package co.prisator.channels.datalayer.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.prisator.channels.datalayer.EmptyKey
import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.User
import co.prisator.channels.models.UserSettings

class UserRepository(
    dao: UserDaoIntf = UserDao(),
    webService: UserWebServiceIntf = UserWebService()
) : Repository<User, UserKey, EmptyKey, UserQueryBuilder, UserWebServiceIntf, UserDaoIntf>(webService, dao), UserRepositoryIntf {

    override fun createUser(userId: String, phoneNumber: String, completionHandler: (Throwable?) -> Unit) =
        webService.createUser(UserKey(userId), phoneNumber, completionHandler)

    /**
     * A null id skips the lookup and returns a new LiveData that already holds null.
     */
    override fun getUser(userId: String?): LiveData<User?> = userId?.let {
        get(UserKey(userId))
    } ?: MutableLiveData(null)

    override suspend fun getUserSynchronous(userId: String): User? =
        getSynchronous(UserKey(userId))

    override fun updateUser(userId: String, firstName: String, lastName: String, email: String, completionHandler: (Throwable?) -> Unit) =
        webService.updateUser(UserKey(userId), firstName, lastName, email, completionHandler)

    /**
     * Needs a signed-in user: the !! throws NullPointerException when UserManager.currentUserId is
     * null.
     */
    fun updateUserLastActive() =
        webService.updateUserLastActive(UserKey(UserManager.currentUserId!!))

    override fun updateUserSettings(userId: String, settings: UserSettings, completionHandler: (Throwable?) -> Unit) =
        webService.updateUserSettings(UserKey(userId), settings, completionHandler)

    /**
     * Like updateUserLastActive, this is absent from UserRepositoryIntf, so it can only be reached
     * through the concrete class.
     */
    fun updateUserUnreadNotificationsCount(userId: String, count: Long, completionHandler: (Throwable?) -> Unit) =
        webService.updateUserUnreadNotificationsCount(UserKey(userId), count, completionHandler)
}
