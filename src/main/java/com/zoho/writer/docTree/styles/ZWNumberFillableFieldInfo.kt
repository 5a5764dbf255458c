/*
 * Serializable number fillable field data, with factories for default number and percent fields.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWNumberFillableFieldInfo(
    override var subType:ZWFillableFieldSubtype,
    override var value:String,
    override var maxLength: Int,
    var numberFormat:String,
    var locale: String
): ZWFillableFieldInfoInterface{

    companion object{
        fun getNumberFormat(): ZWNumberFillableFieldInfo{

            // Empty value, maximum length 10, pattern "0" and locale en-US.
            return ZWNumberFillableFieldInfo(ZWFillableFieldSubtype.number, "", 10, "0", "en-US")
        }

        fun getPercent(): ZWNumberFillableFieldInfo{

            // Same defaults, except the percent subtype and the "0%" pattern.
            return ZWNumberFillableFieldInfo(ZWFillableFieldSubtype.percent, "", 10, "0%", "en-US")
        }
    }
}
