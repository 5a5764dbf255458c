/*
 * Serializable data class carrying one fname string, required when decoding.
 */
package com.zoho.writer.docTree

import kotlinx.serialization.Serializable

@Serializable
data class UserData (
    val fname: String
)
