/*
 * Enumerates slide targets, each paired with an uppercase string value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeNVDDynamicSlideType(val value: String){

    Next("NEXT"),
    Previous("PREVIOUS"),
    First("FIRST"),
    Last("LAST"),
    LastViewed("LASTVIEWED")
}
