/*
 * Carries one nullable txBox value of type MSBoolean, serializable through kotlinx.serialization.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable

@Serializable
data class MSNVShapeProperty(
    val txBox:MSBoolean?
)
