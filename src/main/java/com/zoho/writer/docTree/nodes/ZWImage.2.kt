package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWImageFieldInfo
import com.zoho.writer.docTree.styles.ZWImageFieldStyle
import com.zoho.writer.docTree.styles.ZWImageStyle
import com.zoho.writer.utils.Utils

/**
 * Height and width are in px. Each call gets a new random 8-character value, so no two default
 * styles share it.
 */
fun getDefaultImageStyle(height : Double, width : Double, src: String = ""): ZWImageStyle {
    return ZWImageStyle(height, "px", width, "px", src, "", Utils.getRandomString(8))
}

/**
 * The two random strings (7 and 10 characters) are new on every call. Subtype defaults to "image".
 */
fun getDefaultImageFieldStyle( height : Double, width : Double, src: String? = null, fieldName: String, subtype: String = "image"): ZWImageFieldStyle {
    val style = ZWImageFieldStyle(
        src, "", Utils.getRandomString(7), height, "px", width, "px",
        fieldcharacterinfo = ZWImageFieldInfo(
            name = Utils.getRandomString(10),
            field_name = fieldName
        )
    )
    // The subtype is set on fillableFieldInfo after construction.
    style.fillableFieldInfo.type = subtype
    return style
}
