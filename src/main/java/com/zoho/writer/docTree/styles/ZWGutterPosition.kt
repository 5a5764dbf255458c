/*
 * Lists the gutter positions; value returns the constant's own name, such as "top".
 */
package com.zoho.writer.docTree.styles

enum class ZWGutterPosition{
    left,
    right,
    top;

    val value:String
        get() = name
}
