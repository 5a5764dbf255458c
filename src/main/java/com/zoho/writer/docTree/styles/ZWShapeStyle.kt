/*
 * Describes a serializable style of type "image" with size, position, wrap, source and shape data
 * under short keys. Both the top-level builder and the companion default fill shapeData from
 * ZWShapeData.getDefault().
 */
package com.zoho.writer.docTree.styles
import com.zoho.writer.ds.ZWArrayList
import com.zoho.writer.utils.Utils
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Size and image source come from the caller (an empty source leaves src null); rotation is zero, fill null, shape data default.
 */
fun getDefaultShapeStyle(
    height: Float,
    width: Float,
    src: String = ""
): ZWShapeStyle {
    // Width goes first here though the parameters list height first, so getDefaultShapeStyle(100f,
    // 50f) yields width 50 and height 100.
    return ZWShapeStyle(
        width,
        height,
        imgSrc = src.ifEmpty { null },
        shapeData = ZWShapeData.getDefault()
    )
}


/**
 * Each new instance draws its own id and fId from Utils and gets a fresh mminfos map; copy()
 * reuses all three, map included.
 */
@Serializable
data class ZWShapeStyle(
    @SerialName("wid")
    var width: Float? = null,
    @SerialName("ht")
    var height: Float? = null,
    @SerialName("wid_un")
    var widthUnit: String? = null,
    @SerialName("ht_un")
    var heightUnit: String? = null,
    @SerialName("left")
    var left: Float? = null,
    @SerialName("id")
    var id: Int = Integer.parseInt(Utils.getRandomNumberAsString(8)),
    @SerialName("fid")
    var fId: String? = Utils.getRandomString(12),
    @SerialName("wrapType")
    var wrapType: String? = null,
    @SerialName("positionH")
    var zwPositionH: ZWPositionH? = null,
    @SerialName("positionV")
    var zwPositionV: ZWPositionV? = null,
    @SerialName("src")
    var imgSrc: String? = null,
    @SerialName("mminfos")
    var mminfos: MutableMap<String, ZWShapeMMInfos>? = mutableMapOf(),
    @SerialName("shapeData")
    var shapeData: ZWShapeData? = null,
    @SerialName("type")
    @EncodeDefault
    override val type: String = "image",
    @SerialName("tc")
    override var tc: ZWArrayList<TCAction>? = null
) : ZWStyle {

    companion object {

        /**
         * A getter, so every read builds a new style with new ids; changing one never reaches the
         * next.
         */
        val default: ZWShapeStyle
            get() = ZWShapeStyle(
                shapeData = ZWShapeData.getDefault()
            )
    }

    /**
     * Only the enum's string is stored, so wrapType stays a plain String.
     */
    fun setShapeWrapType(wrapType: ZWShapeWrapType){
        this.wrapType = wrapType.value
    }
}
