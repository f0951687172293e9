/*
 * Contract the user repository implements: creation, LiveData and suspend reads by user id,
 * profile and settings writes with completion callbacks, and onCleared.
 */
package co.prisator.channels.datalayer.user

import androidx.lifecycle.LiveData

import co.prisator.channels.models.User
import co.prisator.channels.models.UserSettings

interface UserRepositoryIntf {
    fun createUser(userId: String, phoneNumber: String, completionHandler: (Throwable?) -> Unit)

    fun getUser(userId: String?): LiveData<User?>
    suspend fun getUserSynchronous(userId: String): User?

    fun updateUser(userId: String, firstName: String, lastName: String, email: String, completionHandler: (Throwable?) -> Unit)
    fun updateUserSettings(userId: String, settings: UserSettings, completionHandler: (Throwable?) -> Unit)


    /**
     * UserRepository does not define this method, so its implementation comes from the Repository
     * base class.
     */
    fun onCleared()
}
