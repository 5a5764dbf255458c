/*
 * Concrete text box style sized through its constructor, with a conversion to PlainFloatObj.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.docTree.nodes.PlainFloatObj
import com.zoho.writer.docTree.nodes.RenderingImageFormat
import com.zoho.writer.utils.Utils
import kotlinx.serialization.Serializable

/**
 * Narrows ht and wid to Float, uses the wrapType name for both align and wrapType, and throws a
 * NullPointerException if wrapType is null; a missing fid is replaced by a new 6-character random
 * string on each call.
 */
fun ZWTextBoxStyle.toPlainFloatObj(start: Int, parentId: String): PlainFloatObj{
    return PlainFloatObj(
        height = this.ht.toFloat(),
        width = this.wid.toFloat(),
        align = this.wrapType!!.name,
        index = start,
        fid = this.fid ?: Utils.getRandomString(6),
        id = this.id,
        tc = this.tc?.toTypedArray(),
        wrapType = this.wrapType!!.name,
        positionH = this.positionH,
        positionV = this.positionV,
        renderingFormat = RenderingImageFormat.constructImageRenderingFormat(this),
        subType = "textbox",
        parentId = parentId,
        isShape = false,
        src = null,
        formats = this,
        shapeData = null,
        cropRect = null
    )
}


@Serializable
data class ZWTextBoxStyle(
    override var ht: Double,
    override var ht_un: String,
    override var wid: Double,
    override var wid_un: String
) : ZWTextBoxCommonStyle()
