/*
 * Mutable spinner state holding display text, underlying value and enabled flag.
 */
package com.zoho.writer.editor.model

data class ZWSpinnerData(var spinnerText: String, var value: String, var isEnabled: Boolean)
