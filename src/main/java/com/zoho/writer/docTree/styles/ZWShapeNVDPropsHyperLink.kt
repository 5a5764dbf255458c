/*
 * Holds a shape's hyperlink settings as a serializable record, where every target field is
 * optional; the two setters store a given object's value string in type or openType.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type lacks a default, so it is the one key required when deserializing; tooltip and
 * openType use lowercase keys.
 */
@Serializable
data class ZWShapeNVDPropsHyperLink(
    var type: String,
    var link: String? = null,
    var email: ZWShapeNVDEmail? = null,
    var slide: ZWShapeNVDSlide? = null,
    var custom: ZWShapeNVDCustomLink? = null,
    @SerialName("tooltip")
    var toolTip: String? = null,
    @SerialName("opentype")
    var openType: String? = null,
    var linkUrl: ZWShapeLinkUrl? = null,
    var linkStyle: ZWShapeNVDLinkStyle? = null,
    var anchorPoint: ZWShapeRequiredIDInfo? = null,
    var frame: ZWShapeRequiredIDInfo? = null,
    var shapeObject: ZWShapeRequiredIDInfo? = null,
) {
    fun setZWShapeNVDLinkType(zwShapeNVDLinkType: ZWShapeNVDLinkType) {
        type = zwShapeNVDLinkType.value
    }

    /**
     * Replaces any earlier openType string.
     */
    fun setZWShapeNVDOpenType(zwShapeNVDOpenType: ZWShapeNVDOpenType) {
        openType = zwShapeNVDOpenType.value
    }
}
