/*
 * Scaling state: an enabled flag together with a scale factor.
 */
package com.zoho.writer.editor.model

data class ZWScaleData(val isEnabled : Boolean,val scaleValue : Float)
