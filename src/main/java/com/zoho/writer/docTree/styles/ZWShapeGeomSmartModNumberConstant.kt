/*
 * Lists the constant kinds whose value strings ZWShapeGeomSmartModDateTime stores in constants.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeGeomSmartModNumberConstant(val value:String) {
    Fixed("FIXED"),Real("REAL")
}
