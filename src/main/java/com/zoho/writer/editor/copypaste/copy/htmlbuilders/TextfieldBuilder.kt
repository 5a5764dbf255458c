/*
 * Turns one fillable form field into the HTML markup of a single input element, using kotlinx.html
 * to stream the tag into a string. The field's format drives the whole result: its sub type picks
 * the input type, currency and percent sub types decorate the shown value, and the other format
 * fields become the placeholder, tooltip and state flags. A field without a format yields an empty
 * string instead of markup.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders

import com.zoho.writer.editor.copypaste.ZWInputField
import kotlinx.html.InputType
import kotlinx.html.input
import kotlinx.html.stream.createHTML
import kotlinx.html.title

object TextfieldBuilder {
    fun buildTextFieldNode(node: ZWInputField): String {
        // Maps the field sub type to the HTML input type
        val filedTypeMap = hashMapOf(
            "singleline" to InputType.text,
            "multiplechoice" to InputType.checkBox,
            "radio" to InputType.radio,
            "checkbox" to InputType.checkBox,
            "date" to InputType.date,
            "phone" to InputType.tel,
            "email" to InputType.email,
            "number" to InputType.number,
            "fileUpload" to InputType.file,
        )

        node.format?.let {
            val unit = if (node.format?.subType == "percent")
                "%" else ""

            var suffix = ""
            // A currency symbol is used only when the format asks for it and also supplies one;
            // otherwise the ISO code is used, and with neither the value is shown bare.
            if (node.format?.subType == "currency") {
                if (node.format?.useCurrencySymbol == true && node.format?.currencySymbol != null) {
                    suffix = "${node.format?.currencySymbol}"
                } else if (node.format?.currencyISOCode != null) {
                    suffix = node.format?.currencyISOCode!!
                }
            }
            return createHTML().input {
                if(node.rawFormat != null){
                    // Double quotes in the raw format text are swapped for single quotes before
                    // the text is stored as the attribute value.
                    attributes["data-fillablefield-info"]= node.rawFormat!!.replace("\"","'")
                }
                type = filedTypeMap[node.format?.subType] ?: InputType.text
                // Example: currency with suffix "$" and value 5 gives "$ 5"; percent with value 10
                // gives "10%"; a missing value gives an empty string.
                val fieldValue = node.format?.value
                value = if (fieldValue == null) "" else if (suffix.isEmpty()) "$fieldValue$unit" else "$suffix $fieldValue$unit"
                maxLength = "${node.format?.maxLength}"
                placeholder = node.format?.name ?: ""
                title = node.format?.helptext ?: ""
                disabled = node.format?.disabled ?: false
                required = node.format?.mandatory ?: false
                checked = node.format?.checked ?: false
            }
        }
        return ""
    }
}
