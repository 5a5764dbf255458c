/*
 * Holds a single scale factor as an immutable data class.
 */
package com.zoho.writer.editor.model

data class ConfigData(val scaleFactor: Float)
