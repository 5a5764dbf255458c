package com.zoho.writer.docTree

import kotlinx.serialization.Serializable

/**
 * Proofing settings: language and the words to ignore.
 */
@Serializable
data class Configurations(val language: String? = null, val ignoredWords: List<String>? = null)
