/*
 * Holds three spell-check ignore flags, all off by default.
 */
package com.zoho.writer.editor

data class SpellConfigurationModel(
    val ignoreUpperCase: Boolean = false,
    val ignoreMixedCase: Boolean = false,
    val ignoreContainsNumber: Boolean = false
)
