/*
 * Reacts to a page number update from JavaScript by reading the view's id and absolute page
 * number. When the stored page's number differs, it updates that page's number and top position,
 * then invalidates it on the main thread. Unknown ids are only logged.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.general.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class V8ManagerPageNumberObserver(private val manager: V8Manager) : JavaCallback {
    override fun invoke(p0: V8Object?, v8array: V8Array): Any? {
        val view = v8array.getObject(0)
        val id = view.getString("id")
        val pageNumber = view.executeIntegerFunction("getAbsolutePageNumber", null)
        val zwPage = manager.pages.get(id)
        if (zwPage != null) {
            // Equal numbers skip the update and the redraw; e.g. a page stored as 3 that receives
            // 3 is left alone, while receiving 4 sets pageNo to 4.
            if (zwPage.pageNo != pageNumber) {
                zwPage.pageNo = pageNumber
                zwPage.top = manager.viewManager.getPageTop(view)
                GlobalScope.launch(Dispatchers.Main) {
                    manager.invalidatePage(id)
                }
            }

        } else {
            Logger.d(V8Manager.TAG, "Page is null on page Number update observer")
        }
        // The view handle is released whether or not the page was found.
        view.release()
        return ""
    }

}
