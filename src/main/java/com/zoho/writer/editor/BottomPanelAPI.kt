package com.zoho.writer.editor

/**
 * Each show call replaces whichever bottom panel is current. The editor view is tracked apart from
 * the panels and is removed on its own.
 */
interface BottomPanelAPI {
    /**
     * Shows the editor view.
     */
    fun showEditorView()

    /**
     * Shows the home bottom panel.
     */
    fun showHomeBottomPanel()

    /**
     * Shows the editing bottom panel.
     */
    fun showEditingBottomPanel()

    /**
     * Shows the comments bottom panel.
     */
    fun showCommentsBottomPanel()

    /**
     * Shows the track change bottom panel.
     */
    fun showTrackChangeBottomPanel()

    /**
     * Shows the add comment bottom panel.
     */
    fun showAddCommentBottomPanel()

    /**
     * Shows the edit comment bottom panel.
     */
    fun showEditCommentBottomPanel()

    /**
     * Shows the replace bottom panel.
     */
    fun showReplaceBottomPanel()

    /**
     * Removes all bottom panels.
     */
    fun removeAllBottomPanels()

    /**
     * Removes all rendering fragments.
     */
    fun removeAllRenderingFragments()

    /**
     * Shows the document navigation bottom panel.
     */
    fun showDocNavBottomPanel()
}
