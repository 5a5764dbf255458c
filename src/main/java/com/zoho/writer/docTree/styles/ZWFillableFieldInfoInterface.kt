/*
 * Shared contract for fillable fields, where setCharLimit just assigns the given limit to
 * maxLength.
 */
package com.zoho.writer.docTree.styles

interface ZWFillableFieldInfoInterface :ZWFieldInfoWithValue{
    val subType: ZWFillableFieldSubtype
    var maxLength: Int

    fun setCharLimit(limit: Int) {
        this.maxLength = limit
    }

}
