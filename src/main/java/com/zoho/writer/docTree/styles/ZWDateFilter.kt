/*
 * Serializable date filter pairing an exclude flag with an optional excludeValue string that
 * defaults to null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWDateFilter(
    val exclude: Boolean,
    val excludeValue: String? = null
)
