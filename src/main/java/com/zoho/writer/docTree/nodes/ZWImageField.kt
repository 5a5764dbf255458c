/*
 * Image field node whose image is either attached bytes or a URL; each setImage overload writes
 * the same path or URL to both style.src and the fillable field value.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWImageFieldStyle
import com.zoho.writer.utils.Utils

open class ZWImageField(style: ZWImageFieldStyle) : FieldImage(style) {

    var bytes: ByteArrayType? = null

    /**
     * Set once from the initial src and null when src is null; only the bytes overload of setImage
     * refreshes it.
     */
    var name: String? = style.src?.substringAfterLast("/")


    constructor(height: Double, width: Double, fieldName: String) : this(
        getDefaultImageFieldStyle(
            height,
            width,
            fieldName = fieldName
        ),
    )

    fun setImage(imageBytes: ByteArrayType, format: String = "") {
        bytes = imageBytes
        var srcName = "media/${Utils.getRandomString(18)}"
        // An empty format leaves the generated path with no extension.
        if (format.isNotEmpty()) srcName += ".$format"
        style.src = srcName
        name = style.src?.substringAfterLast("/")
        style.fillableFieldInfo.value = srcName
    }


    /**
     * Clears any stored bytes and uses the URL as the source, but leaves name unchanged.
     */
    fun setImage(url: String) {
        bytes = null
        style.src = url
        style.fillableFieldInfo.value = url
    }
}
