/*
 * Wraps a single flag saying whether data should be sent again.
 */
package com.zoho.writer.zeditor.model

data class ResendData(val shouldResend: Boolean)
