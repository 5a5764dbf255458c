/*
 * Exception with no message or fields, matched by its type alone.
 */
package com.zoho.writer.zeditor.rx.exceptions

class SameVersionRevisionException : Exception()
