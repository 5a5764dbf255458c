/*
 * Shows a tutorial overlay whose ShowCaseView points at the first thumbnail in the dashboard's
 * grid. recalculateAndDraw finds that thumbnail on screen, stores its centre in location and hands
 * it to the view through drawFragment. The got-it button asks the dashboard's recycler view to
 * remove the showcase.
 */
package com.zoho.writer.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.zoho.writer.R
import com.zoho.writer.adapter.GridViewAdapter
import com.zoho.writer.view.ShowCaseView
import com.zoho.writer.zeditor.ActivityHolder

class TutorialFragment : Fragment() {

    /**
     * Screen coordinates of the highlight centre; null until a thumbnail is found, and
     * drawFragment draws nothing while it is null.
     */
    private var location: IntArray? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tutorial_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recalculateAndDraw()
        view.findViewById<FrameLayout>(R.id.tutorial_gotit).setOnClickListener({
            if (activity is DashboardActivity) {
                // The cast goes through ActivityHolder.currentActivity rather than this fragment's
                // activity, so it needs the tracked current activity to be the dashboard.
                val topActivity = ActivityHolder.currentActivity as DashboardActivity
                topActivity.recyclerView.dismissShowCase()
            }
        })
    }

    private fun drawFragment() {
        val view = view
        if (view != null) {
            val showCaseView: ShowCaseView = view.findViewById(R.id.showCaseView)!!
            if (location != null) {
                showCaseView.setLocation(location!!)
                showCaseView.invalidate()
            }
        }
    }

    /**
     * Returns without change unless the host is DashboardActivity, the adapter is a
     * GridViewAdapter and position 0 has a laid-out holder. For example, a thumbnail at (40, 200)
     * with thumbWidth 120.0 and thumbHeight 160.0 gives (100, 280).
     */
    fun recalculateAndDraw() {
        if (activity is DashboardActivity) {
            val activity = activity as DashboardActivity
            val recyclerView = activity.recyclerView
            if (recyclerView.adapter !is GridViewAdapter) {
                return
            }
            val holder = recyclerView.findViewHolderForLayoutPosition(0) as GridViewAdapter.GridViewHolder?
            if (holder != null) {
                val thumbLayout = holder.thumbLayout
                val xy = IntArray(2)
                thumbLayout.getLocationOnScreen(xy)
                val width: Int = DashboardActivity.thumbWidth.toInt()
                val height: Int = DashboardActivity.thumbHeight.toInt()
                // Point at the centre of the first thumbnail
                xy[0] += width / 2
                xy[1] += height / 2
                location = xy
                drawFragment()
            }
        }
    }

}
