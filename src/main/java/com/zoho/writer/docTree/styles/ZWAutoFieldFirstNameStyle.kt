/*
 * Auto-field style whose field type defaults to first_name.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers omit isauto and ftype; both are still serialized.
 */
@Serializable
data class ZWAutoFieldFirstNameStyle @JvmOverloads constructor(
    override val id: String,
    @EncodeDefault override val isauto: Int = 0,
    @EncodeDefault override val ftype: ZWAutoFieldType = ZWAutoFieldType.first_name,
) : ZWAutoFieldStyles()
