/*
 * Holds the HTML data attribute names that copied markup uses to carry tab leader and field
 * information.
 */
package com.zoho.writer.editor.copypaste.copy

object TextCustomAttributes {

    const val TAB_LEADER = "data-tableader"
    const val SIGNER_FIELD_INFO = "data-signerfield-info"
    const val AUTO_FIELD_INFO = "data-autofield-info"
    const val INPUT_FIELD_INFO = "data-fillablefield-info"
    const val MERGE_FIELD_INFO = "data-mergefield-info"

}
