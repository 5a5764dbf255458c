/*
 * Hands each new map of collaborator cursors, keyed by string, to the editor view and then
 * invalidates the view so the cursors are redrawn.
 */
package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer

import com.zoho.writer.zeditor.collaboration.CollabCursorInfo

import java.util.HashMap

class PageViewFragmentCollabCursorObserver(private val owner: PageViewObserver) : Observer<HashMap<String, CollabCursorInfo>> {
    override fun onChanged(t: HashMap<String, CollabCursorInfo>) {
        owner.fragment.editorView.setCollabCursors(t!!)
        owner.fragment.editorView.invalidate()
    }
}
