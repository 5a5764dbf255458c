/*
 * Enum of image position kinds; absName only returns the constant's declared name.
 */
package com.zoho.writer.docTree.styles

enum class ZWImagePositionType {
    absolute,
    align,
    relative;

    val absName
        get() = name
}
