/*
 * Enumerates two text directions, left-to-right and right-to-left.
 */
package com.zoho.writer.docTree.styles

enum class ZWDirection {
    ltr,
    rtl;
}
