/*
 * Handles a content-section view's top change. On a visible page, the new top and left are copied
 * onto the stored node on the main thread and the page is redrawn. On any other page, the entry is
 * replaced by a placeholder holding only the dtView id and the page is marked dirty, so no
 * position is kept.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zeditor.editormodel.ZWDummy
import com.zoho.writer.zutils.general.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ViewTopChangeObserver(private val manager: V8Manager) : JavaCallback {
    override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
        var view = parameters!!.getObject(0)
        if (manager.isContentSection(view)) {
            val pageId = manager.viewManager.getPageId(view)
            val viewId = view.getString("id")
            val dtViewId = view.getObject("dtView").getString("id")
            val page = manager.pages[pageId]
            page?.let {
                if (manager.visiblePages.contains(pageId)) {
                    // Read here, before switching threads, while the engine's view object is in
                    // hand; first is top, second is left.
                    val topLeft = manager.viewManager.getTopLeft(view)
                    GlobalScope.launch(Dispatchers.Main) {
                        // A view not yet stored on the page is skipped; no placeholder is added
                        // for it.
                        page.views[viewId]?.also { node ->
                            node.top = topLeft.first
                            node.left = topLeft.second
                            manager.invalidatePage(pageId)
                        }
                    }
                } else {
                    // Pages that are not visible only keep a placeholder for the view
                    page.views[viewId] = ZWDummy().apply { this.nodeId = dtViewId }
                    page.isDirty = true
                }
            } ?: run {
                Logger.d(V8Manager.TAG, "Page is null on view top update observer")
            }
        }
        return ""
    }
}
