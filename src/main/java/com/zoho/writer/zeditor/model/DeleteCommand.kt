package com.zoho.writer.zeditor.model

/** A deletion; [DeleteCommandIndexed] names the range, [DeleteCommandUnspecified] leaves it to the current selection. */
abstract class DeleteCommand : Command
