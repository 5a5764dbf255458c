/*
 * Suspends until the V8 coroutine returns the view manager's paragraph start.
 */
package com.zoho.writer.zeditor

class ParaStartBlockingTask(private val pageViewAPI: PageViewAPIImpl) {

    suspend fun invoke() = with(pageViewAPI) {
        v8Manager.coroutineAsync(body = { _, _ -> v8Manager.viewManager.getParaStart() }).await()
    }

}
