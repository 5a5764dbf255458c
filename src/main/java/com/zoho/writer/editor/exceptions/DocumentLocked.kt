package com.zoho.writer.editor.exceptions

/**
 * Thrown when the document is checked out or locked by another user.
 */
class DocumentLocked : Exception()
