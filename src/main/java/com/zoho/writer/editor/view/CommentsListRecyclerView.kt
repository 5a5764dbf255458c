package com.zoho.writer.editor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that shows emptyView instead of itself while the adapter has no items.
 */
class CommentsListRecyclerView : RecyclerView{
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Empty view to display when there are no comments in the list
     */
    var emptyView: View? = null
        get() = field
        set(emptyView) {
            field = emptyView
            checkIfEmpty()
        }

    /**
     * Adapter data observer to notify when the data in the list changes
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            checkIfEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            checkIfEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkIfEmpty()
        }
    }

    /**
     * CheckIfEmpty method to check the adapter data is empty or not. Based on the condition the empty view and recycler view are toggled.
     */
    internal fun checkIfEmpty() {
        // Nothing toggles until both emptyView and an adapter are set. The setter and setAdapter
        // each rerun this check.
        if (emptyView != null && adapter != null) {
            val emptyViewVisible = adapter!!.itemCount == 0
            emptyView!!.visibility = if (emptyViewVisible) View.VISIBLE else View.GONE
            visibility = if (emptyViewVisible) View.GONE else View.VISIBLE
        }
    }

    /**
     * Method to assign the adapter to the comment list view. Here the data observer is removed from the previous adapter and registered on the new adapter.
     * Then @checkIfEmpty method is called.
     * @param adapter The new adapter, or null
     */
    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        val oldAdapter = getAdapter()
        // Detaching from the old adapter stops its changes from toggling this view.
        oldAdapter?.unregisterAdapterDataObserver(adapterDataObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(adapterDataObserver)
        // With no adapter, the list stays visible and the empty view is hidden.
        if (adapter == null) {
            emptyView?.visibility = View.GONE
            visibility = View.VISIBLE
        }
        checkIfEmpty()
    }
}
