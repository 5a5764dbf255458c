/*
 * Lists the underline options for shape text: none or single.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeUnderline( val value : String) {
    None("NONE"),
    Single("SINGLE");
}
