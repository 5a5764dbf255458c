package com.zoho.writer.zeditor.model

/** A share option of the share sheet: its label, its icon's name and whether it can be chosen. */
data class ShareComponent(val text: String?, val icon: String?, val isEnabled: Boolean?)
