/*
 * Describes one language entry with its country, native names, time zones, and optional currency
 * and support flags, serializable through kotlinx.serialization.
 */
package com.zoho.writer

import kotlinx.serialization.Serializable

/**
 * Only the nullable fields have defaults, so decoding succeeds when they are absent but fails when
 * any other field is missing.
 */
@Serializable
data class ZWLanguageData(
    val code: String,
    val name: String,
    val nativeLangName: String,
    val countryName: String,
    val countryNameInNativeLang: String,
    val countryCode: String,
    val currencyCode: String? = null,
    val timezones: List<String>,
    val isDateSupported: Boolean? = null,
    val isProofingSupported: Boolean? = null
)
