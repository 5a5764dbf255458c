/*
 * Underline options whose value strings are copied into ZWShapeNVDLinkStyle.underline.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeNVDLinkUnderline(val value:String){
    None("NONE"),
    Single("SINGLE")
}
