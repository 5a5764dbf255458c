/*
 * Pairs a throwable with an optional extra message that is null by default.
 */
package com.zoho.writer.editor.logging

data class ZWNonFatalData(val throwable: Throwable, val extraMsg: String? = null)
