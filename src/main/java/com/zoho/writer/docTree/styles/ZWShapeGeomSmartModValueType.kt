/*
 * Lists value types, each paired with its uppercase string form.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeGeomSmartModValueType(val value: String){
    Unknown_Value_Type("UNKNOWN_VALUE_TYPE"), Number("NUMBER"), DateTime("DATETIME")
}
