/*
 * Holds a serializable page-number auto-field style whose ftype defaults to autopno, with an
 * optional al value.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Serialization goes through AutoDeserializer instead of the plugin-generated serializer for this
 * class.
 */
@Serializable(with = AutoDeserializer::class)
data class ZWAutoFieldPageNoStyle @JvmOverloads constructor(
    override val id:String,
    override val isauto:Int = 1,
    @EncodeDefault
    override val ftype:ZWAutoFieldType = ZWAutoFieldType.autopno,
    var al:Int? = null
):ZWAutoFieldStyles()
