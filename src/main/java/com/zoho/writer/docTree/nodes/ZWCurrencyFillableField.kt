/*
 * A currency fillable field whose placeholder text is the field name. It uses default currency
 * info and the textinput field type, and shares one fid with its text style. @JvmOverloads lets
 * Java callers leave out the trailing arguments that have defaults.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWCurrencyFillableFieldInfo
import com.zoho.writer.docTree.styles.ZWCurrencyFillableFieldStyle
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.docTree.styles.ZWFillableFieldType
import com.zoho.writer.utils.Utils

class ZWCurrencyFillableField @JvmOverloads constructor(
    override val fieldName: String,
    override val fid: String = Utils.getRandomString(10),
    override val fieldValue: ZWText = ZWText(0, 0).apply {
        style = ZWFieldTextStyle("fillablefield", fid)
        text = fieldName
    }
) : ZWFillableField() {

    override val style =
        ZWCurrencyFillableFieldStyle(fid, fieldName, zwFillableFieldInfo = ZWCurrencyFillableFieldInfo.getDefault(), fillableFieldType = ZWFillableFieldType.textinput)
}
