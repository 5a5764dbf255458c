/*
 * Reacts to each new ViewState by switching the activity's bottom panel and its chrome (action
 * bar, back button, FAB, undo/redo group) and by scheduling a fullscreen change. It compares each
 * state against activity.previousViewState and writes back to it, so a panel is rebuilt only when
 * the bottomPanel number differs from the last one handled. Each branch also skips its work if the
 * matching panel is already showing. The fullscreen flag is not applied here but sent to
 * activity.fullScreenHandler as a delayed message.
 */
package com.zoho.writer.zeditor

import android.os.Bundle
import android.os.Handler
import android.os.Message

import androidx.lifecycle.Observer

import com.zoho.writer.zeditor.fragment.CommentsBottomPanel
import com.zoho.writer.zeditor.fragment.EditCommentBottomPanel
import com.zoho.writer.zeditor.fragment.EditingBottomPanel
import com.zoho.writer.zeditor.fragment.HomeBottomPanel
import com.zoho.writer.zeditor.fragment.NewCommentBottomPanel
import com.zoho.writer.zeditor.fragment.ReplaceBottomPanel
import com.zoho.writer.zeditor.fragment.TCBottomPanel
import com.zoho.writer.zeditor.model.ViewState

internal class EditorActivityLiveDataObserver (private val activity: EditorActivity) : Observer<ViewState>{

    override fun onChanged(viewState: ViewState) {
        // A repeated panel number falls through to the else branch, so the same state arriving
        // twice does not rebuild the panel.
        if (activity.previousViewState.bottomPanel != viewState.bottomPanel) {
            when (viewState.bottomPanel) {

                // Panel 0 means no panel, and the panels are removed and the FAB hidden only if
                // one is currently showing.
                0 -> {
                    if (activity.bottomPanelAPI.currentBottomPanel != null) {
                        activity.bottomPanelAPI.removeAllBottomPanels()
                        activity.hideFAB()
                    }
                }

                1 -> {
                    if (activity.bottomPanelAPI.currentBottomPanel !is HomeBottomPanel) {
                        activity.bottomPanelAPI.showHomeBottomPanel()
                        activity.showActionBar()
                        activity.showBack()
                        activity.showFAB()
                        activity.hideUndoRedoGroup()
                        activity.renameIfNewDocument()
                    }
                }

                2 -> {
                    if (activity.bottomPanelAPI.currentBottomPanel !is EditingBottomPanel) {
                        // The no-argument Handler uses the current thread's looper, so the editing
                        // UI is shown after this onChanged returns rather than inline.
                        val handler = Handler()
                        handler.post(ShowEditingUiRunnable(activity))
                    }
                }

                3 -> {
                    if (activity.bottomPanelAPI.currentBottomPanel !is CommentsBottomPanel) {
                        activity.bottomPanelAPI.showCommentsBottomPanel()
                        activity.hideActionBar()
                        activity.hideFAB()
                    }
                }

                4 -> {
                    if (activity.bottomPanelAPI.currentBottomPanel !is TCBottomPanel) {
                        activity.bottomPanelAPI.showTrackChangeBottomPanel()
                        activity.hideActionBar()
                        activity.hideFAB()
                    }
                }

                5 -> {
                    if (activity.bottomPanelAPI.currentBottomPanel !is NewCommentBottomPanel) {
                        activity.bottomPanelAPI.showAddCommentBottomPanel()
                        activity.hideActionBar()
                        activity.hideFAB()
                    }
                }

                6 -> {
                    if (activity.bottomPanelAPI.currentBottomPanel !is EditCommentBottomPanel) {
                        activity.bottomPanelAPI.showEditCommentBottomPanel()
                        activity.hideActionBar()
                        activity.hideFAB()
                    }
                }

                7 -> {
                    if (activity.bottomPanelAPI.currentBottomPanel !is ReplaceBottomPanel) {
                        activity.bottomPanelAPI.showReplaceBottomPanel()
                        activity.hideFAB()
                    }
                }
            }
            // Only the panel number is recorded here; fullScreen is recorded at the end, and each
            // update copies the latest previousViewState so neither one overwrites the other.
            activity.previousViewState = activity.previousViewState.copy(
                bottomPanel = viewState.bottomPanel
            )
        } else {
            // With the panel unchanged and still home (1), the FAB is shown again unless the
            // activity reports full-screen.
            if (activity.previousViewState.bottomPanel == 1) {
                if (!activity.mFullScreenStatus)
                    activity.showFAB()
            }
        }
        val fullscreenStatus = viewState.fullScreen
        // Removes any queued post of fullScreenRunnable before the new fullscreen message is
        // queued.
        if (activity.fullScreenRunnable != null) {
            activity.fullScreenHandler.removeCallbacks(activity.fullScreenRunnable!!)
        }
        // The handler receives the new flag under the key "status" 250 ms later, for example true
        // after a scroll that entered full-screen.
        activity.fullScreenHandler.sendMessageDelayed(Message().apply {
            data = Bundle().apply {
                putBoolean("status", fullscreenStatus)
            }
        }, 250L)
        activity.previousViewState = activity.previousViewState.copy(
            fullScreen = viewState.fullScreen
        )
    }
}
