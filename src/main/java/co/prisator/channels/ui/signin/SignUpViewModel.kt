package co.prisator.channels.ui.signin

import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel

class SignUpViewModel(repositoryBundle: RepositoryBundleIntf) : RepositoryViewModel(repositoryBundle) {

    /**
     * The two steps run in order, and the update runs only if creation succeeded. The handler gets
     * true only when both succeed. No rollback happens here if the update fails after the user was
     * created.
     */
    fun createUser(userId: String, firstName: String, lastName: String, email: String, phoneNumber: String, completionHandler: (Boolean) -> Unit) {
        // Create a user with userId and phoneNumber
        userRepository.createUser(userId, phoneNumber) { error ->
            if (error == null) {
                // Set first, last and email
                userRepository.updateUser(userId, firstName, lastName, email) { error ->
                    // Pass the success status to completionHandler
                    completionHandler.invoke(error == null)
                }
            } else {
                // Directly call completionHandler in case of failure
                completionHandler.invoke(false)
            }
        }
    }

    /**
     * Forwarded so the bundle's repositories are released with this view model.
     */
    override fun onCleared() {
        super.onCleared()
        repositoryBundle.onCleared()
    }
}
