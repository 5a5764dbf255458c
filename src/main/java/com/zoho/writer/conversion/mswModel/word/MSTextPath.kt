package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable

/**
 * Represents the textPath data that is part of the WML format
 */
@Serializable
data class MSTextPath(val style: String, val string:String) {

}
