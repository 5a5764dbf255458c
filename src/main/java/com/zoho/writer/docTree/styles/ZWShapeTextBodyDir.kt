/*
 * Two text directions, each paired with its uppercase string code in value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeTextBodyDir(val value: String) {
    Ltr("LTR"),
    Rtl("RTL");
}
