/*
 * Exception with no message or fields, recognised only by its class.
 */
package com.zoho.writer.zeditor.rx.exceptions

class ClienVerDiffExceedsException : Exception()
