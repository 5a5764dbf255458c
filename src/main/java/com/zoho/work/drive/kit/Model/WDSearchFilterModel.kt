package com.zoho.work.drive.kit.Model

import java.io.Serializable

/** A filter row of the bottom sheet: its name, type, whether a divider follows and whether it is picked. */
data class WDSearchFilterModel(
    val filterName: String,
    val filterType: Int,
    val isToShowDivider: Boolean,
    var isSelected: Boolean
) : Serializable
