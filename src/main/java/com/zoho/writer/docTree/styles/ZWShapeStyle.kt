package com.zoho.writer.docTree.styles

/**
 * Only the size comes from the caller; rotation is zero, fill null, shape data default.
 */
fun getDefaultShapeStyle(
    height: Float,
    width: Float,
    src: String = ""
): ZWShapeStyle {
    return ZWShapeStyle(
        width,
        height,
        rotation = 0.0f,
        fill = null,
        shapeData = ZWShapeData.default
    )
}
