/*
 * Pairs a minor and a major entry with a name for serialization.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes name even when it equals its empty-string default, so encoded output keeps
 * the key.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWFont(
    val minor: Minor,
    val major: Major,
    @EncodeDefault
    val name: String = ""
)
