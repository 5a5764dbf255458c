/*
 * Serializable email record, named "email"; a missing subject defaults to null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("email")
data class ZWShapeNVDEmail(
    var address: String,
    var subject: String? = null
)
