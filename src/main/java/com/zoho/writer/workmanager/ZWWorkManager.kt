/*
 * Enqueues a one-time WorkManager request, either plainly or as unique named work, and forwards
 * that work's progress to an optional listener on the main thread. Both public methods call one
 * private scheduleWork. It enqueues the request, then builds a WorkObserver keyed by the request
 * id and a PublishSubject subscribed to it. Finally it registers the subject with
 * WorkProgressHelper under that id, so values emitted on the subject reach the listener.
 */
package com.zoho.writer.workmanager

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zoho.writer.zeditor.handlers.WorkProgress
import com.zoho.writer.zeditor.handlers.WorkerListener
import com.zoho.writer.zutils.general.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.UUID

open class ZWWorkManager {

    private val tag = ZWWorkManager::class.java.simpleName

    /**
     * Plain enqueue with no de-duplication, so each call adds a separate piece of work even for an
     * identical request.
     */
    fun <T : WorkProgress> scheduleWork(
            workRequest: OneTimeWorkRequest,
            workerListener: WorkerListener<T>?) {
        scheduleWork(workRequest, false, null, workerListener)
    }

    /**
     * The tag is used as the unique work name. ExistingWorkPolicy.REPLACE cancels any pending or
     * running work under the same name before this request runs.
     */
    fun <T : WorkProgress> scheduleUniqueWork(
            workRequest: OneTimeWorkRequest,
            tag: String,
            workerListener: WorkerListener<T>?) {
        scheduleWork(workRequest, true, tag, workerListener)
    }

    private fun <T : WorkProgress> scheduleWork(workRequest: OneTimeWorkRequest,
                                               isUnique: Boolean,
                                               uniqueTag: String?,
                                               workerListener: WorkerListener<T>?) {
        val id = workRequest.id

        if (!isUnique) {
            Logger.d(tag, "Enqueueing work.")
            WorkManager.getInstance().enqueue(workRequest)
        } else {
            Logger.d(tag, "Enqueueing unique work: $uniqueTag")
            // The non-null assertion holds because isUnique is true only when called from
            // scheduleUniqueWork, which always supplies a tag.
            WorkManager.getInstance().enqueueUniqueWork(uniqueTag!!, ExistingWorkPolicy.REPLACE, workRequest)
        }

        // When workerListener is null, every callback does nothing, but the subject is still
        // created and registered.
        val observer: WorkObserver<T> = object : WorkObserver<T>(id.toString()) {

            private val workID = id

            override fun onSubscribe(workID: String, d: Disposable) {
            }

            override fun onNext(workID: String, progressData: T) {
                workerListener?.onWorkProgress(progressData)
            }

            override fun onError(workID: String, e: Throwable) {
                workerListener?.onWorkError()
            }

            override fun onComplete(workID: String) {
                workerListener?.onWorkCompleted()
            }
        }

        val subject = PublishSubject.create<T>()

        // observeOn moves each listener callback onto the Android main thread, whatever thread
        // emits progress.
        subject.subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)

        // The subject is subscribed before it is registered. A PublishSubject does not replay, so
        // anything emitted before subscription would be lost.
        WorkProgressHelper.addListener(id, subject)
    }
}
