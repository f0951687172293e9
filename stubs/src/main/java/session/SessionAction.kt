// Stand-in for the support-chat SDK's session actions (package session), which no registry serves.
package session

import viewstate.ViewAction

sealed class SessionAction : ViewAction() {
    data class SetAccessToken(val accessToken: String) : SessionAction()
}
