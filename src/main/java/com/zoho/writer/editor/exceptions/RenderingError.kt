package com.zoho.writer.editor.exceptions

/**
 * The engine could not lay out the document.
 */
class RenderingError(message: String) : Exception(message)
