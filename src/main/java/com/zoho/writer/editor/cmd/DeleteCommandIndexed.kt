/*
 * A delete command that identifies its range by start and end indices.
 */
package com.zoho.writer.editor.cmd

data class DeleteCommandIndexed(val start: Int,val end: Int): DeleteCommand()
