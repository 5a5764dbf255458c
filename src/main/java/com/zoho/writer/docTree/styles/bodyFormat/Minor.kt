/*
 * Serializable holder for one mutable string named latin that cannot be null.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable

@Serializable
data class Minor (var latin : String)
