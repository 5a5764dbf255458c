package com.zoho.writer.editor.model

/**
 * With both defaults, FocusableSelection() means no indices and no pending focus change.
 */
data class FocusableSelection(val indices: TextSelection? = null,
                              // flag to indicate if focus change can happen on the next call
                              val focusOnNextCall: Boolean = false)
