package com.zoho.writer.zeditor.model

/** An entry of a spinner: the text shown, the value it stands for and whether it can be picked. */
data class ZWSpinnerData(val spinnerText: String, val value: String, var isEnabled: Boolean)
