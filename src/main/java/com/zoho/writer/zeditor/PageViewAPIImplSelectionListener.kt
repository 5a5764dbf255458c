/*
 * Handles a selection-change callback whose first array element is a range object with
 * collaborator, start and end fields. A collaborator's range is passed on for cursor drawing; a
 * local range goes into the selection stream, and a coroutine then runs the selection-change body.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8Array
import com.zoho.writer.zeditor.model.TextSelection

class PageViewAPIImplSelectionListener(internal val pageViewAPI: PageViewAPIImpl) : SelectionListener
{
    override fun onSelectionChange(v8Array: V8Array)
    {
        val rangeObject = v8Array.getObject(0)
        val collaborator = rangeObject.getBoolean("collaborator")
        val start = rangeObject.getInteger("start")
        val end = rangeObject.getInteger("end")

        if (collaborator)
        {
            pageViewAPI.drawCollabCursor(rangeObject, start, end)
        }
        else
        {
            val selection = pageViewAPI.v8Manager.viewManager.getSelection()
            val selectionType = selection.getInteger("selectionType")
            // The selection object is released as soon as its type is read, and rangeObject is
            // released after either branch.
            selection.release()
            val editorSelection = TextSelection(start, end, selectionType)
            pageViewAPI.selectionStream.accept(editorSelection)
            pageViewAPI.v8Manager.coroutineLaunch(null) { _, _ -> PageViewAPIImplSelectionChangeBody(this@PageViewAPIImplSelectionListener).run() }
        }
        rangeObject.release()
    }
}
