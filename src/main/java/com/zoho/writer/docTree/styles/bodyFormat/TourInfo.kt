/*
 * Serializable holder of a nullable list of nullable feature strings and a nullable latestIndex.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable

@Serializable
data class TourInfo(
    val features: List<String?>?,
    val latestIndex: Int?
)
