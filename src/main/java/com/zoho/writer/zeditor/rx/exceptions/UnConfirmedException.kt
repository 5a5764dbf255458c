/*
 * Exception with no message or fields, identified solely by class.
 */
package com.zoho.writer.zeditor.rx.exceptions

class UnConfirmedException : Exception()
