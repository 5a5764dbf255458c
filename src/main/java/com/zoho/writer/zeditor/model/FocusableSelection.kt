/*
 * Pairs an optional text selection with a flag; both default to null and false.
 */
package com.zoho.writer.zeditor.model

data class FocusableSelection(
        val indices: TextSelection? = null,
        val focusOnNextCall: Boolean = false
)
