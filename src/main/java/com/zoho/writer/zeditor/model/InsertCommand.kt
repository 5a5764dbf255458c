/*
 * Immutable command value carrying text and an integer index.
 */
package com.zoho.writer.zeditor.model

data class InsertCommand(val text: String, val index: Int): Command
