/*
 * Builds a single-line text-input fillable field whose displayed value and field style are keyed
 * by the same fid, ten random characters by default.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.docTree.styles.ZWFillableFieldInfo
import com.zoho.writer.docTree.styles.ZWFillableFieldStyle
import com.zoho.writer.docTree.styles.ZWFillableFieldType
import com.zoho.writer.utils.Utils

open class ZWTextInputFillableField @JvmOverloads constructor(
    override val fieldName: String,
    override val fid: String = Utils.getRandomString(10),
    override val fieldValue: ZWText = ZWText(0, 0).apply {
        /**
         * Default parameters can read earlier ones, so this default value shows the field name and
         * carries the same fid as the style.
         */
        style = ZWFieldTextStyle("fillablefield", fid)
        text = fieldName
    }
): ZWFillableField() {
    // Created once at construction from fid and fieldName, so later changes to fieldValue do not
    // alter it.
    override val style: ZWFillableFieldStyle = ZWFillableFieldStyle(
        this.fid,
        this.fieldName,
        zwFillableFieldInfo = ZWFillableFieldInfo.singleLine,
        fillableFieldType = ZWFillableFieldType.textinput
    )
}
