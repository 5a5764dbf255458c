/*
 * Adds a zuID field and passes the other five arguments on to FiltersModel.
 */
package com.zoho.writer.editor.model

class AuthorsFilterModel(
    val zuID: String,
    baseText: String,
    text: String,
    iconText: String,
    color: Int,
    isLayoutDisabled: Boolean
) : FiltersModel(
    baseText,
    text,
    iconText,
    color,
    isLayoutDisabled
)
