/*
 * Builds image nodes from bytes and a ZWImageStyle, and supplies helpers that make default image
 * and image-field styles with pixel units and random ids.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWImageStyle
import com.zoho.writer.utils.Utils
import com.zoho.writer.docTree.styles.ZWImageFieldInfo
import com.zoho.writer.docTree.styles.ZWImageFieldStyle

open class ZWImage(
    override var start: Int,
    override var end: Int,
    val bytes: ByteArrayType,
    style: ZWImageStyle
) : Image(style) {
    /**
     * Text after the last slash of src, or the whole src if it has no slash; "media/logo.png"
     * gives "logo.png".
     */
    val name = style.src.substringAfterLast("/")

    /**
     * Builds a zero-range image whose src is media/, then imgName or 18 random characters, then
     * the format as extension; imgName "logo" with format "png" gives "media/logo.png".
     */
    constructor(
        bytes: ByteArrayType,
        height: Double,
        width: Double,
        format: String,
        imgName: String? = null,
    ) : this(
        start = 0,
        end = 0,
        bytes = bytes,
        style = getDefaultImageStyle(
            height,
            width,
            "media/${imgName ?: Utils.getRandomString(18)}.$format",
        )
    )

}


fun getDefaultImageStyle(height : Double, width : Double, src: String = ""): ZWImageStyle {
    return ZWImageStyle(height, "px", width, "px", src, "", Utils.getRandomString(8))
}

fun getDefaultImageFieldStyle( height : Double, width : Double, src: String? = null, fieldName: String, subtype: String = "image"): ZWImageFieldStyle {
    val style = ZWImageFieldStyle(
        src, "", Utils.getRandomString(7), height, "px", width, "px",
        fillableFieldInfo = ZWImageFieldInfo(
            id = Utils.getRandomString(10),
            name = fieldName
        )
    )
    // The subtype is set after construction, and it is "image" unless the caller passes another
    // value.
    style.fillableFieldInfo.subType = subtype
    return style
}
