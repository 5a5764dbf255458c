package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.TCAction
import com.zoho.writer.docTree.styles.ZWCropRect
import com.zoho.writer.docTree.styles.ZWFloatObjStyle
import com.zoho.writer.docTree.styles.ZWPositionH
import com.zoho.writer.docTree.styles.ZWPositionV
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
public data class PlainFloatObj(
    val height: Float,
    val width: Float,
    val align: String,
    val index: Int,
    val fid: String,
    val id: String,
    val top: Float? = null,
    val left: Float? = null,
    val src: String? = null,
    val subType: String?,
    val tc: Array<TCAction>?,
    val parentId: String,
    val isShape: Boolean = false,
    val shapeData: JsonObject?,
    val wrapType: String,
    val positionV: ZWPositionV?,
    val positionH: ZWPositionH?,
    var formats: ZWFloatObjStyle,
    val renderingFormat: RenderingImageFormat?,
    val cropRect: ZWCropRect?,
) {
    /**
     * Returns a copy whose formats comes from formats.clone(), so changing the copy's style
     * object leaves the original's untouched.
     */
    public fun clone(): PlainFloatObj {
        // copy() is shallow, so tc, shapeData and the other reference fields stay shared with the
        // original. A formats.clone() result that is not a ZWFloatObjStyle throws ClassCastException.
        return this.copy(formats = this.formats.clone() as ZWFloatObjStyle)
    }
}
