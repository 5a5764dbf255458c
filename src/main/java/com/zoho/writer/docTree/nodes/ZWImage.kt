package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWImageStyle
import com.zoho.writer.utils.Utils

open class ZWImage(
    override var start: Int,
    override var end: Int,
    val bytes: ByteArrayType,
    style: ZWImageStyle
) : Image(style) {
    /**
     * This is the text after the last slash, so "media/ab.png" gives "ab.png", and a src with no
     * slash is kept whole.
     */
    val name = style.src.substringAfterLast("/")

    /**
     * Without imgName the path is "media/" plus 18 random characters, a dot and the format.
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
