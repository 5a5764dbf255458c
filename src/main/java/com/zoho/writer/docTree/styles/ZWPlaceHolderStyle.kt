/*
 * Text style variant that carries one cls string and is serializable with kotlinx.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

/**
 * Data class equality and hashing use only cls.
 */
@Serializable
data class ZWPlaceHolderStyle(val cls: String): ZWTextStyle()
