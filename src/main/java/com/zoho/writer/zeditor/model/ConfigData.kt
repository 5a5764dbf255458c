/*
 * Holds editor configuration, made up of a single float scale factor.
 */
package com.zoho.writer.zeditor.model

data class ConfigData(
		val scaleFactor: Float,
)
