/*
 * Models one serializable portion of shape body text; every property is nullable, defaults to
 * null, and text is stored under key "t".
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextBodyPortion @JvmOverloads constructor(
    @SerialName("t")
    var text: String? = null,
    var type: String? = null,
    var props: ZWShapeTextBodyPortionProps? = null,
    var chBoxes:List<ZWShapeTextBodyCharacterBox>?=null,
    var id:String? = null,
    var mminfo:ZWShapeMMInfos? = null
)
{
    fun setZWShapeTextBodyPortionType(zwShapeTextBodyPortionType: ZWShapeTextBodyPortionType){
        // Stores only the enum's string, e.g. Linebreak becomes "LINEBREAK".
        type = zwShapeTextBodyPortionType.value
    }
}
