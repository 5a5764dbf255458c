/*
 * Maps string keys to HFGroup entries, each holding view data and bounds.
 */
package com.zoho.writer.editor.impl

data class HFData(
    val groups: HashMap<String, HFGroup>
)
