/*
 * Holds a signer field's character style as serializable data, meeting both the signer field and
 * common field style interfaces through its overridden properties.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
class  ZWSignerFieldCharStyle(
	override val id : String,
	override val sfInfo : JsonObject,
	val wid : Double? = null,
	val ht : Double? = null,
	val signType : String,
	val signService : String,
	@EncodeDefault
	override val type : String = "signerfield",
	override val tc : ZWArrayList<TCAction>? = null
) : ZWSignerFieldStyle, ZWCommonFieldStyle
