/*
 * Runs upload steps one after another as callbacks. Tasks are queued first; start opens a trace
 * and runs the first task, and each task must call onNext when it finishes. onNext removes the
 * finished task and starts the next one, or stops the trace and reports null to the completion
 * handler when none are left. An error passed to onNext ends the run at once with that error, and
 * after stop every later onNext does nothing.
 */
package co.prisator.channels.util.uploads

import co.prisator.channels.analytics.TraceManager
import co.prisator.channels.analytics.TraceName
import co.prisator.channels.networking.UploadType
import co.prisator.channels.util.generateUUID

class UploadQueue(private val type: UploadType) {
    private val traceId = generateUUID()
    /**
     * The head of the list is the task in progress, and it stays there until its own onNext call
     * removes it.
     */
    private val tasks = mutableListOf<() -> Unit>()
    private var forEachHandler: (() -> Unit)? = null
    private var completionHandler: ((Throwable?) -> Unit)? = null
    private var isStopped = false

    fun addTask(uploadTask: () -> Unit) {
        tasks.add(uploadTask)
    }

    fun forEach(handler: () -> Unit) {
        forEachHandler = handler
    }

    /*
     * Called when the current task finishes. An error ends the queue; otherwise the finished
     * task is removed and the next one is started, or the queue completes when none are left.
     */
    fun onNext(error: Throwable? = null) {
        if (isStopped) return
        forEachHandler?.invoke()
        // Checked again because the forEach handler may itself call stop.
        if (isStopped) return

        if (error != null) {
            TraceManager.stopTrace(traceId)
            completionHandler?.invoke(error)
        } else {
            if (tasks.isNotEmpty()) {
                tasks.removeAt(0)
            }
            val nextUpload = tasks.firstOrNull()
            if (nextUpload != null) {
                nextUpload.invoke()
            } else {
                TraceManager.stopTrace(traceId)
                completionHandler?.invoke(null)
            }
        }
    }

    fun start(completionHandler: ((Throwable?) -> Unit)?) {
        TraceManager.startTrace(
            TraceName.UPLOAD, traceId,
            type.traceAttribute
        )
        this.completionHandler = completionHandler
        tasks.firstOrNull()?.invoke()
    }

    fun stop() {
        isStopped = true
        TraceManager.stopTrace(traceId)
    }
}
