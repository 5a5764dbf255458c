/*
 * Watermark kind named by a type string, with shared picture and text instances that compare equal
 * by that string.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class WatermarkInfo(val type: String) {
    companion object {
        val picture = WatermarkInfo("picture")
        val text = WatermarkInfo("text")
    }
}
