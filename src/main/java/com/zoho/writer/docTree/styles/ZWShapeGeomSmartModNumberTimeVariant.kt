/*
 * Pairs each time variant with the uppercase string held in its value property.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeGeomSmartModNumberTimeVariant(val value: String) {
    BaseTime("BASE_TIME"),
    Hour("HOUR"),
    Minute("MINUTE"),
    Second("SECOND"),
    Meridiem("MERIDIEM")
}
