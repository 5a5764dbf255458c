/*
 * Radio-button fillable field: by default its text node shows a fixed circle glyph styled as a
 * fillable field tied to fid.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.docTree.styles.ZWRadioButtonFieldStyle
import com.zoho.writer.docTree.styles.ZWSelectionFieldInfo
import com.zoho.writer.utils.Utils

class ZWRadioButtonFillableField @JvmOverloads constructor(
    override val fieldName: String,
    override val fid: String = Utils.getRandomString(10),
    val value: String,
    override val fieldValue: ZWText = ZWText(0, 0).apply {
        style = ZWFieldTextStyle("fillablefield", fid)
        text = "\u25cb"
    }
) : ZWFillableField() {

    // The style name comes from fieldName, not fieldValue's text, and value is stored as a
    // selection whose flag starts false.
    override val style: ZWRadioButtonFieldStyle = ZWRadioButtonFieldStyle(id = fid, name = fieldName, zwFillableFieldInfo = ZWSelectionFieldInfo(value, false))
}
