/*
 * Keeps a process-wide map from a job's UUID to the RxJava subject carrying its progress, so one
 * caller can register a subject and another can find it later by the same ID.
 */
package com.zoho.writer.workmanager

import com.zoho.writer.zeditor.handlers.WorkProgress
import io.reactivex.subjects.Subject
import java.util.HashMap
import java.util.UUID

object WorkProgressHelper
{
    // Adding again for an existing ID replaces the earlier subject.
    private val allListeners = HashMap<UUID, Subject<*>>()

    fun <T : WorkProgress> addListener(workID: UUID, future: Subject<T>)
    {
        allListeners[workID] = future
    }

    fun removeListener(workID: UUID)
    {
        if(allListeners.containsKey(workID))
        {
            allListeners.remove(workID)
        }
    }

    // Returns null for unknown or removed IDs; the result is Subject<*>, so callers must know the
    // progress type to use it.
    fun getSubject(workID: UUID): Subject<*>? = allListeners[workID]
}
