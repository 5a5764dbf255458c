/*
 * Serializable ZWBlockCopy node with a type, a required name, an optional id and optional nested
 * child blocks.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWExcludeNode (
    override val type:String,
    val id:String?=null,
    val name:String,
    override var children:ArrayList<ZWBlockCopy>?=null
): ZWBlockCopy(){
}
