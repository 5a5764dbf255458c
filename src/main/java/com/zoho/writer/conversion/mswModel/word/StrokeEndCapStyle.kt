/*
 * Lists stroke end cap styles, each paired with its lowercase string form.
 */
package com.zoho.writer.conversion.mswModel.word

enum class StrokeEndCapStyle(val value: String) {
    Flat("flat"),
    Square("square"),
    Round("round")
}
