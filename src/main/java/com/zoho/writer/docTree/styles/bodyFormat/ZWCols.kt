/*
 * Holds a serializable column layout for body formatting: column count, per-column widths and
 * spaces, and an equal-width flag. Setters replace fields in place, and getters copy the width and
 * space lists into arrays.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWCols(
    var defaultspace: String? = null,
    var count: Int,var width: List<String>,@EncodeDefault val seperator: String = "0",
    var space: List<String?>,
    var iseqwidth: Boolean
)
{
    fun setColumnCount(count: Int) {
        this.count = count
    }

    fun setColumnsSpace(space : List<String>){
        this.space = space
    }

    fun isEqualWidth(value: Boolean) {
        iseqwidth = value
    }

    fun setColumnsWidth(widths : List<String>){
        width = widths
    }
    fun getWidthArray() : Array<String>{
        return width.toTypedArray()
    }

    fun getSpaceArray(): Array<String?> {
        return space.toTypedArray()
    }

    fun setDefaultColumnSpace(space: String) {

    }
}
