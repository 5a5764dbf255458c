package com.zoho.writer.docTree.nodes

/**
 * Checkbox fields use U+2610 (empty ballot box) when unselected and U+2611 (checked) when
 * selected.
 */
const val unselectedCheckboxChar = "\u2610"

const val selectedCheckboxChar = "\u2611"

/**
 * A fillable form field: a field character holding the text shown as its value.
 */
abstract class ZWFillableField : AbsZWRun(), ZWTextRun {
    override val type: String = "fillablefield"
    abstract val fieldName: String
    abstract val fid: String
    abstract val fieldValue: ZWText
    override var start: Int = 0
    override var end: Int = 0

    override fun getTextContent(document: ZWDocument?): String = fieldValue.text
}
