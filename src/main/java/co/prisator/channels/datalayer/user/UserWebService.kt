/*
 * Writes user data to the backend. Account creation goes through the USERS_SIGN_IN callable
 * function, with a nested map holding uid and phoneNumber. Each other operation sends one small
 * field map to the user's document through the inherited update, passing true and the caller's
 * completion. Reads come from the WebService base, configured with the User class and
 * UserQueryBuilder.
 */
package co.prisator.channels.datalayer.user

import co.prisator.channels.datalayer.EmptyKey
import co.prisator.channels.datalayer.WebService
import co.prisator.channels.models.User
import co.prisator.channels.models.UserSettings
import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.ChannelsFirebaseFunctions
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log

import com.google.firebase.firestore.FieldValue

class UserWebService :
    WebService<User, UserKey, EmptyKey, UserQueryBuilder>(User::class.java, UserQueryBuilder()), UserWebServiceIntf {

    override fun createUser(key: UserKey, phoneNumber: String, completionHandler: (Throwable?) -> Unit) {
        ChannelsFirebaseFunctions.call(
            ChannelsFirebaseCallable.USERS_SIGN_IN,
            hashMapOf(
                ChannelsKey.USER to hashMapOf("uid" to key.userId, "phoneNumber" to phoneNumber)
            )
        ) { result ->
            if (result.isFailure) {
                // On failure, completion gets the error Log.error returns, which carries the
                // result's exception. On success it gets null.
                completionHandler(
                    Log.error(
                        this@UserWebService,
                        "Failed to create user",
                        result.exceptionOrNull()
                    )
                )
            } else {
                completionHandler(null)
            }
        }
    }

    /**
     * The map keys are the document's field names, so all three fields are written in a single
     * update.
     */
    override fun updateUser(key: UserKey, firstName: String, lastName: String, email: String, completionHandler: (Throwable?) -> Unit) =
        update(key, mapOf("first_name" to firstName, "last_name" to lastName, "email" to email), true, completionHandler)

    /**
     * FieldValue.serverTimestamp() makes Firestore fill last_active with the server's time when
     * the write is applied. The empty lambda drops the outcome, so callers never hear about a
     * failure.
     */
    override fun updateUserLastActive(key: UserKey) =
        update(key, mapOf("last_active" to FieldValue.serverTimestamp()), true, {})

    override fun updateUserSettings(key: UserKey, settings: UserSettings, completionHandler: (Throwable?) -> Unit) =
        update(key, mapOf("settings" to settings), true, completionHandler)

    override fun updateUserUnreadNotificationsCount(key: UserKey, count: Long, completionHandler: (Throwable?) -> Unit) =
        update(key, mapOf("unread_notifications_count" to count), true, completionHandler)
}
