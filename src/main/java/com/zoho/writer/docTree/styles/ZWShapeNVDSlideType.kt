/*
 * Slide type choices; ZWShapeNVDSlide stores the chosen value string in its type field.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeNVDSlideType(val value:String){
    Fixed("FIXED"),
    Dynamic("DYNAMIC")
}
