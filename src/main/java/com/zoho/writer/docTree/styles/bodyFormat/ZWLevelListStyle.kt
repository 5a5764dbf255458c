/*
 * A list style built from per-level styles, each keyed by a string.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import com.zoho.writer.ds.ZWMap
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through LevelListSerializer, not the generated serializer.
 */
@Serializable(with = LevelListSerializer::class)
data class ZWLevelListStyle(val value: ZWMap<String, ZWListLevelStyle>) : ZWListStyle
