/*
 * Adapts an RxJava Observer so that each callback also receives the work ID given at construction,
 * letting one subclass tell apart streams from several jobs. Each standard callback forwards
 * unchanged to its abstract two-argument counterpart.
 */
package com.zoho.writer.workmanager

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class WorkObserver<T : Any>(private val workID: String) : Observer<T>
{
    override fun onSubscribe(d: Disposable) {
        onSubscribe(workID, d)
    }

    override fun onComplete() {
        onComplete(workID)
    }

    override fun onError(e: Throwable) {
        onError(workID, e)
    }

    override fun onNext(progressData: T) {
        onNext(workID, progressData)
    }

    abstract fun onComplete(workID: String)
    abstract fun onError(workID: String, e: Throwable)
    abstract fun onNext(workID: String, progressData: T)
    abstract fun onSubscribe(workID: String, d: Disposable)

}
