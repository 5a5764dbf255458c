/*
 * Shows a row of clickable menu items near a selection in the zoomable editor. On API 23 and later
 * it starts a floating ActionMode; on older versions it builds a horizontal PopupWindow and
 * positions it itself. Both paths map the selection rectangle from unscaled content coordinates to
 * on-screen view coordinates through applyTransformation. showItems stores its arguments so that
 * redraw can repeat the last call. The listener receives the chosen item and this menu.
 */
package com.zoho.writer.zeditor.popupwindows

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.annotation.RequiresApi
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.model.ZWMenuItem
import com.zoho.writer.zeditor.view.ZWZoomableEditor

class ZWPopupMenu(val context : Context, private val anchorView : ZWZoomableEditor, val cursorHandleHeight : Int) {

    /**
     * Non-null only while a floating action mode started by showItems is live; isShowing relies on
     * that on API 23 and later.
     */
    private var actionMode : ActionMode? = null
    var popupWindow : PopupWindow? = null
    /**
     * The untransformed selection rectangle from the last showItems call; the floating callback
     * transforms it again each time the framework asks for the content rect.
     */
    var contentRect : Rect = Rect()
    var items : List<ZWMenuItem> = ArrayList()
    var listener : ItemClickListener? = null

    fun showItems(sourceRect: Rect, items : List<ZWMenuItem>, itemClickListener : ItemClickListener?) {
        this.contentRect = sourceRect
        this.items = items
        this.listener = itemClickListener
        if(isActionModeSupported()) {
            actionMode = anchorView.startActionMode(ActionModeCallback(items, itemClickListener), ActionMode.TYPE_FLOATING)
            return
        }

        // Closes any previous window so only one popup is on screen before a new one is built.
        popupWindow?.dismiss()
        popupWindow = PopupWindow(anchorView.context)
        popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val transformedBoundingRect = applyTransformation(sourceRect)
        val contentView : LinearLayout = LayoutInflater.from(context).inflate(R.layout.popup_custom_layout, null) as LinearLayout
        contentView.orientation = LinearLayout.HORIZONTAL
        contentView.layoutParams = ViewGroup.LayoutParams(0, 0)
        items.forEach { item ->
            val itemView : PopupItemTextView = LayoutInflater.from(context).inflate(R.layout.popup_custom_item, null) as PopupItemTextView
            itemView.text = item.title
            itemView.id = item.id
            itemView.setOnClickListener {
                itemClickListener?.onItemClick(item, this)
            }
            contentView.addView(itemView)
        }
        popupWindow!!.contentView = contentView

        // Measuring with 0 specs (MeasureSpec.UNSPECIFIED) gives the row's natural size, which the
        // offsets below need before the window is shown.
        popupWindow!!.contentView.measure(0,0)
        val frame = Rect()
        anchorView.getGlobalVisibleRect(frame)
        // Centers the popup horizontally over the selection and clamps it to 0 at the left, e.g. a
        // selection spanning 100 to 300 and a 120-wide row gives 200 - 60 = 140.
        var xOffset = (transformedBoundingRect.left + (transformedBoundingRect.width() / 2)) - popupWindow!!.contentView.measuredWidth / 2
        if(xOffset < 0) {
            xOffset = 0
        }
        // Above the selection if it fits, otherwise below it, falling back to above
        val yOffset = if (frame.top + transformedBoundingRect.top - popupWindow!!.contentView.measuredHeight > frame.top) {
            (frame.top + transformedBoundingRect.top) - popupWindow!!.contentView.measuredHeight
        } else {
            if (frame.top + transformedBoundingRect.bottom + popupWindow!!.contentView.measuredHeight < frame.bottom) {
                frame.top + transformedBoundingRect.bottom
            } else {
                (frame.top + transformedBoundingRect.top) - popupWindow!!.contentView.measuredHeight
            }
        }
        if(popupWindow!!.isShowing) {
            popupWindow!!.update(xOffset, yOffset, transformedBoundingRect.width(), transformedBoundingRect.height())
        } else {
            popupWindow!!.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOffset, yOffset)
        }
    }

    /**
     * Scales by scaleFactor times zoomFactor, then subtracts the scroll, e.g. left 10 at scale 2
     * with scrollX 5 gives 15. The bottom is pushed down by cursorHandleHeight so that a popup
     * placed below the selection clears the cursor handle.
     */
    fun applyTransformation(boundingRect: Rect) : Rect {
        val transformedBoundingRect = Rect()
        val scaleFactor = anchorView.scaleFactor
        val zoomFactor = anchorView.zoomFactor
        val xOffset = anchorView.scrollX
        val yOffset = anchorView.scrollY
        val scale = scaleFactor * zoomFactor
        transformedBoundingRect.top = (boundingRect.top * scale).toInt() - yOffset
        transformedBoundingRect.left = (boundingRect.left * scale).toInt() - xOffset
        transformedBoundingRect.right = (boundingRect.right * scale).toInt() - xOffset
        transformedBoundingRect.bottom = (boundingRect.bottom * scale).toInt() - yOffset
        transformedBoundingRect.bottom += cursorHandleHeight
        return transformedBoundingRect
    }

    fun redraw() {
        showItems(contentRect, items, listener)
    }

    fun dismiss() {
        // On the ActionMode path, finishing the mode and dropping the reference makes isShowing
        // report false. The PopupWindow path keeps its reference.
        if(isActionModeSupported()) {
            if (actionMode != null) {
                actionMode!!.finish()
                actionMode = null
            }
            return
        }
        if(popupWindow != null) {
            popupWindow!!.dismiss()
        }
    }

    fun isShowing(): Boolean {
        if(isActionModeSupported()) {
            if (actionMode != null) {
                return true
            }
            return false
        } else {
            if(popupWindow != null) {
                return popupWindow!!.isShowing
            }
            return false
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: ZWMenuItem, popupMenu : ZWPopupMenu)
    }

    private fun isActionModeSupported() : Boolean {
         return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    @RequiresApi(Build.VERSION_CODES.M)
    inner class ActionModeCallback(val items : List<ZWMenuItem>, val itemClickListener : ItemClickListener?) : ActionMode.Callback2() {
        /**
         * Called by the framework to place the floating toolbar, so it always uses the latest
         * contentRect and scroll state.
         */
        override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect) {
            outRect.set(applyTransformation(contentRect))
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Matches the framework item back to the model by id; every model item with that id is
            // reported, and the click counts as handled even when none match.
            items.forEach { menuItem ->
                if(menuItem.id == item.itemId) {
                    itemClickListener?.onItemClick(menuItem, this@ZWPopupMenu)
                }
            }
            return true
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            items.forEach { item ->
                menu.add(0, item.id, 0, item.title)
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // The identity check stops a mode that is being torn down from clearing a newer mode
            // that showItems has already started.
            if (actionMode === mode) actionMode = null
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return true
        }

    }
    
}
