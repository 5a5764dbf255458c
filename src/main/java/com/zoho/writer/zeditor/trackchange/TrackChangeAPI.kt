/*
 * Defines the contract for reviewing tracked changes: live data for filter details, the filtered
 * change list and the current change position, plus calls to apply a filter, accept or reject a
 * change, delete ranges through document ops and render a change as a spannable preview. Default
 * helpers turn raw change text and action codes into display strings. Companion constants list the
 * filter types that TcFilterData carries.
 */
package com.zoho.writer.zeditor.trackchange

import android.content.Context
import android.text.SpannableString

import androidx.annotation.IntDef
import androidx.lifecycle.LiveData

import com.google.common.base.Optional
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.comments.model.TcRenderData
import com.zoho.writer.zeditor.render.ZWImageCache
import com.zoho.writer.zeditor.trackchange.model.TcFilterData
import com.zoho.writer.zeditor.trackchange.model.TcNode
import com.zoho.writer.zeditor.trackchange.model.js.TCMeta

import kotlin.Pair
import kotlin.annotation.AnnotationRetention

import org.json.JSONException

interface TrackChangeAPI {
    fun getTCFilterDetailsLiveData(): LiveData<Pair<TcFilterData,TCMeta>>
    fun getCurrentFilteredListLiveData(): LiveData<List<TcNode>>
    suspend fun getNodeID(modelStartIndex:Int): String
    fun applyFilter(filterData: TcFilterData)
    @Throws(JSONException::class)
    fun processMessage(msg: String)
    fun sendMessage()
    @Throws(JSONException::class)
    fun sendDeleteOp(start: Int, end: Int)
    fun deleteRow(start:Int,end:Int)
    fun deleteFillableField(start: Int, end: Int)
    fun getCurrentTcPositionLiveData(): LiveData<Optional<TcRenderData>>
    fun setCurrentPosition(positionData:Optional<TcRenderData>)

    fun onTextDeleted()

    fun acceptChange(tcNode: TcNode)
    fun rejectChange(tcNode: TcNode)

    fun getTCSpannable(
        context: Context,
        tcNode: TcNode,
        imageCache: ZWImageCache,
        showMode: Boolean = false
    ): SpannableString


    fun onTextChanged()
    fun hasHistory():Boolean



    // Makes paragraph breaks, line breaks and tabs visible.
    fun replaceNonPrintableChar(text: String): String {
        // Only one trailing newline is removed after each replace, so the text never ends in a
        // bare line break. For example, "a\nb\n" becomes "a¶\nb¶". A vertical tab becomes a return
        // symbol plus a newline, and a tab becomes an arrow with no newline added.
        return text.replace("\n", "\u00B6\n").removeSuffix("\n")
            .replace("\u000B", "\u23CE\n").removeSuffix("\n")
            .replace("\t", "\u2192")
    }

    companion object {
        /**
         * These values are what TcFilterData.filterType holds, and the TcFilter annotation limits
         * annotated ints to this set at compile time only.
         */
        const val ALL = 0
        const val ADDED = 1
        const val DELETED = 2
        const val REPLACED = 3
        const val FF_VALUE_UPDATED = 4
        const val AUTHOR = 5

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(ALL, ADDED, DELETED, REPLACED, FF_VALUE_UPDATED, AUTHOR)
        annotation class TcFilter
    }

    /**
     * Only "del", "replace" and "ffValueUpdate" get their own labels; "ins" and any unknown action
     * show the added label.
     */
    fun getActionText(context: Context, action: String): String {
        return when (action) {
            "del" -> {
                context.resources.getString(R.string.ui_deleted)
            }
            "replace" -> {
                context.resources.getString(R.string.ui_replaced)
            }
            "ffValueUpdate" -> {
                context.resources.getString(R.string.ui_field_updated)
            }
            else -> {
                context.resources.getString(R.string.ui_added)
            }
        }
    }

}
