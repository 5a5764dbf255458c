package com.zoho.writer.zeditor

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.model.EditorPopupMenu
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.model.ZWMenuItem
import com.zoho.writer.zeditor.model.ZWSelectionHandle
import com.zoho.writer.zeditor.model.ZWSelectionInfo
import kotlinx.coroutines.Dispatchers

class PageViewAPIImpl : EditorStateObserver(), PageViewAPI {

    private lateinit var v8Manager: V8API
    private lateinit var resourceAPI: ResourceAPI
    private lateinit var editorStreams: EditorStreams
    private lateinit var appSettingsAPI: AppSettingsAPI

    lateinit var selectionStream: BehaviorRelay<TextSelection>
    lateinit var selectionRectStream: BehaviorRelay<ZWSelectionInfo>
    private lateinit var selectionHandleStream: BehaviorRelay<ZWSelectionHandle>
    private lateinit var popupMenuLiveData:MutableLiveData<EditorPopupMenu>
    private var isCursorBeingDragged=false;

    // Below API 28 the clipboard service is looked up on the main thread.
    suspend fun getClipboardManager(): ClipboardManager {
        return if (Build.VERSION.SDK_INT >= 28) {
            resourceAPI.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        } else {
            val deferred = v8Manager.coroutineAsync(Dispatchers.Main) { _, _ ->
                resourceAPI.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            }
            deferred.await()
        }
    }

    private fun getTableMenuItems(): List<ZWMenuItem> {
        val menuItems: MutableList<ZWMenuItem> = ArrayList()
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_insert_row_before), 12))
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_insert_row_after), 13))
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_delete_row), 14))
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_delete_table), 11))
        return menuItems
    }

    private fun getLinkMenuItems(): List<ZWMenuItem> {
        val menuItems:MutableList<ZWMenuItem> = ArrayList()
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_open_link), actionID = 6))
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_modify_link), actionID = 9))
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_remove_link), actionID = 8))
        return menuItems
    }

    private fun getCommentMenuItems(commentID:String):List<ZWMenuItem>{
        val menuItems:MutableList<ZWMenuItem> = ArrayList()
        // With this setting off the list is empty. The comment id travels in extras.
        if (appSettingsAPI.canShowAllComments()) {
            menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_view_comment), actionID = 2).apply { extras = commentID })
        }
        return menuItems
    }

    override fun onCursorHandleTap() {
        createInsertionMenu()
    }

    private fun createInsertionMenu() {
        v8Manager.coroutineLaunch { _, _ ->
            val selection = selectionStream.value!!
            getPopupMenuLiveData().postValue(EditorPopupMenu(getInsertionMenuItem(selection), getSelectionBoundingRect(selectionRectStream.value!!.rect), true).apply {
                this.setSelectionRect(getScaledSelRect(selectionRectStream.value!!.rect))
            })
        }
    }

    private fun getSelectionBoundingRect(selectionRects: List<RectF>): Rect {
        val rectFinal = Rect()
        // Needs at least one rect, since an empty list throws here. Top comes from the first rect
        // and bottom from the last, so the list must run top to bottom, while left and right are
        // the widest over all rects. For example, (10,0,50,20) and (5,20,30,40) give left 5, top
        // 0, right 50, bottom 40.
        val rectFirst = selectionRects[0]
        val rectLast = selectionRects[selectionRects.lastIndex]

        var left = rectFirst.left
        var right = rectFirst.right

        for (rect in selectionRects) {
            if (rect.left < left) {
                left = rect.left
            }

            if (rect.right > right) {
                right = rect.right
            }
        }

        // toInt truncates toward zero, so fractional edges are dropped, not rounded.
        rectFinal.top = rectFirst.top.toInt()
        rectFinal.left = left.toInt()
        rectFinal.right = right.toInt()
        rectFinal.bottom = rectLast.bottom.toInt()

        return rectFinal
    }


    override fun actionOnScroll(dx: Int, dy: Int) {

        // No handle has been published yet, so there is nothing to hide or move, and the scroll is
        // not forwarded either.
        if(selectionHandleStream.value==null)return
        val currentSelectionHandle=selectionHandleStream.value!!

        // While a drag is in progress the handle follows the selection instead of being hidden
        // during the scroll.
        if (currentSelectionHandle.shouldShow) {
            if (!isCursorBeingDragged) {
                redrawSelectionHandle(currentSelectionHandle.copy(shouldShow = false))
            } else {
                val selection=selectionStream.value!!
                redrawSelectionHandle(getCursorHandle(selection, selectionRectStream.value!!.rect))
            }
        }
        // Only the vertical offset is forwarded, and dx is ignored.
        editorStreams.processScroll(dy)
    }

    override fun actionOnScrollEnd() {
        // Acts only on a handle that exists and is hidden, so a scroll end without an earlier hide
        // does nothing.
        if (selectionHandleStream.value != null && !selectionHandleStream.value!!.shouldShow) {

            val currentSelectionHandle = selectionHandleStream.value!!

            if (!isCursorBeingDragged) {
                redrawSelectionHandle(currentSelectionHandle.copy(shouldShow = true))
            } else {
                val selection = selectionStream.value!!
                redrawSelectionHandle(getCursorHandle(selection, selectionRectStream.value!!.rect))
            }
        }
    }


    override fun onScaleStart() {
        // Throws if no handle has been published yet.
        if(selectionHandleStream.value!!.shouldShow)redrawSelectionHandle(selectionHandleStream.value!!.copy(shouldShow = false))
    }

    override fun onScaleEnd() {
        val selectionHandle=selectionHandleStream.value!!
        // The stored rects are stale after a zoom, so they are fetched again and stored before the
        // handle is placed from them.
        if(!selectionHandle.shouldShow)
            v8Manager.coroutineLaunch { _, _ ->
                val selectionRect=getSelectionRect()
                selectionRectStream.accept(selectionRectStream.value!!.copy(rect = selectionRect))
                val selection = selectionStream.value!!
                redrawSelectionHandle(getCursorHandle(selection,selectionRect))
            }
    }


    private fun redrawSelectionHandle(cursorHandle: ZWSelectionHandle){
        selectionHandleStream.accept(cursorHandle)
    }
}
