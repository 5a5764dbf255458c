package com.zoho.writer.docTree.nodes

/**
 * A mail merge field: a field character holding the text shown for it.
 */
abstract class ZWMergeField : AbsZWRun(), ZWTextRun {
    override val type: String = "mergeField"
    abstract val fieldValue: ZWText

    override fun getTextContent(document: ZWDocument?): String = fieldValue.text
}
