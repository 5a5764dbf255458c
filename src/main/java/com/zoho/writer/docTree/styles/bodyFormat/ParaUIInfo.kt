/*
 * Serializable pair of nullable strings that both default to null when left out.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable

@Serializable
data class ParaUIInfo(val status: String?= null, val showWhenUsed: String? =null)
