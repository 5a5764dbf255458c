/*
 * Holds the proofing language as a pair of strings, on/off and supported flags for spell and
 * grammar checks, and a spelling configuration, all defaulted.
 */
package com.zoho.writer.editor

import kotlin.Pair

data class ProofingSettingsModel(
    val languageCodeAndName: Pair<String, String>? = null,
    val isSpellCheckEnabled: Boolean = false,
    val isGrammarCheckEnabled: Boolean = false,
    val spellConfiguration: SpellConfigurationModel = SpellConfigurationModel(),
    val isSpellCheckSupported: Boolean = false,
    val isGrammarCheckSupported: Boolean = false
)
