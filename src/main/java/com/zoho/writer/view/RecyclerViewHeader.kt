package com.zoho.writer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The dashboard's header above the document list (listing type and sort); DashboardRecyclerView
 * slides it out and back through its top margin as the list scrolls.
 */
class RecyclerViewHeader(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs)
