/*
 * Passes each received list of visible page strings unchanged to v8Manager.updateVisiblePages.
 */
package com.zoho.writer.zeditor.fragment

import io.reactivex.functions.Consumer

import java.util.ArrayList

class PageViewFragmentVisiblePagesConsumer(private val owner: PageViewObserver) : Consumer<ArrayList<String>> {
    override fun accept(t: ArrayList<String>?) {
        owner.fragment.v8Manager.updateVisiblePages(t!!)
    }
}
