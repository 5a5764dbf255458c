/*
 * Holds optional style metadata, all defaulting to null; csName is encoded as "cs_name".
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Info(var next: String? = null, var basedOn: String? = null, @SerialName("cs_name") var csName: String? = null, var link: ZWInfoLink? = null)
