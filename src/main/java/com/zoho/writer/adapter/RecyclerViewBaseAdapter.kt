/*
 * Base for dashboard paged adapters that tracks swipe state and tells listeners when the list
 * changes. It records the one row whose swipe is open, keeping its layout and adapter position,
 * and separately the row that is currently animating. Recording a new open row closes the previous
 * one. Rows are found through the dashboard activity's recyclerView, so open-row tracking does
 * nothing while another activity is current. onCurrentListChanged notifies every registered
 * AdapterListListener after each new PagedList.
 */
package com.zoho.writer.adapter

import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.view.DashboardRecyclerView
import com.zoho.writer.view.SwipeLayout
import com.zoho.writer.zeditor.ActivityHolder

abstract class RecyclerViewBaseAdapter(diffCallback: DiffUtil.ItemCallback<ZohoFile>): PagedListAdapter<ZohoFile, RecyclerView.ViewHolder>(diffCallback) {
    // Tracks the swiped item to handle its animation.
    private var currentAnimatedLayout: SwipeLayout? = null
    /**
     * Kept apart from the open row, and cleared only by removeCurrentAnimatingItem.
     */
    private var currentAnimatingLayout: SwipeLayout? = null
    /**
     * -1 means no row is recorded as open.
     */
    private var currentAnimatedPosition = -1

    fun setCurrentAnimatedItem(layout: SwipeLayout) {
        // Without a dashboard recycler view, nothing is closed or recorded.
        if(getRecyclerView() == null) {
            return
        }
        currentAnimatedLayout?.apply {  //If one item is animated already, and then trying to animate another, first one should be closed.
            if (this != layout) {
                currentAnimatedLayout?.close(true)
            }
        }
        // When layout is not inside a row of the recycler view, nothing new is recorded.
        val viewHolder = getRecyclerView()!!.findContainingViewHolder(layout)
        viewHolder?.let {
            currentAnimatedPosition = it.adapterPosition
            currentAnimatedLayout = layout
        }
    }

    fun removeCurrentAnimatedItem() {
        currentAnimatedPosition = -1
        currentAnimatedLayout = null
    }

    fun setCurrentAnimatingItem(layout: SwipeLayout) {
        currentAnimatingLayout = layout
    }

    fun removeCurrentAnimatingItem() {
        currentAnimatingLayout = null
    }

    fun getCurrentAnimatingItem(): SwipeLayout? {
        return currentAnimatingLayout
    }

    /**
     * Clears the record only if layout's row has the recorded position. For example, with row 3
     * open, a call for a layout in row 5 changes nothing.
     */
    fun removeCurrentAnimatedItem(layout: SwipeLayout) {
        if(getRecyclerView() == null) {
            return
        }
        val viewHolder = getRecyclerView()!!.findContainingViewHolder(layout)
        viewHolder?.let {
            removeCurrentAnimatedItem(it.adapterPosition)
        }
    }

    fun removeCurrentAnimatedItem(position: Int) {
        if(currentAnimatedPosition == position) {
            removeCurrentAnimatedItem()
        }
    }

    fun getCurrentAnimatedView(): SwipeLayout? {
        return currentAnimatedLayout
    }

    //Notified whenever the current list changes.
    interface AdapterListListener {
        fun onListChanged()
    }

    private val subscribers = ArrayList<AdapterListListener>()

    /**
     * A listener already present is not added again.
     */
    fun addListener(listener: AdapterListListener) {
        if(!subscribers.contains(listener)) {
            subscribers.add(listener)
        }
    }

    fun removeListener(listener: AdapterListListener) {
        if(subscribers.contains(listener)) {
            subscribers.remove(listener)
        }
    }

    override fun onCurrentListChanged(currentList: PagedList<ZohoFile>?) {
        super.onCurrentListChanged(currentList)
        // Iterates over a copy, so a listener can add or remove itself inside onListChanged
        // without disturbing the loop.
        ArrayList(subscribers).forEach {
            it.onListChanged()
        }
    }

    /**
     * Returns null whenever the current activity is not a DashboardActivity.
     */
    fun getRecyclerView(): DashboardRecyclerView? {
        val currentActivity = ActivityHolder.currentActivity
        if(currentActivity is DashboardActivity) {
            return (currentActivity).recyclerView
        }
        return null
    }
}
