/*
 * Abstract node of a block tree, serialized through ZWCopyBlockSerializer, whose children list may
 * be null.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable(with = ZWCopyBlockSerializer::class)
abstract class ZWBlockCopy{
    abstract val type:String
    abstract var children:ArrayList<ZWBlockCopy>?
}
