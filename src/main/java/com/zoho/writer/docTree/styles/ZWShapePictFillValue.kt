/*
 * Describes a serializable picture fill for a shape, defaulting to a user-defined type with a
 * generated id.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.utils.Utils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWShapePictFillValue(
    var id:String = Utils.getRandomNumberAsString(13),
    var type:String = ZWShapePictFillValueType.UserDefined.value,
    var url:String? = null,
    var pictureName:String? = null,
    @SerialName("relId")
    var relationId:String? = null,
    var pictureUrl: ZWShapeLinkUrl?= null,
    var staticUrl: ZWShapeLinkUrl? = null
) {

    /**
     * Stores the enum's string rather than the enum, so a deserialized type is plain text that is
     * not checked against the enum.
     */
    fun setShapePictureFillType(zwShapePictFillValueType: ZWShapePictFillValueType){
        this.type = zwShapePictFillValueType.value
    }
}
