/*
 * Auto-fit kinds, each holding the uppercase string stored in ZWShapeTextBoxAutoFit.type.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeTextBoxAutoFitType(val value: String){
    None("NONE"),Normal("NORMAL"),Shape("SHAPE"),Best("BEST"),Restrict("RESTRICT")
}
