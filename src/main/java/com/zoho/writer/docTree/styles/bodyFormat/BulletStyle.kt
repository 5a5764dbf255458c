/*
 * Declares a sealed bullet-style type serialized through ZWBulletSerializer.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable

@Serializable(with = ZWBulletSerializer::class)
sealed interface BulletStyle {
    companion object {}
}
