/*
 * Callback for progress updates, completion and errors of work, typed by its progress class.
 */
package com.zoho.writer.zeditor.handlers

interface WorkerListener <T : WorkProgress>{
    fun onWorkProgress(updateData : T)
    fun onWorkCompleted()
    fun onWorkError()
}
