package com.zoho.writer.zeditor.comments.model

/** An entry of the all-filters list; its baseText names the filter. */
class AllFiltersModel(
    baseText: String,
    text: String,
    iconText: String,
    iconColor: Int,
    isLayoutDisabled: Boolean
) : FiltersModel(baseText, text, iconText, iconColor, isLayoutDisabled)
