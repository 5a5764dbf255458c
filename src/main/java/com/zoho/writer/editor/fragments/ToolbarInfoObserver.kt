/*
 * Suspends collecting toolbar info states and enables the comment, image and table insert buttons
 * from each one; comment also needs the app setting to allow it.
 */
package com.zoho.writer.editor.fragments

class ToolbarInfoObserver(private val panel: EditingBottomPanel) {

    suspend fun observe() {

        panel.pageViewAPI.toolbarInfoStream.collect {

            // Enabling insert based on state information
            panel.insComment.enable(
                panel.appSettingsAPI.canShowAddComment()
                        && it.commentEnabled
            )
            panel.insImage.enable(it.imageEnabled)
            panel.insTable.enable(it.tableEnabled)

        }
    }
}
