/*
 * Keeps at most one bottom panel fragment in R.id.bottom_area, plus the current rendering
 * fragment, for an EditorActivity. Each panel show method creates a new panel and passes it to
 * openBottomPanel. That method first lets closeExistingFragment slide the current panel down and
 * remove it after 300 ms, then swaps in the new panel and records it. Transactions use
 * commitAllowingStateLoss so they do not throw after the activity's state is saved.
 */
package com.zoho.writer.zeditor

import android.os.Handler
import androidx.fragment.app.Fragment
import com.zoho.writer.zeditor.fragment.BaseBottomPanel
import com.zoho.writer.zeditor.fragment.CommentsBottomPanel
import com.zoho.writer.zeditor.fragment.EditCommentBottomPanel
import com.zoho.writer.zeditor.fragment.EditingBottomPanel
import com.zoho.writer.zeditor.fragment.HomeBottomPanel
import com.zoho.writer.zeditor.fragment.MobileViewFragment
import com.zoho.writer.zeditor.fragment.NewCommentBottomPanel
import com.zoho.writer.zeditor.fragment.PageViewFragment
import com.zoho.writer.zeditor.fragment.RenderingFragment
import com.zoho.writer.zeditor.fragment.ReplaceBottomPanel
import com.zoho.writer.zeditor.fragment.TCBottomPanel
import com.zoho.writer.zutils.general.Logger

class BottomPanelManager(val activity: EditorActivity) : BottomPanelAPI {
    /**
     * Null when no panel is shown. Set only after the replacing transaction is committed, so
     * during the close delay it still points at the outgoing panel.
     */
    override var currentBottomPanel : BaseBottomPanel? = null
    override var currentRenderingFragment : RenderingFragment? = null

    interface FragmentListener {
        fun onClosed()
    }

    override fun showMobileView() {
        // The nullable cast lets a null result from openFragment leave currentRenderingFragment
        // null instead of throwing.
        currentRenderingFragment = MobileViewFragment.openFragment(activity) as RenderingFragment?
    }

    override fun showPageView() {
        currentRenderingFragment = PageViewFragment.openFragment(activity) as RenderingFragment?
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

    override fun removeAllBottomPanels() {
        // Removes at once with no slide-down animation or delay.
        if (currentBottomPanel != null) {
            removeFragment(currentBottomPanel!!)
            currentBottomPanel = null
        }
    }

    private fun openBottomPanel(newFragment: BaseBottomPanel) {
        // The new panel is committed inside onClosed, so it appears immediately when nothing is
        // shown, or after the 300 ms close delay otherwise.
        closeExistingFragment(object : FragmentListener {
            override fun onClosed() {
                val fm = activity.supportFragmentManager
                val ft = fm.beginTransaction()
                ft.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom)
                ft.replace(R.id.bottom_area, newFragment).commitAllowingStateLoss()
                currentBottomPanel = newFragment
            }
        })
    }

    private fun closeExistingFragment(listener: FragmentListener) {
        // With no panel, or a panel whose view is not created or already destroyed, there is
        // nothing to animate and the callback runs synchronously.
        if (currentBottomPanel == null) {
            listener.onClosed()
            return
        }
        val fragment: BaseBottomPanel = currentBottomPanel!!
        if (fragment.view == null) {
            listener.onClosed()
            return
        }
        // Slides the panel down by its own height over 300 ms. The postDelayed of the same length
        // removes it once the animation ends. Handler() binds to the calling thread's Looper, so
        // this must run on a thread that has one.
        fragment.view!!.animate().translationY(fragment.view!!.height.toFloat()).setDuration(300).start()
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                removeFragment(fragment)
                listener.onClosed()
            }
        }, 300)
    }

    fun removeFragment(fragment: Fragment) {
        try {
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            // Runs the removal immediately rather than later. Any exception is logged and not
            // rethrown, so the fragment may stay attached.
            activity.supportFragmentManager.executePendingTransactions()
        } catch (e: Exception) {
            Logger.printLog(e)
        }
    }
}
