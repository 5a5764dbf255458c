/*
 * Serializable attributes of one border edge, each defaulting to null; width goes through a custom
 * serializer.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable

@Serializable
internal data class Border(
    val color:String?=null,
    @Serializable(with = TypeSerializer::class)
    val width:Double?=null,
    val type:String?=null,
    val space:String?=null,
    val key:String?=null
){

}
