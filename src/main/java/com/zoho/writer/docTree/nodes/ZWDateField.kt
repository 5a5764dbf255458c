/*
 * A date fillable field whose placeholder text shows the field name. Its text style and date field
 * style share one fid, which is a random 10-character string unless given.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWDateFillableFieldStyle
import com.zoho.writer.docTree.styles.ZWDateFillableInfo
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.utils.Utils

class ZWDateField @JvmOverloads constructor(
    override val fieldName: String,
    override val fid: String = Utils.getRandomString(10),
    override val fieldValue: ZWText = ZWText(0, 0).apply {
        style = ZWFieldTextStyle("fillablefield", fid)
        text = fieldName
    }
) : ZWFillableField() {
    override val style = ZWDateFillableFieldStyle(fid, fieldName, zwFillableFieldInfo = ZWDateFillableInfo())
}
