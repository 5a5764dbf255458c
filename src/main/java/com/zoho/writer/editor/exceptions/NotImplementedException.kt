package com.zoho.writer.editor.exceptions

/**
 * Thrown when a member the class does not support was called.
 */
class NotImplementedException : Exception()
