package com.zoho.writer.editor.exceptions

/**
 * Thrown when no network connection.
 */
class NotConnected : Exception()
