package com.zoho.writer.docTree.styles

import com.zoho.writer.docTree.nodes.PlainFloatObj
import com.zoho.writer.docTree.nodes.RenderingImageFormat

fun ZWImageStyle.toPlainFloatObj(
    start: Int,
    parentId: String
) = with(this) {
    // Throws when wrapType is null or this is not a ZWFloatObjStyle. Top and left pass null when
    // positionV or positionH is absent.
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
        type = wrapType!!.name,
        positionV = positionV,
        positionH = positionH,
        imageStyle = this@toPlainFloatObj as ZWFloatObjStyle,
        renderingFormat = RenderingImageFormat.constructImageRenderingFormat(this@toPlainFloatObj as ZWFloatObjStyle),
        cropRect = cropRect
    )
}
