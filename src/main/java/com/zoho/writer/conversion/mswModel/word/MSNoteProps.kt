/*
 * Bundles four nullable values, msPos, msNumFormat, msNumStart and msNumRestart, into one
 * kotlinx.serialization data class.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable

@Serializable
data class MSNoteProps(val msPos:MSPos?,val msNumFormat:MSNumFormat?,val msNumStart:MSNumStart?,val msNumRestart:MSNumRestart?){
}
