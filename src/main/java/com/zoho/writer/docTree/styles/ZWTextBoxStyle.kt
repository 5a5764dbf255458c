package com.zoho.writer.docTree.styles

import com.zoho.writer.docTree.nodes.PlainFloatObj
import com.zoho.writer.docTree.nodes.RenderingImageFormat
import com.zoho.writer.utils.Utils

/**
 * Throws if wrapType is null. When fid is null, each call draws a new 6-character random fid, so
 * repeated conversions of one style differ.
 */
fun ZWTextBoxStyle.toPlainFloatObj(start: Int, parentId: String): PlainFloatObj{
    return PlainFloatObj(
        height = this.ht.toFloat(),
        width = this.wid.toFloat(),
        type = this.wrapType!!.name,
        start = start,
        fid = this.fid ?: Utils.getRandomString(6),
        id = this.id,
        astr = this.tc?.toTypedArray(),
        slType = this.wrapType!!.name,
        hpos = this.positionH,
        vpos = this.positionV,
        renderingFormat = RenderingImageFormat.constructImageRenderingFormat(this),
        subType = "textbox",
        parentId = parentId,
        isInline = false,
        src = null,
        style = this,
        alt = null
    )
}
