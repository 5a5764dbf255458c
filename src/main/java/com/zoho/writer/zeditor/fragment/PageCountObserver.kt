/*
 * Shows or hides the page number label from page info updates, and writes the visible page's
 * number while it is shown.
 */
package com.zoho.writer.zeditor.fragment

import android.view.View

import androidx.lifecycle.Observer

import com.zoho.writer.zeditor.model.ZWPageInfo

internal class PageCountObserver(private val observer: PageViewObserver) : Observer<ZWPageInfo> {
    override fun onChanged(t: ZWPageInfo) {
        if(t == null){
            return
        }
        if (!t.shouldShow) {
            // Visibility is assigned only when it differs from the current value.
            if (this.observer.fragment.pageCount.visibility != View.GONE) {
                this.observer.fragment.pageCount.visibility = View.GONE
            }
        } else {
            // Falls back to page 1 when the editor view reports no visible page.
            val currentPageNo = this.observer.fragment.editorView.visiblePage?.pageNo ?: 1
            this.observer.fragment.pageCount.text = currentPageNo.toString()
            if (this.observer.fragment.pageCount.visibility != View.VISIBLE) {
                this.observer.fragment.pageCount.visibility = View.VISIBLE
            }
        }
    }
}
