/*
 * Defines an exception type that carries an optional message, which defaults to null.
 */
package com.zoho.writer.zeditor.rx.exceptions

class IgnorableException(msg: String? = null) : Exception(msg)
