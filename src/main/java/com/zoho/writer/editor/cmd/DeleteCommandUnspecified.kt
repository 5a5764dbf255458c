package com.zoho.writer.editor.cmd

/**
 * A delete with no range of its own: the selection, or the character before the cursor.
 */
class DeleteCommandUnspecified : DeleteCommand()
