/*
 * Lists two theme defaults; unlike StrokeStyle, no string value is attached.
 */
package com.zoho.writer.conversion.mswModel.word

enum class ZWThemeDefault {
    zwminor,
    zwmajor
}
