/*
 * Declares the track-change contract: flows for the filtered change list, the active filter and
 * the current change position, suspend lookups by index, and actions to accept, reject and filter
 * changes. Two default methods turn an action code into a localized label and make control
 * characters visible for display.
 */
package com.zoho.writer.editor.delegates

import android.content.Context
import android.text.SpannableString
import com.google.common.base.Optional
import com.zoho.writer.editor.R
import com.zoho.writer.editor.ZWImageCache
import com.zoho.writer.editor.model.TcFilterData
import com.zoho.writer.editor.model.tc.TCMeta
import com.zoho.writer.editor.model.tc.TcNode
import com.zoho.writer.editor.model.tc.TcRenderData
import kotlinx.coroutines.flow.MutableStateFlow

interface TrackChangeAPI {
    val currentFilteredList: MutableStateFlow<List<TcNode>>
    val currentFilter: MutableStateFlow<Pair<TcFilterData, TCMeta>>
    /**
     * Guava Optional keeps the flow's value non-null, so having no current position is expressed
     * as an absent Optional, not as null.
     */
    val currentTcPositionStream: MutableStateFlow<Optional<TcRenderData>>
    suspend fun getNodeID(index: Int): String
    suspend fun hasTC(index: Int): Boolean
    /**
     * Matching is exact and case-sensitive, so any code other than "del", "replace" or
     * "ffValueUpdate", including an empty one, yields the ui_added string.
     */
    fun getActionText(context: Context, action: String): String {
        return when (action) {
            "del" -> context.resources.getString(R.string.ui_deleted)
            "replace" -> context.resources.getString(R.string.ui_replaced)
            "ffValueUpdate" -> context.resources.getString(R.string.ui_field_updated)
            else -> {
                context.resources.getString(R.string.ui_added)
            }
        }
    }
    /**
     * Example: "a\tb\nc\n" becomes "a→b¶\nc¶", because each newline gains a pilcrow, one trailing
     * newline is dropped and tabs become arrows.
     */
    fun replaceNonPrintableChar(text: String): String {
        var retVal = text
        retVal = retVal.replace("\n", "\u00B6\n")
        // After this step the text cannot end in a newline, since every newline now follows a
        // pilcrow, so the second removeSuffix can only strip the newline added for a trailing
        // vertical tab.
        retVal = retVal.removeSuffix("\n")
        retVal = retVal.replace("\u000B", "\u23CE\n")
        retVal = retVal.removeSuffix("\n")
        retVal =  retVal.replace("\t", "\u2192")
        return retVal
    }
    fun acceptChange(tcNode: TcNode)
    fun rejectChange(tcNode: TcNode)
    fun processMessage(msg: String)
    fun getTCSpannable(context: Context, tcNode: TcNode, imageCache: ZWImageCache, showMode: Boolean): SpannableString
    fun hasHistory(): Boolean
    fun deleteRow(start: Int, end: Int)
    fun deleteFillableField(start: Int, end: Int)
    fun sendDeleteOp(start: Int, end: Int)
    fun applyFilter(filterData: TcFilterData)
    fun setCurrentPosition(positionData: Optional<TcRenderData>)
    fun onTextChanged()
    fun onTextDeleted()
    fun sendMessage()
    companion object {
        const val ALL = 0
        const val ADDED = 1
        const val DELETED = 2
        const val REPLACED = 3
        const val FF_VALUE_UPDATED = 4
        const val AUTHOR = 5
        // SOURCE retention means the compiler discards this annotation, so it leaves nothing in
        // the class files and cannot be read through reflection.
        @Retention(AnnotationRetention.SOURCE)
        annotation class TcFilter
    }
}
