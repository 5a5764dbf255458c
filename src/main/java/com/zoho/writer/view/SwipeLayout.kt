/*
 * Abstract base for rows that can be swiped open or closed; subclasses implement open and close,
 * each of which takes an animate flag and returns a Boolean.
 */
package com.zoho.writer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.zoho.writer.adapter.RecyclerViewBaseAdapter

/**
 * Base class of Swipe-able layout.
 */
abstract class SwipeLayout : RelativeLayout {
	/**
	 * Every constructor starts this at true; processTouch(Boolean) can switch it off or back on.
	 */
	var processTouch: Boolean = false
	var recyclerViewAdapter: RecyclerViewBaseAdapter? = null

	constructor(context: Context?) : super(context) {
		processTouch = true
		initialize()
	}

	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
		processTouch = true
		initialize()
	}

	constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		processTouch = true
		initialize()
	}

	fun initialize() {

	}

	/**
	 * Stores the adapter as given, null included, and replaces any earlier one.
	 */
	fun bindAdapter(recyclerViewAdapter: RecyclerViewBaseAdapter?) {
		this.recyclerViewAdapter = recyclerViewAdapter
	}

	/**
	 * @param processTouch Indicate whether this layout should process touch or not.
	 */
	fun processTouch(processTouch: Boolean) {
		this.processTouch = processTouch
	}

	abstract fun open(animate: Boolean): Boolean

	abstract fun close(animate: Boolean): Boolean

	override fun setBackgroundColor(color: Int) {
		super.setBackgroundColor(color)
	}

}
