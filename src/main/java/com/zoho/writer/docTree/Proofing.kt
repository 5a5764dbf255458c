/*
 * Serializable data pairing a proofing configuration with grammar and sp flags.
 */
package com.zoho.writer.docTree

import kotlinx.serialization.Serializable

@Serializable
data class Proofing(
    val configurations: Configurations,
    val grammar: Boolean,
    val sp: Boolean
)
