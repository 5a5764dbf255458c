/*
 * Serializable details of one language and its country: codes, native and display names,
 * timezones, currency, and date and proofing support.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable

/**
 * Only isDateSupported has a default, so it alone may be absent when decoding and can be omitted
 * through the Java constructor overload.
 */
@Serializable
data class LanguageDetails @JvmOverloads constructor(val code:String?,
                           val nativeLangName:String?,
                           val timezones: MutableList<String?>?,
                           val countryCode:String?,
                           val name:String?,
                           val isDateSupported: Boolean?= null,
                           val countryName:String?,
                           val countryNameInNativeLang:String?,
                           val currencyCode:String?,
                           val isProofingSupported:Boolean?)
