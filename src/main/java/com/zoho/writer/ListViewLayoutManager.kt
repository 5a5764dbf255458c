package com.zoho.writer

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lays out the dashboard's documents as a list.
 */
open class ListViewLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
