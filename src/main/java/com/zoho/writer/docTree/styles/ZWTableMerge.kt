/*
 * Fixed set of table merge markers, used by their constant names.
 */
package com.zoho.writer.docTree.styles

enum class ZWTableMerge {
    hmp, vmp, fc, none
}
