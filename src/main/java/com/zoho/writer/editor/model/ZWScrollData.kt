/*
 * Scrolling state: an enabled flag with horizontal and vertical scroll offsets.
 */
package com.zoho.writer.editor.model

data class ZWScrollData(val isEnabled : Boolean,val scrollX : Float,val scrollY : Float)
