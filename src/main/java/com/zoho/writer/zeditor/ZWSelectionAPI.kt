/*
 * Declares the selection state a holder keeps: getter and setter pairs for the last operation and
 * for the typed, body-format and action-mode flags, a cursor range set by setSelection and read
 * back by getCursorStart and getCursorEnd, a pending text format held as a JSONObject, and a saved
 * selection that can be stored, retrieved and removed.
 */
package com.zoho.writer.zeditor

import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.model.CursorFormatData
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.model.state.ToolbarState
import org.json.JSONObject

/**
 * The selection in the open document and the formats at it.
 */
interface ZWSelectionAPI {

    /**
     * Both streams are BehaviorRelays, so a new subscriber gets the latest selection or toolbar
     * state at once.
     */
    fun getSelectionChangeStream(): BehaviorRelay<TextSelection>

    fun getToolbarStateStream(): BehaviorRelay<ToolbarState>

    fun getLastOperation(): String

    fun setLastOperation(lastOperation: String)

    fun isTyped(): Boolean

    fun setTyped(typed: Boolean)

    fun getBodyFormatChanged(): Boolean

    fun setBodyFormatChanged(changed: Boolean)

    fun getCursorStart(): Int

    fun getCursorEnd(): Int

    fun isSelectionActionModeActive(): Boolean

    fun setSelectionActionModeActive( isSelectionActionModeActive: Boolean, )

    fun setCursorFormatData(cursorFormatData: CursorFormatData)

    fun setSelection(start: Int, end: Int)

    fun setTextFormat(format: JSONObject)

    fun resetTextFormat()

    fun hasTextFormat(): Boolean

    fun getTextFormat(): JSONObject

    fun updateToolbar()

    fun unSubscribeLinkTransformation()

    fun subscribeLinkTransformation()

    fun linkSelection(): TextSelection

    fun saveCurrentSelection()

    fun retrieveLastSelection(): TextSelection

    fun removeLastSavedSelection()
}
