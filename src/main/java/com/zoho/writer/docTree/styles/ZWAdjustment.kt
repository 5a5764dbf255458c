/*
 * Serializable date-time shift: a mode, day, month, year, hour and minute amounts, plus a date
 * filter.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWAdjustment(

    val mode: ZWAdjustmentMode,
    val days: Int,
    val months: Int,
    val years: Int,
    val hours: Int,
    val minutes : Int,
    val filter: ZWDateFilter
)
