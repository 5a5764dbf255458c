/*
 * Serializable style for a date auto-field, holding date info and an optional numeric value under
 * the key "val", with defaults that always get encoded.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWAutoFieldDateStyle @JvmOverloads constructor(override var id: String, @EncodeDefault override var isauto: Int=1,val date_info: ZWDateInfo, @EncodeDefault override val ftype: ZWAutoFieldType = ZWAutoFieldType.autodate, @SerialName("val") val value: Long? = null): ZWAutoFieldStyles() {
    /**
     * Returns the value as text; a null value gives the string "null".
     */
    fun getVal() = value.toString()
}
