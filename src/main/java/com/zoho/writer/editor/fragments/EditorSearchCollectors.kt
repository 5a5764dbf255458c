package com.zoho.writer.editor.fragments

import android.text.Editable
import android.text.TextWatcher

import com.zoho.writer.zeditor.model.FindNode

import kotlinx.coroutines.flow.Flow

/** Previous and next are usable only while the search has matches. */
suspend fun Flow<List<FindNode>>.collectFindNodes(fragment: EditorSearchFragment) {
    collect { nodes ->
        val enabled = nodes.isNotEmpty()
        for (icon in listOf(fragment.mPreviousIcon, fragment.mNextIcon)) {
            icon.isEnabled = enabled
            icon.alpha = if (enabled) 1f else 0.3f
        }
    }
}

/** Clearing the search box clears the search and its highlights. */
class EditorSearchTextWatcher(private val fragment: EditorSearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) fragment.searchHandler.resetData()
    }
}
