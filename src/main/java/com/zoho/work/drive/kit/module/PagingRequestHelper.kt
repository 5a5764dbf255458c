package com.zoho.work.drive.kit.module

import androidx.lifecycle.LiveData
import com.zoho.work.drive.kit.module.files.NetworkState
import com.zoho.work.drive.kit.module.files.createStatusLiveData
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/**
 * Runs at most one request of each type (initial, before, after) at a time on the executor, keeps
 * the failed ones for retryAllFailed, and reports each type's state to its listeners.
 */
class PagingRequestHelper(private val retryService: Executor) {

    enum class RequestType { INITIAL, BEFORE, AFTER }

    enum class Status { RUNNING, SUCCESS, FAILED }

    fun interface Request {
        fun run(callback: Callback)

        class Callback internal constructor(private val type: RequestType, private val request: Request,
                                            private val helper: PagingRequestHelper) {
            private var called = false

            fun recordSuccess() = finish(null)

            fun recordFailure(throwable: Throwable) = finish(throwable)

            private fun finish(throwable: Throwable?) {
                synchronized(this) {
                    check(!called) { "already called recordSuccess or recordFailure" }
                    called = true
                }
                helper.finish(type, request, throwable)
            }
        }
    }

    class StatusReport(val initial: Status?, val before: Status?, val after: Status?, private val errors: Map<RequestType, Throwable>) {
        fun hasRunning() = listOf(initial, before, after).contains(Status.RUNNING)
        fun hasError() = listOf(initial, before, after).contains(Status.FAILED)
        fun getErrorFor(type: RequestType): Throwable? = errors[type]
    }

    fun interface Listener {
        fun onStatusChange(report: StatusReport)
    }

    private val running = HashMap<RequestType, Request>()
    private val failed = HashMap<RequestType, Request>()
    private val statuses = HashMap<RequestType, Status>()
    private val errors = HashMap<RequestType, Throwable>()
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) = listeners.add(listener)

    fun removeListener(listener: Listener) = listeners.remove(listener)

    /** Runs the request on this thread unless one of the same type is running; false if it was. */
    fun runIfNotRunning(type: RequestType, request: Request): Boolean {
        val report: StatusReport
        synchronized(this) {
            if (running.containsKey(type)) return false
            running[type] = request
            failed.remove(type)
            errors.remove(type)
            statuses[type] = Status.RUNNING
            report = report()
        }
        dispatch(report)
        request.run(Request.Callback(type, request, this))
        return true
    }

    /** Runs again, on the executor, every request whose last run failed; false if there were none. */
    fun retryAllFailed(): Boolean {
        val toRetry: Map<RequestType, Request>
        synchronized(this) { toRetry = HashMap(failed) }
        toRetry.forEach { (type, request) -> retryService.execute { runIfNotRunning(type, request) } }
        return toRetry.isNotEmpty()
    }

    private fun finish(type: RequestType, request: Request, throwable: Throwable?) {
        val report: StatusReport
        synchronized(this) {
            running.remove(type)
            if (throwable == null) {
                statuses[type] = Status.SUCCESS
            } else {
                statuses[type] = Status.FAILED
                errors[type] = throwable
                failed[type] = request
            }
            report = report()
        }
        dispatch(report)
    }

    private fun report() = StatusReport(statuses[RequestType.INITIAL], statuses[RequestType.BEFORE],
        statuses[RequestType.AFTER], HashMap(errors))

    private fun dispatch(report: StatusReport) = listeners.forEach { it.onStatusChange(report) }
}

/** The helper's state as a NetworkState (module.files' createStatusLiveData), in the call form module.file uses. */
fun createStatusLiveData(helper: PagingRequestHelper): LiveData<NetworkState> = helper.createStatusLiveData()
