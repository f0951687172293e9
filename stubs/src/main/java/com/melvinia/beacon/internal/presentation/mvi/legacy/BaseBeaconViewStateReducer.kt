// Stand-in for the support-chat SDK's reducer base (com.melvinia.beacon.internal.presentation.mvi.legacy), which no
// registry serves: a reducer turns actions into view states and one-off view events, which its screen collects.
package com.melvinia.beacon.internal.presentation.mvi.legacy

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import viewstate.ViewAction
import viewstate.ViewEvent
import viewstate.ViewState

abstract class BaseBeaconViewStateReducer {

    /** The state set last. */
    @Volatile
    var state: ViewState = ViewState.InitialState
        private set

    private val stateFlow = MutableSharedFlow<ViewState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val eventChannel = Channel<ViewEvent>(Channel.UNLIMITED)

    /** Every state set, the last one replayed to a new collector; an equal state set again is emitted again. */
    val states: SharedFlow<ViewState> = stateFlow

    /** Each event goes to one collector, once. */
    val events: Flow<ViewEvent> = eventChannel.receiveAsFlow()

    abstract fun reduce(action: ViewAction, previousState: ViewState)

    protected fun setViewState(viewState: ViewState) {
        state = viewState
        stateFlow.tryEmit(viewState)
    }

    protected fun offerEvent(event: ViewEvent) {
        eventChannel.trySend(event)
    }
}
