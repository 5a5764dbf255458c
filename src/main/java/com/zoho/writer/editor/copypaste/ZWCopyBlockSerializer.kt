/*
 * Chooses the concrete ZWBlockCopy serializer from each JSON block's "type" string, so mixed block
 * lists decode without a class discriminator.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ZWCopyBlockSerializer :
    JsonContentPolymorphicSerializer<ZWBlockCopy>(ZWBlockCopy::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ZWBlockCopy>
    {
        // An absent key gives null, which reaches the else branch.
        val blockType=element.jsonObject["type"]?.jsonPrimitive?.content
        return when (blockType){
            "br","hr"->ZWSingleTagNode.serializer()
            "text"->ZWTextCopy.serializer()
            "autofield","signerfield","mergeField"->ZWAutoField.serializer()
            "para"->ZWParaCopy.serializer()
            "list"->ZWListCopy.serializer()
            "image"->ZWImageCopy.serializer()
            "table"->ZWTable.serializer()
            "row"->ZWRow.serializer()
            "cell"->ZWCell.serializer()
            "fillablefield"->ZWInputField.serializer()
            "link"->ZWLink.serializer()
            "bookmark"->ZWBookmark.serializer()
            else->throw Exception("Unknown Module: key 'type' not found or does not matches any module type")
        }
    }
}
