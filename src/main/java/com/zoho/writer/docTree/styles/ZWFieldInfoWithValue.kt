/*
 * Adds a mutable string value to the common field info, with a setter that assigns it.
 */
package com.zoho.writer.docTree.styles

interface ZWFieldInfoWithValue : ZWCommonFieldInfo {
    var value: String

    fun setFieldValue(value: String) {
        this.value = value
    }

}
