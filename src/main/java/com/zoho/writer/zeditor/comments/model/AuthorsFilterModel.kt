package com.zoho.writer.zeditor.comments.model

/** An entry of the filter-by-author list: the author's zuID and name. */
class AuthorsFilterModel(
    val zuID: String,
    baseText: String,
    text: String,
    iconText: String,
    iconColor: Int,
    isLayoutDisabled: Boolean
) : FiltersModel(baseText, text, iconText, iconColor, isLayoutDisabled)
