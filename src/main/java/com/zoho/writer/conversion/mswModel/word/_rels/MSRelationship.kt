/*
 * Models one relationship entry of a package relationships part.
 */
package com.zoho.writer.conversion.mswModel.word._rels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial names match the XML attributes; TargetMode may be absent and then defaults to null.
 */
@Serializable
data class MSRelationship(
    @SerialName("Id")
    val msId: String,
    @SerialName("Target")
    val msTarget: String,
    @SerialName("Type")
    val msType: String,
    @SerialName("TargetMode")
    val msTargetMap: String? = null,
)
