/*
 * Mirrors each formatting state from the page view's toolbar stream onto the panel: style toggles,
 * the alignment label, font family, heading, font size and the comment button. collect suspends
 * until the calling coroutine is cancelled. The comment button reads the current info stream value
 * as well, so it agrees with ToolbarInfoObserver. Each state is stored as lastToolbarState last.
 */
package com.zoho.writer.editor.fragments

import com.zoho.writer.editor.state.ToolbarInfoState

class ToolbarStateObserver(private val panel: EditingBottomPanel) {

    suspend fun observe() {

        panel.pageViewAPI.toolbarStream.collect {

            // Updating bold and italics based on state information
            panel.bold.isActivated = it.isBold
            panel.italic.isActivated = it.isItalic
            panel.underline.isActivated = it.isUnderLine
            panel.strikethrough.isActivated = it.isStrikeThrough

            // Alignment codes 0 to 3 map to the left, center, right and justify labels; any other
            // value falls back to justify.
            panel.alignLeft.text =
                when (it.alignment) {
                    0 ->
                        panel.context!!.resources.getString(com.zoho.writer.editor.R.string.toolbar_alignleft)
                    1 ->
                        panel.context!!.resources.getString(com.zoho.writer.editor.R.string.toolbar_aligncenter)
                    2 ->
                        panel.context!!.resources.getString(com.zoho.writer.editor.R.string.toolbar_alignright)
                    3 ->
                        panel.context!!.resources.getString(com.zoho.writer.editor.R.string.toolbar_alignjustify)
                    else ->
                        panel.resources.getString(com.zoho.writer.editor.R.string.toolbar_alignjustify)
                }

            panel.let { me ->
                it.fontFamily.let { updatedFontFamily ->
                    me.updateFontItem(updatedFontFamily)
                    me.ffView.setValue(updatedFontFamily)
                }

                me.updateHeading(it.heading)
                // heading.first is cast to String, so a non-String value throws and ends the
                // collection.
                me.headingView.setValue(it.heading.first as String)
                me.fSizeView.setValue(it.fontSize)
                panel.insComment.enable(
                    panel.appSettingsAPI.canShowAddComment()
                            && (panel.pageViewAPI.toolbarInfoStream.value as ToolbarInfoState).commentEnabled
                )

                me.lastToolbarState = it
            }

        }
    }
}
