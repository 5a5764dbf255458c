package com.zoho.writer

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Lays out the dashboard's documents as a grid of thumbnails.
 */
open class GridViewLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
