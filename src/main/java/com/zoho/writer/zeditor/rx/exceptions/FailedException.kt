/*
 * Exception with no message or fields, matched by callers on type.
 */
package com.zoho.writer.zeditor.rx.exceptions

class FailedException : Exception()
