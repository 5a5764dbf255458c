/*
 * A fillable checkbox field whose visible value is a single ballot-box character in DejaVu Sans.
 * One fid, a random 10-character string by default, is shared by the text style and the field
 * style. The checked flag starts false, and setCheckBoxSelect updates the flag and the shown glyph
 * together.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWCheckBoxFieldStyle
import com.zoho.writer.docTree.styles.ZWCheckboxFieldInfo
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.utils.Utils

class ZWCheckboxField(
    override val fieldName: String,
    override val fid: String = Utils.getRandomString(10),
    override val fieldValue: ZWText = ZWText(0, 0).apply {
        style = ZWFieldTextStyle("fillablefield", fid).apply {
            setFontFamily("DejaVu Sans")
        }
        text = "\u2610" // Unchecked character
    }
) : ZWFillableField() {

    override val style =
        ZWCheckBoxFieldStyle(
            fid,
            fieldName,
            false,
            zwFillableFieldInfo = ZWCheckboxFieldInfo(false)
        )

    fun setCheckBoxSelect(value: Boolean) {
        style.zwFillableFieldInfo.checked = value
        // The glyph has to be changed along with the flag, or the rendered box would disagree with
        // the stored checked state.
        fieldValue.text = if(value) "\u2611" else "\u2610" // Checked Unchecked characters
    }
}
