/*
 * Builds a dropdown fillable field whose shown value is a zero-length text run styled with the
 * field's fid. By default that run shows the field name, and the style starts with an empty value
 * and no options.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWDropdownFieldInfo
import com.zoho.writer.docTree.styles.ZWDropdownFieldStyle
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.utils.Utils

/**
 * A dropdown (select box) fillable field.
 */
class ZWDropdownField @JvmOverloads constructor(
    override val fieldName: String,
    override val fid: String = Utils.getRandomString(10),
    override val fieldValue: ZWText = ZWText(0, 0).apply {
        style = ZWFieldTextStyle("fillablefield", fid)
        text = fieldName
    }
) : ZWFillableField() {
    override val style = ZWDropdownFieldStyle(fid, fieldName, zwFillableFieldInfo = ZWDropdownFieldInfo())
}
