package com.zoho.writer.editor.exceptions

/**
 * Thrown when the document is in the trash.
 */
class TrashedException : Exception()
