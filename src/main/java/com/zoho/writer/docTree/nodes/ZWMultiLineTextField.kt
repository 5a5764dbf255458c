/*
 * A multi-line text box field whose style holds its size and field info. The convenience
 * constructor defaults to 300 by 100 px, enabled, an empty value and maxLength 120. Text is stored
 * both as the raw value and as one paragraph per line.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWMultiLineTextFieldInfo

class ZWMultiLineTextField: ZWMultilineTextFieldContent {
    @JvmOverloads
    constructor(fieldName: String, height: Double = 100.0, width: Double = 300.0, unit: String = "px" ): this(
        ZWTextBoxFieldStyle(
            wid = width, ht = height, wid_un = unit, ht_un = unit,
            fieldInfo = ZWMultiLineTextFieldInfo(fieldName, disabled = false, maxLength = 120, value = "")
        )
    )
    override var end: Int = 0
    override var start: Int = 0

    override val type: String = "image"

    override val style: ZWTextBoxFieldStyle

    constructor(style: ZWTextBoxFieldStyle): super() {
        this.style = style
    }

    /**
     * Stores the full value in the field info, then appends one paragraph per line. For example,
     * "a\nb" adds the paragraphs "a" and "b".
     */
    fun setValue(value: String) {
        val paraList: List<String> = value.lines()
        style.fieldInfo.value = value
        for (para in paraList) {
            val newPara = this.createParagraph()
            newPara.createText(para)
        }
    }
}
