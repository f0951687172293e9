// Stand-ins for the support-chat SDK's MVI base types (package viewstate), which no registry serves.
package viewstate

abstract class ViewState {
    object InitialState : ViewState()
    object IdleState : ViewState()
    data class ErrorState(val throwable: Throwable) : ViewState()
}

abstract class ViewEvent {
    object Initialize : ViewEvent()
}

abstract class ViewAction
