package com.zoho.writer.editor.exceptions

/**
 * Thrown when a server reply could not be parsed.
 */
class ParseException : Exception()
