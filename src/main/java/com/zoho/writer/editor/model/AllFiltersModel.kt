/*
 * Passes every argument unchanged to FiltersModel and adds no fields of its own; redDotIndicator
 * is false when omitted.
 */
package com.zoho.writer.editor.model

class AllFiltersModel(
    baseText: String,
    text: String,
    iconText: String,
    color: Int,
    isLayoutDisabled: Boolean,
    forwardIconEnabled: Boolean,
    redDotIndicator: Boolean = false,
) : FiltersModel(
    baseText,
    text,
    iconText,
    color,
    isLayoutDisabled,
    forwardIconEnabled,
    redDotIndicator
)
