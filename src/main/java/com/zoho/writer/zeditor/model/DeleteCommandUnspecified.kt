package com.zoho.writer.zeditor.model

/** A delete key press with no range: the current selection (or the character before the cursor) goes. */
class DeleteCommandUnspecified : DeleteCommand()
