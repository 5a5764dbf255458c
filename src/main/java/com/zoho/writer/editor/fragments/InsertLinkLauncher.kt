/*
 * Suspends while the V8 manager's task reads the selected content, then opens the insert-link
 * fragment with that text on the panel's activity.
 */
package com.zoho.writer.editor.fragments

import com.zoho.writer.editor.WriterBaseActivity

class InsertLinkLauncher(private val panel: EditingBottomPanel) {

    suspend fun insertLink() {

        val selectedText = panel.v8Manager.executeTask {
            panel.v8Manager.viewManager.getContentInSelection()
        }
        // opening inserting url fragment
        InsertLinkFragment.openInsertLinkFragment(panel.requireActivity() as WriterBaseActivity, selectedText)
    }
}
