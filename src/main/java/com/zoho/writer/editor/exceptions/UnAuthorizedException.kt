package com.zoho.writer.editor.exceptions

/**
 * Thrown when the user may no longer open the document.
 */
class UnAuthorizedException : Exception()
