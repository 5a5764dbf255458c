/*
 * A list style that points elsewhere through refAbstractNumId, with optional overrides.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable

@Serializable
data class ZWListAbsRef(val refAbstractNumId: String,
    val startOverride: ZWStartOverride? = null,
    val levelOverride: ZWListLevelOverride? = null) : ZWListStyle
