package com.zoho.shapes.text

import android.text.SpannableStringBuilder

data class FilterData(
        val source: CharSequence,
        val start: Int, val end: Int, // start and end of source
        val destString: String, // destination text
        val dStart: Int, val dEnd: Int // start and end of dest where source will go
) {

    /**
     * Returns the destination after replacing dStart..dEnd with the whole source, ignoring start
     * and end.
     */
    fun obtainFinalString(): String {
        val sb = SpannableStringBuilder(destString)
        //if source string is empty, this will delete existing content from destination
        sb.replace(dStart, dEnd, source)
        return sb.toString()
    }

}
