/*
 * Handles a content-section view's removal reported by the engine. It looks up the view's page and
 * logs the event on the calling thread, then on the main thread drops the view, marks the page
 * dirty and invalidates it. A missing page is only logged.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.general.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ViewRemoveObserver(private val manager: V8Manager) : JavaCallback {
    override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
        // Assumes the engine always passes the view as the first parameter; null parameters throw
        // here.
        var viewObject = parameters!!.getObject(0)
        if (manager.isContentSection(viewObject)) {
            val pageId = manager.viewManager.getPageId(viewObject)
            val viewId = viewObject.getString("id")
            // The page is resolved before the main-thread block runs, so the removal applies to
            // the page present when the callback fired.
            val page = manager.pages[pageId]
            manager.logView("view/remove", viewObject)
            page?.also { page ->
                GlobalScope.launch(Dispatchers.Main) {
                    page.views.remove(viewId)
                    page.isDirty = true
                    manager.invalidatePage(pageId)
                }
            } ?: run {
                Logger.d(V8Manager.TAG, "Page is null on view remove observer")
            }
        }
        return ""
    }
}
