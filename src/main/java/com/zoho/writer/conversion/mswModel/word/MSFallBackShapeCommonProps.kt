/*
 * Declares an empty abstract serializable base for fallback shape types.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable

/**
 * It has no properties.
 */
@Serializable
abstract class MSFallBackShapeCommonProps(
)
