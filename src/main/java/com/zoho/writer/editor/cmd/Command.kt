package com.zoho.writer.editor.cmd

/**
 * An edit the keyboard asks the document for: an insert, a delete or a replace.
 */
interface Command
