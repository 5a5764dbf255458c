/*
 * Holds serializable image style data and turns it into a PlainFloatObj, passing along height,
 * width, wrap type, offsets, source, crop and the style itself.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.docTree.nodes.PlainFloatObj
import com.zoho.writer.docTree.nodes.RenderingImageFormat
import com.zoho.writer.utils.Utils
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Throws if wrapType is null, and fails with a cast error unless this style is also a
 * ZWFloatObjStyle; top and left stay null when positionV or positionH is absent.
 */
fun ZWImageStyle.toPlainFloatObj(
    start: Int,
    parentId: String
) = with(this) {
    PlainFloatObj(
        ht.toFloat(),
        wid.toFloat(),
        wrapType!!.name,
        start,
        fid,
        id,
        positionV?.top?.toFloat(),
        positionH?.left?.toFloat(),
        src,
        null,
        tc?.toTypedArray(),
        parentId,
        false,
        null,
        wrapType = wrapType!!.name,
        positionV = positionV,
        positionH = positionH,
        formats = this@toPlainFloatObj as ZWFloatObjStyle,
        renderingFormat = RenderingImageFormat.constructImageRenderingFormat(this@toPlainFloatObj as ZWFloatObjStyle),
        cropRect = cropRect
    )
}


@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWImageStyle @JvmOverloads constructor(
    override var ht: Double,
    @EncodeDefault override var ht_un: String = "px",
    override var wid: Double,
    @EncodeDefault override var wid_un: String = "px",
    var src: String,
    @EncodeDefault override var alt: String = "",
    override var id: String = Utils.getRandomString(6),
    var left: Double = 0.0
) : ZWCommonImageStyle() {
    /**
     * Like the default id, fid gets a new six-character random string for each instance unless it
     * is reassigned.
     */
    override var fid: String = Utils.getRandomString(6)

    fun setImagePath(path:String) {
        this.src = path
    }
}
