package com.zoho.writer.docTree

import kotlinx.serialization.Serializable

/**
 * Whether the document was marked final, by whom and when.
 */
@Serializable
data class FINALINFO(val isFinal: Boolean? = null, val finalizedBy: String? = null, val finalizedTime: Long? = null)
