package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable

/**
 * A picture bullet definition, identified by [numPicBulletId] and holding its picture.
 */
@Serializable
data class MSNumPicBullet(
    val numPicBulletId : String,
    val msPict : MSPict
)
