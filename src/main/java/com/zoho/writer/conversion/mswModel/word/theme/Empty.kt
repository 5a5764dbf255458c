/*
 * Serializable holder whose single optional string defaults to null when absent.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable

@Serializable
data class Empty (
    val empty :String? = null
)
