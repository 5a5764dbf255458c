package com.zoho.writer.docTree.nodes

/**
 * Checkbox fields use U+2610 (empty ballot box) when unselected and U+2611 (checked) when
 * selected.
 */
const val unselectedCheckboxChar = "\u2610"

const val selectedCheckboxChar = "\u2611"
