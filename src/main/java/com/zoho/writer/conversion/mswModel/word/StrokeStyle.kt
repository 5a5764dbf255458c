/*
 * Enumerates single and compound stroke styles, each paired with its string value.
 */
package com.zoho.writer.conversion.mswModel.word

enum class StrokeStyle(val value: String) {
    Single("single"),
    ThinThin("thinThin"),
    ThinThick("thinThick"),
    ThickThin("thickThin"),
    ThickBetweenThin("thickBetweenThin")
}
