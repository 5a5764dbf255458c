/*
 * Handles a page creation call from JavaScript by subscribing the new view to page number updates
 * and building a page model from it. The V8 view handle is released before the thread switch. On
 * the main thread the page is stored by id, each page listener is told, and the page map is
 * republished; the JS caller gets an empty string.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class V8ManagerPageCreateCallBack(private val manager: V8Manager) : JavaCallback {
    override fun invoke(p0: V8Object?, v8array: V8Array): Any? {
        val view = v8array.getObject(0)
        manager.subscribeEventFromObj(view, "update/pagenumber", V8Function(manager.v8Runtime, manager.pageNumberObserver))
        val page = manager.viewManager.getPage(view)
        view.release()
        GlobalScope.launch(Dispatchers.Main) {
            manager.pages.put(page.pageId, page)
            manager.pageListener.forEach { it.onPageAdd(page) }
            manager.pageStreams.accept(manager.pages)
        }
        return ""
    }



}
