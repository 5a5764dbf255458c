/*
 * Page-reference auto-field style whose field type defaults to autopageref and which can carry an
 * optional bookmark id.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ZWAutoFieldPageRefStyle @JvmOverloads constructor(
    override val isauto: Int = 0,
    @EncodeDefault
    override val ftype: ZWAutoFieldType = ZWAutoFieldType.autopageref,
    override val id: String,
    val bookmarkId: String? = null
) : ZWAutoFieldStyles()
