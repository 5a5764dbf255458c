/*
 * Enumerates wrap types, each constant holding its camel-case XML token in value.
 */
package com.zoho.writer.conversion.mswModel.word

enum class MSFallBackShapeWrapType(val value: String) {
    TopAndBottom("topAndBottom"),
    Square("square"),
    None("none"),
    Tight("tight"),
    Through("through"),
}
