/*
 * Exception carrying only the message passed when it is created.
 */
package com.zoho.writer.zeditor.rx.exceptions

class JSException(message: String) : Exception(message)
