/*
 * Link kinds, each paired with an uppercase string value for text storage.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeNVDLinkType(val value:String){
    None("NONE"),
    Link("LINK"),
    Email("EMAIL"),
    Slide("SLIDE"),
    Custom("CUSTOM"),
    AnchorPoint("ANCHOR_POINT"),
    Frame("FRAME"),
    ShapeObject("SHAPEOBJECT")

}
