/*
 * Holds a gutter value and its position name, which defaults to left and is always encoded.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ZWGutter(val value:String? = null, @EncodeDefault var position:String = ZWGutterPosition.left.name)
