/*
 * Three aspect modes, each paired with its camel-case string value.
 */
package com.zoho.writer.conversion.mswModel.word

enum class MSShapeFallBackAspect(val value: String) {
    Ignore("ignore"),
    AtMost("atMost"),
    AtLeast("atLeast")
}
