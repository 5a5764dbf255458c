/*
 * Five fill methods; LinearSigma's value holds a space, "linear sigma".
 */
package com.zoho.writer.conversion.mswModel.word

enum class MSShapeFallBackFillMethod(val value: String) {
    None("none"),
    Linear("linear"),
    Sigma("sigma"),
    AnyFallBackFill("any"),
    LinearSigma("linear sigma")
}
