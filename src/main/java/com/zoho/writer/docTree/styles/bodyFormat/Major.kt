/*
 * Serializable holder for one mutable, nullable string property named latin.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable

@Serializable
data class Major (var latin : String?)
