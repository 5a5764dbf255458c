package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement

/**
 * Reads a bullet of the defaults; picture bullets are the one kind.
 */
object ZWBulletSerializer : JsonContentPolymorphicSerializer<BulletStyle>(BulletStyle::class) {
    override fun selectDeserializer(element: JsonElement) = ZWBulletImageStyle.serializer()
}
