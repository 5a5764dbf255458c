package com.zoho.writer.docTree.styles.bodyFormat

import com.zoho.writer.ds.ZWMap
import kotlinx.serialization.Serializable

/**
 * The bullets of the defaults, by id.
 */
@Serializable(with = BulletStyleSerializer::class)
data class ZWBulletStyle(val value: ZWMap<String, BulletStyle>)
