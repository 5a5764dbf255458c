/*
 * A DeleteCommand variant that carries the start and end of a range.
 */
package com.zoho.writer.zeditor.model

data class DeleteCommandIndexed(val start: Int, val end: Int) : DeleteCommand()
