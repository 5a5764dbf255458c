/*
 * Defines a text merge field plus one shared next-record marker, which is built through the normal
 * constructor and then has its text, style and fid replaced.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.docTree.styles.ZWMergeTextFieldStyle
import com.zoho.writer.utils.Utils

class ZWTextMergeField(
    fieldName: String,
    var fid: String = Utils.getRandomString(10),
    override val fieldValue: ZWText = ZWText(0, 0).apply {
        style = ZWFieldTextStyle("mergeField", fid)
    }
) : ZWMergeField() {
    override var start = 0
    override var end = 0
    override var style: ZWMergeTextFieldStyle = ZWMergeTextFieldStyle(fid, fieldName)
    companion object {
        // One instance is shared by every caller, so changing its mutable members affects all
        // users; fid and the value style are reset to the nextRecord style id.
        val nextRecord = ZWTextMergeField("").apply {
            fieldValue.text = "#"
            style = ZWMergeTextFieldStyle.nextRecord
            fid = style.id
            fieldValue.style = ZWFieldTextStyle("nextrecord", style.id)
        }
    }
}
