/*
 * Holds one proofing result in a paragraph: its start–end range, node IDs, suggested replacements,
 * type, action and text, with three error fields that default to empty strings.
 */
package com.zoho.writer.editor.model

data class ProofingModel(

    var start: Int,

    var end: Int,

    var paraId: String,

    var proofingNodeId: String,

    var suggestionList: List<String>,

    var type: String,

    var action: String,

    var text: String,

    var errorType: String = "",
    var errorTitle: String = "",
    var errorContent: String = ""

) : ZwMenuBaseModel()
