/*
 * Serializable ZWBlockCopy node whose format defaults to a new ZWImageFormat, with optional nested
 * child blocks.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWImageCopy(
        override val type:String,
        var format:ZWImageFormat = ZWImageFormat(),
        override var children:ArrayList<ZWBlockCopy>?=null
):ZWBlockCopy() {
}
