/*
 * Wraps a field-type string in an inline value class, with the recognised field names kept as
 * companion constants; unlike the wrap-type class, it has no serialization annotation.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlin.jvm.JvmInline

@JvmInline
value class MSFieldsType(val value:String) {
    companion object{
        val hyperlink=MSFieldsType("HYPERLINK")
        val link=MSFieldsType("LINK")
        val date=MSFieldsType("DATE")
        val time=MSFieldsType("TIME")
        val createDate=MSFieldsType("CREATEDATE")
        val editTime=MSFieldsType("EDITTIME")
        val PrintDate=MSFieldsType("PRINTDATE")
        val unKnown=MSFieldsType("UNKNOWN")
        val numPages=MSFieldsType("NUMPAGES")
        val author=MSFieldsType("AUTHOR")
        val page=MSFieldsType("PAGE")
        val fileName=MSFieldsType("FILENAME")
        /**
         * These constants wrap lower-case or mixed-case text, and equality on the wrapped string
         * is case-sensitive, so they equal only instances built from exactly this text, not the
         * upper-case forms.
         */
        val user_email=MSFieldsType("user_email")
        val first_name=MSFieldsType("first_name")
        val last_name=MSFieldsType("last_name")
        val TOC=MSFieldsType("TOC")
        val PAGEREF=MSFieldsType("PAGEREF")
        val Formula=MSFieldsType("Formula")
        val MergeField=MSFieldsType("MERGEFIELD")
        val mergeNextRecord=MSFieldsType("Next")
        val sectionPages=MSFieldsType("SECTIONPAGES")
    }
}
