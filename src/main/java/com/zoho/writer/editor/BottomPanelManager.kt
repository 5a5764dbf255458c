/*
 * Switches the editor screen's bottom panel and rendering fragment through the activity's fragment
 * manager. Each show call builds a fresh panel and passes it to openBottomPanel. That method first
 * closes the current panel through closeExistingFragment, then, in the onClosed callback, swaps
 * the new panel into the bottom area and makes it current. currentBottomPanel and
 * renderingFragment record what is on screen so the remove calls can take them off. Closing may
 * wait for an animation, so the swap can happen after the show call has returned.
 */
package com.zoho.writer.editor

import android.os.Handler

import androidx.fragment.app.Fragment

import com.zoho.writer.editor.fragments.BaseBottomPanel
import com.zoho.writer.editor.fragments.DocNavigationBottomPanel
import com.zoho.writer.editor.fragments.EditingBottomPanel
import com.zoho.writer.editor.fragments.HomeBottomPanel
import com.zoho.writer.editor.fragments.NewCommentBottomPanel
import com.zoho.writer.editor.fragments.ReplaceBottomPanel
import com.zoho.writer.editor.fragments.TCBottomPanel
import com.zoho.writer.editor.view.CommentsBottomPanel
import com.zoho.writer.editor.view.EditCommentBottomPanel
import com.zoho.writer.editor.view.ReviewBottomPanel
import com.zoho.writer.zutils.ZWLogger

class BottomPanelManager(val activity: EditorActivity) : BottomPanelAPI {

    var currentBottomPanel: BaseBottomPanel? = null
    var renderingFragment: PagedViewFragment? = null

    override fun showEditorView() {
        renderingFragment = PagedViewFragment.openFragment(activity)
    }

    override fun showHomeBottomPanel() {
        openBottomPanel(HomeBottomPanel())
    }

    override fun showEditingBottomPanel() {
        openBottomPanel(EditingBottomPanel())
    }

    override fun showCommentsBottomPanel() {
        openBottomPanel(CommentsBottomPanel())
    }

    override fun showTrackChangeBottomPanel() {
        openBottomPanel(TCBottomPanel())
    }

    override fun showAddCommentBottomPanel() {
        openBottomPanel(NewCommentBottomPanel())
    }

    override fun showEditCommentBottomPanel() {
        openBottomPanel(EditCommentBottomPanel())
    }

    override fun showReplaceBottomPanel() {
        openBottomPanel(ReplaceBottomPanel())
    }

    /**
     * Does nothing when no panel is shown.
     */
    override fun removeAllBottomPanels() {
        currentBottomPanel?.let {
            removeFragment(it)
            currentBottomPanel = null
        }
    }

    override fun removeAllRenderingFragments() {
        renderingFragment?.let {
            removeFragment(it)
            renderingFragment = null
        }
    }

    override fun showDocNavBottomPanel() {
        openBottomPanel(DocNavigationBottomPanel())
    }

    private fun openBottomPanel(newFragment: BaseBottomPanel) {
        closeExistingFragment(newFragment, object : FragmentListener {
            override fun onClosed() {
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // currentBottomPanel still holds the old panel here, so this tests a move from one
                // review panel to another, which gets its own enter animation and no exit
                // animation.
                if (currentBottomPanel is ReviewBottomPanel && newFragment is ReviewBottomPanel) {
                    transaction.setCustomAnimations(R.anim.doc_nav_main_filter_change_bottom_sheet, 0)
                } else {
                    transaction.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom)
                }
                // commitAllowingStateLoss lets the commit go ahead even after the activity's state
                // was saved, though the change may then be lost on restore.
                transaction.replace(R.id.bottom_area, newFragment).commitAllowingStateLoss()
                currentBottomPanel = newFragment
            }
        })
    }

    private fun closeExistingFragment(newFragment: BaseBottomPanel, listener: FragmentListener) {
        currentBottomPanel?.let {
            // A panel without a view has nothing to animate or remove, so the new panel is shown
            // at once.
            if (it.view == null) {
                listener.onClosed()
            } else {
                // Leaving a review panel for another kind slides it down by its own height over
                // 300 ms; only after the matching 300 ms delay is it removed and the new panel
                // shown.
                if (it is ReviewBottomPanel && newFragment !is ReviewBottomPanel) {
                    it.requireView().animate().translationY(it.requireView().height.toFloat())
                        .setDuration(300).start()
                    // Handler() binds to the calling thread's looper, so this must run on a looper
                    // thread such as the main thread.
                    Handler().postDelayed({
                        removeFragment(it)
                        listener.onClosed()
                    }, 300)
                } else {
                    removeFragment(it)
                    listener.onClosed()
                }
            }
        } ?: listener.onClosed()
    }

    private fun removeFragment(fragment: Fragment) {
        // Failures are logged and swallowed, so callers still go on to clear their reference.
        try {
            activity.supportFragmentManager.beginTransaction()
                .remove(fragment).commitAllowingStateLoss()
        } catch (e: Exception) {
            ZWLogger.printLog(e)
        }
    }

    interface FragmentListener {
        fun onClosed()
    }
}
