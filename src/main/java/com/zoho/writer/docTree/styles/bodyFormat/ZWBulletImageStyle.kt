package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A picture bullet: its image and size.
 */
@Serializable
data class ZWBulletImageStyle(
    val src: String,
    @SerialName("wid") val width: Double? = null,
    @SerialName("ht") val height: Double? = null
) : BulletStyle
