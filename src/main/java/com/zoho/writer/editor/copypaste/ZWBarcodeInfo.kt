/*
 * Serializable barcode settings: format and value default to empty, while the display flag and
 * colors default to null.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWBarcodeInfo(var displayVl:Boolean?= null, var format:String="",var value: String ="",var foregroundColor:String?=null, var backgroundColor:String?=null)
