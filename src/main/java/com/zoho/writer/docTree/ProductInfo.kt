/*
 * Serializable five-field product record; none has a default, so decoding requires all.
 */
package com.zoho.writer.docTree

import kotlinx.serialization.Serializable

@Serializable
data class ProductInfo(
    val default_product_type: Int,
    val logo_name: String,
    val owner_id: String,
    val product_name: String,
    val product_type: Int
)
