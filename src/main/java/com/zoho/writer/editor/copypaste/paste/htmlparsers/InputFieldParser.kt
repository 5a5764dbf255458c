/*
 * Turns the attributes of an HTML input element into a fillable-field node and attaches it to the
 * block currently being built. parseInputTag first updates the last pending block. A para or list
 * block is given the innermost inherited paragraph format, marked visible, and a list also gets
 * its list data from ListParser. buildInputFormat then maps the attributes onto a ZWInputFormat.
 * nextNodeToInsert must hold at least one block, because the field is always added under its last
 * entry.
 */
package com.zoho.writer.editor.copypaste.paste.htmlparsers

import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.ZWInputField
import com.zoho.writer.editor.copypaste.ZWInputFormat
import com.zoho.writer.editor.copypaste.ZWListCopy
import com.zoho.writer.editor.copypaste.ZWParaComputedFormat
import com.zoho.writer.editor.copypaste.ZWParaCopy
import com.zoho.writer.editor.copypaste.paste.CommonHTMLUtils

/**
 * The class used to parse input tags into fillable fields of the document.
 */

class InputFieldParser constructor(
    val nextNodeToInsert: ArrayList<ZWBlockCopy>,
    private val parentNodesParaFormat: ArrayDeque<ZWParaComputedFormat>,
    private val listParser: ListParser
)  {

    /**
     * Maps the HTML input type to a field subtype. A type not listed here, such as "range", falls
     * back to "singleline" in buildInputFormat.
     */
    private val inputTypeSubTypeMap: HashMap<String, String> = hashMapOf(
        "number" to "number",
        "file" to "fileUpload",
        "email" to "email",
        "text" to "singleline",
        "tel" to "phone",
        "date" to "date",
        "radio" to "radio",
        "checkbox" to "checkbox"
    )

    fun parseInputTag(attributes: Map<String, String>) {
        // Only para and list blocks receive the inherited format; a block of any other type is
        // left as it is before the field is attached.
        if (nextNodeToInsert.size > 0 && nextNodeToInsert.last().type == "para") {
            (nextNodeToInsert.last() as ZWParaCopy).format = parentNodesParaFormat.last()
            (nextNodeToInsert.last() as ZWParaCopy).format.visible = true
        } else if (nextNodeToInsert.size > 0 && nextNodeToInsert.last().type == "list") {
            (nextNodeToInsert.last() as ZWListCopy).format = parentNodesParaFormat.last()
            (nextNodeToInsert.last() as ZWListCopy).format.visible = true
            (nextNodeToInsert.last() as ZWListCopy).format.listData =
                listParser.getCurrentListData((nextNodeToInsert.last() as ZWListCopy).format)
        }

        var inputField = ZWInputField(
            "fillablefield",
            format = buildInputFormat(attributes)
        )
        // Single quotes become double quotes, so {'k':'v'} is stored as {"k":"v"}.
        if (attributes.containsKey("data-fillablefield-info")) {
            inputField.rawFormat = attributes["data-fillablefield-info"]?.replace("'", "\"")
        }
        CommonHTMLUtils.addChildrenToParent(nextNodeToInsert.last(), inputField)
    }

    private fun buildInputFormat(attributes: Map<String, String>): ZWInputFormat {
        val inputFormat = ZWInputFormat()
        // A non-numeric maxlength such as "abc" leaves maxLength at its default.
        if (attributes.containsKey("maxlength")) {
            attributes["maxlength"]?.toIntOrNull()?.let {
                inputFormat.maxLength = it
            }
        }
        if (attributes.containsKey("placeholder")) {
            inputFormat.name = attributes["placeholder"]!!
        }
        if (attributes.containsKey("title")) {
            inputFormat.helptext = attributes["title"]!!
        }
        // These flags are set by presence alone, so disabled="false" still disables the field.
        if (attributes.containsKey("disabled")) {
            inputFormat.disabled = true
        }
        if (attributes.containsKey("required")) {
            inputFormat.mandatory = true
        }
        if (attributes.containsKey("checked")) {
            inputFormat.checked = true
        }
        if (attributes.containsKey("value")) {
            inputFormat.value = attributes["value"]!!
        } else {
            inputFormat.value = " "
        }
        // Default subtype, kept when type is absent or unmapped.
        inputFormat.subType = "singleline"
        if (attributes.containsKey("type")) {
            val inputType = attributes["type"]
            if (inputTypeSubTypeMap.containsKey(inputType)) {
                inputFormat.subType = inputTypeSubTypeMap[inputType]!!
            }
        }
        return inputFormat
    }

}
