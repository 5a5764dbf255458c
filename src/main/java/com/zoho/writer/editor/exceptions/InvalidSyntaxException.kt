package com.zoho.writer.editor.exceptions

/**
 * Thrown when the entered name does not match the allowed syntax.
 */
class InvalidSyntaxException : Exception()
