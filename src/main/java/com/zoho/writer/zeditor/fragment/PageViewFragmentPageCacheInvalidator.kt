/*
 * Clears the editor view's page cache entry for the received string, then invalidates the view so
 * it is redrawn.
 */
package com.zoho.writer.zeditor.fragment

import io.reactivex.functions.Consumer

class PageViewFragmentPageCacheInvalidator(private val owner: PageViewObserver) : Consumer<String> {
    override fun accept(t: String?) {
        owner.fragment.editorView.invalidatePageCache(t!!)
        owner.fragment.editorView.invalidate()
    }
}
