/*
 * Marks this failure by its type alone; it carries no message.
 */
package com.zoho.writer.editor.exceptions

class NotWriterDocumentException: Exception()
