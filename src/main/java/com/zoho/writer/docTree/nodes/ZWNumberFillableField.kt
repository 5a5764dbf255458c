/*
 * Fillable number field whose display text and style are both derived from its constructor
 * arguments. The style's name is read from fieldValue's text, so a caller-supplied fieldValue
 * decides the name, not fieldName.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.docTree.styles.ZWFillableFieldSubtype
import com.zoho.writer.docTree.styles.ZWFillableFieldType
import com.zoho.writer.docTree.styles.ZWNumberFillableFieldInfo
import com.zoho.writer.docTree.styles.ZWNumberFillableFieldStyle
import com.zoho.writer.utils.Utils

open class ZWNumberFillableField @JvmOverloads constructor(
    override val fid: String = Utils.getRandomString(10),
    override val fieldName: String,
    override val fieldValue: ZWText = ZWText(0, 0).apply {
        /**
         * Default values may use earlier parameters, which is why fid comes before fieldValue in
         * the list.
         */
        style = ZWFieldTextStyle("fillablefield", fid)
        text = fieldName
    },
    val subFieldSubtype : ZWFillableFieldSubtype = ZWFillableFieldSubtype.number
) : ZWFillableField() {

    override val style: ZWNumberFillableFieldStyle = ZWNumberFillableFieldStyle(
        id = fid,
        name = fieldValue.text,
        zwFillableFieldInfo = when (subFieldSubtype) {
            // Only the percent subtype gets percent info; number and every other subtype fall back
            // to the number format.
            ZWFillableFieldSubtype.percent -> ZWNumberFillableFieldInfo.getPercent()
            else -> ZWNumberFillableFieldInfo.getNumberFormat()
        },
        fillableFieldType = ZWFillableFieldType.textinput
    )
}
