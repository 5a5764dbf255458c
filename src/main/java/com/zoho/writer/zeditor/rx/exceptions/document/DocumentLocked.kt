/*
 * Document-package exception with no message, recognised only by its class.
 */
package com.zoho.writer.zeditor.rx.exceptions.document

class DocumentLocked : Exception()
