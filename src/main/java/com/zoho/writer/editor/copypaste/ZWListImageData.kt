/*
 * Serializable holder for a list image's height, width, original height and width, and source
 * string.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding accepts input that omits any of them.
 */
@Serializable
data class ZWListImageData(

    var ht: Double = 0.0,

    var wid: Double = 0.0,

    var orgHt: Double = 0.0,

    var orgWid: Double = 0.0,

    var src: String = ""

)
