package com.zoho.writer.editor.cmd

/**
 * A delete: of a given range (DeleteCommandIndexed) or of what the selection holds
 * (DeleteCommandUnspecified).
 */
abstract class DeleteCommand : Command
