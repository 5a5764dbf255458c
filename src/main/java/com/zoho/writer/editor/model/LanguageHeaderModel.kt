package com.zoho.writer.editor.model

/**
 * A heading in the list of languages (frequent ones, other ones).
 */
data class LanguageHeaderModel(val title: String)
