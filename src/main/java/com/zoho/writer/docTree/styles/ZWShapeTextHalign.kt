/*
 * Enum of four alignment constants, each paired with its uppercase string value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeTextHalign(val value: String){
    Left("LEFT"),
    Center("CENTER"),
    Right("RIGHT"),
    Justify("JUSTIFY")
}
