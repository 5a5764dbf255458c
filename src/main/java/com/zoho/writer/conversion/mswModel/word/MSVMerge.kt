/*
 * Holds one val string that defaults to "continue" when omitted.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MSVMerge(@SerialName("val") val msValue: String? = "continue")
