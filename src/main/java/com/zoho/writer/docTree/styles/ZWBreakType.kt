/*
 * Enumerates the two kinds of break a style can request: page or column.
 */
package com.zoho.writer.docTree.styles

enum class ZWBreakType{
    page, column
}
