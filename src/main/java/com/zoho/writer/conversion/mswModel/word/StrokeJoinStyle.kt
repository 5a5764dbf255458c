/*
 * Lists stroke join styles, each paired with its lowercase string form.
 */
package com.zoho.writer.conversion.mswModel.word

enum class StrokeJoinStyle(val value: String) {
    Round("round"),
    Bevel("bevel"),
    Miter("miter")
}
