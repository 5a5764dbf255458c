/*
 * Pairs a deletion with an insertion so a replacement travels as one command.
 */
package com.zoho.writer.editor.cmd

data class ReplaceCommand(val deleteCommand: DeleteCommand,val insertCommand: InsertCommand): Command
