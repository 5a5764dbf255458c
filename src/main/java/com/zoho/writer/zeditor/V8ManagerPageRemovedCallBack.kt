/*
 * Handles a page removal call from JavaScript by reading the view's id. On the main thread it then
 * drops that id from the visible and full page maps, tells each page listener and republishes the
 * page map.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class V8ManagerPageRemovedCallBack(private val manager: V8Manager) : JavaCallback {
    override fun invoke(p0: V8Object?, v8array: V8Array): Any? {
        val view = v8array.getObject(0)
        val id = view.getString("id")
        GlobalScope.launch(Dispatchers.Main) {
            manager.visiblePages.remove(id)
            manager.pages.remove(id)
            manager.pageListener.forEach { it.onPageRemove(id) }
            manager.pageStreams.accept(manager.pages)
        }
        // The view is released on the calling thread, since the coroutine needs only the id
        // string.
        if (view is Releasable) {
            view.release()
        }
        return ""
    }


}
