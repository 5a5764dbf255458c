package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.fragment.BaseBottomPanel
import com.zoho.writer.zeditor.fragment.RenderingFragment

/**
 * The editor's screen parts: the rendering fragment (mobile or page view) and the one bottom panel
 * shown under it. Each show call replaces the current panel. BottomPanelManager implements it.
 */
interface BottomPanelAPI {
    var currentBottomPanel: BaseBottomPanel?
    var currentRenderingFragment: RenderingFragment?

    fun showMobileView()
    fun showPageView()
    fun showHomeBottomPanel()
    fun showEditingBottomPanel()
    fun showCommentsBottomPanel()
    fun showTrackChangeBottomPanel()
    fun showAddCommentBottomPanel()
    fun showEditCommentBottomPanel()
    fun showReplaceBottomPanel()
    fun removeAllBottomPanels()
}
