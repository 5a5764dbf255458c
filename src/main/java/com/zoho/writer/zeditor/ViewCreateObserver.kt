package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zeditor.editormodel.ZWDummy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Records content-section views as placeholders keyed by view id, each holding the id of its
 * dtView.
 */
internal class ViewCreateObserver(private val manager: V8Manager) : JavaCallback {
    override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
        val view = parameters!!.getObject(0)
        if (manager.isContentSection(view)) {
            val pageId = manager.viewManager.getPageId(view)
            val viewId = view.getString("id")
            val dtViewId = view.getObject("dtView").getString("id")
            manager.logView("view/create", view)
            // Page lookup and update run on the main thread; if the page is gone by then, the view
            // is dropped.
            GlobalScope.launch(Dispatchers.Main) {
                val page = manager.pages[pageId]
                page?.also {
                    page.views[viewId] = ZWDummy().apply { this.nodeId = dtViewId }
                    page.isDirty = true
                    // A page on screen (reported before its views came) has them built once all of this layout's are stored: after
                    // the engine's task that creates them, and after the main thread's blocks that store them.
                    if (pageId in manager.visiblePages) manager.coroutineLaunch { _, _ -> GlobalScope.launch(Dispatchers.Main) { manager.updateVisiblePages(manager.visiblePages) } }
                }
            }
        }
        return ""
    }

}
