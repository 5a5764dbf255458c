package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

/**
 * The corner radius of a border, in pixels.
 */
@Serializable
data class ZWBorderRadius(var radius: Int? = null)
