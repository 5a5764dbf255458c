package com.zoho.writer.editor

import android.view.View
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.zutils.ZWLogger

/**
 * The alignment popup's one click listener: an alignment item aligns the selection's paragraphs
 * and closes the popup; more and back switch between the item lists.
 */
class CustomPopupWindowListener(private val popupWindow: CustomPopupWindow, private val pageViewAPI: PageViewAPI) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.popupmenu_more -> return popupWindow.switchList(true)
            R.id.popupmenu_back -> return popupWindow.switchList(false)
            R.id.align_left -> pageViewAPI.alignLeft()
            R.id.align_center -> pageViewAPI.alignCenter()
            R.id.align_right -> pageViewAPI.alignRight()
            R.id.align_justify -> pageViewAPI.alignJustify()
            else -> return
        }
        ZWLogger.addEvent("CHANGE ALIGNMENT")
        popupWindow.dismissPopupWindow()
    }
}
