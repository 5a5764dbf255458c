/*
 * Serializable holder for one optional math value, defaulting to null when absent.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable

@Serializable
data class MSOMathPara(val omath:MSValue? = null)
