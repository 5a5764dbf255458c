/*
 * Contract for merge-field styles: merge info, field name and field type.
 */
package com.zoho.writer.docTree.styles

interface ZWMergeFieldStyle : ZWCommonFieldStyle {
    val mminfo: CommonMMInfo
    val mm_fld: String
    val ftype: String
}
