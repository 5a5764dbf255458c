/*
 * Two open modes, each exposed as its uppercase string value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeNVDOpenType(val value:String){
    New("NEW"),
    Self("SELF")
}
