/*
 * Lists shadow kinds, each with the exact lowercase string it stands for.
 */
package com.zoho.writer.conversion.mswModel.word

enum class ShapeShadowType(val value: String) {
    Single("single"),
    Double("double"),
    Emboss("emboss"),
    Perspective("perspective")
}
