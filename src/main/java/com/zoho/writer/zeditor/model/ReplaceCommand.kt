/*
 * Pairs a delete command with an insert command so that one Command represents a replacement.
 */
package com.zoho.writer.zeditor.model

data class ReplaceCommand(val deleteCommand: DeleteCommand, val insertCommand: InsertCommand):Command
