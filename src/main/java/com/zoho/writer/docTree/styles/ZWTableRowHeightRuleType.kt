/*
 * Row height rules, each carrying its string form in value.
 */
package com.zoho.writer.docTree.styles

enum class ZWTableRowHeightRuleType(val value: String) {
    Exact("exact"),
    Auto("auto"),
    /**
     * The string is camel-cased "atLeast", unlike the constant name.
     */
    Atleast("atLeast")
}
