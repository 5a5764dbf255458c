/*
 * Routes an action code and its optional string from a LiveData stream to the editor view model or
 * the link opener, and then completes the page view's UI event. Codes 1, 2 and 3 call get() on the
 * string, so it must be present for them.
 */
package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer

import com.google.common.base.Optional

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PageViewFragmentActionObserver(private val owner: PageViewObserver) : Observer<Pair<Int, Optional<String>>> {
    override fun onChanged(t: Pair<Int, Optional<String>>) {
        if (t!!.first == 1) {
            owner.fragment.editorViewModel.actionOpenComment(t.second.get())
        } else if (t.first == 3) {
            // The string must hold a decimal integer: "4" gives position 4, and a non-numeric
            // string makes parseInt throw NumberFormatException.
            val position = Integer.parseInt(t.second.get())
            owner.fragment.editorViewModel.actionOpenChanges(position)
        } else if (t.first == 2) {
            val linkIndex = Integer.parseInt(t.second.get())
            // The URL lookup runs in a coroutine, so completeUIEvent below can run before openLink
            // does.
            GlobalScope.launch {
                val url = owner.fragment.v8Manager.viewManager.getLinkURL(linkIndex)
                owner.fragment.openLink(url)
            }
        }
        // action 0 carries no UI event to complete
        if (t.first != 0)
            owner.fragment.pageViewAPI.completeUIEvent()
    }
}
