package com.melvinia.beacon.internal.data.realtime

import com.melvinia.beacon.internal.data.remote.chat.ChatErrorHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import usecase.MessageCountCheckerUseCase
import logging.ArrowLogger
import kotlin.coroutines.CoroutineContext

/**
 * Timer to pull the chat message count down from the server.
 * Errors are suppressed:
 *  - If [ChatErrorHandler.handleChatMissingOrIgnore] reports the chat as missing, the timer is
 *      stopped and can be resumed calling [start] again.
 *  - Any other error is logged and ignored.
 */
class MessageCountChecker(
    private val messageCountCheckerUseCase: MessageCountCheckerUseCase,
    private val chatErrorHandler: ChatErrorHandler,
    ioContext: CoroutineContext = Dispatchers.IO,
    private var timer: Job = Job(),
    private val waitPeriodInMilli: Long = 30000L,
) {
    private val logExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            ArrowLogger.e(throwable, "MessageCountChecker Coroutine ExceptionHandler Caught $throwable")
        }
    private val backgroundScope = CoroutineScope(ioContext + logExceptionHandler)
    /**
     * No-op until start supplies a callback.
     */
    private var pusherRefreshCallback: () -> Unit = {}

    /**
     * Checks the chat messages count and refreshes the pusher connection, then waits
     * [waitPeriodInMilli] and checks again.
     *
     * When the chat error handler reports the chat as missing, the checker stops the timer.
     * To resume, call [start].
     */
    suspend fun recursiveMessageCountCheck() {
        try {
            messageCountCheckerUseCase.execute()

            // Skipped when execute throws, so a failed check never refreshes the connection.
            pusherRefreshCallback.invoke()
        } catch (throwable: Throwable) {
            if (chatErrorHandler.handleChatMissingOrIgnore(throwable)) {
                // Cancelling the current timer makes the following delay throw, which ends the
                // loop.
                stop()
            } else {
                ArrowLogger.debug("Ignoring Error checking the message count as we'll try again in soon. ${throwable.message}")
            }
        }

        // With the default 30000 ms, checks run about every 30 seconds, plus the check's own
        // duration.
        delay(waitPeriodInMilli)
        recursiveMessageCountCheck()
    }

    fun start(pusherRefresh: () -> Unit) {
        pusherRefreshCallback = pusherRefresh
        // Make sure only one timer is active if called multiple times.
        timer.cancel()
        timer = backgroundScope.launch {
            recursiveMessageCountCheck()
        }
    }

    fun stop() {
        // Safe to call repeatedly; cancelling an inactive job is skipped.
        if (timer.isActive) {
            timer.cancel()
        }
    }
}
