package com.zoho.writer.zutils

/**
 * Told how a piece of background work goes.
 */
interface WorkerListener<T : WorkProgress> {
    fun onWorkProgress(updateData: T)
    fun onWorkCompleted()
    fun onWorkError()
}
