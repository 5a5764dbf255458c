/*
 * Describes one language by its code and names, with mutable flags for frequent use and current
 * selection, and a fixed proofing flag defaulting to false.
 */
package com.zoho.writer.editor.model

data class LanguageModel(val languageCode: String,
                         val countryNameInNativeLang: String,
                         val nativeLangName: String,
                         val countryName: String,
                         val name: String,
                         var isFrequent: Boolean =  false,
                         var isSelectedLanguage: Boolean = false,
                         val isProofingSupported: Boolean = false
)
