package com.zoho.writer.zeditor.fragment

import io.reactivex.functions.Consumer

class PageViewFragmentPageCacheInvalidator(private val owner: PageViewFragmentOnActivityCreated1) : Consumer<String> {
    override fun accept(t: String?) {
        // Drops the cached page named by t, then redraws.
        owner.fragment.editorView.invalidatePageCache(t!!)
        owner.fragment.editorView.invalidate()
    }
}
