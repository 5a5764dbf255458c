/*
 * A single shared callback that does nothing when invoked.
 */
package com.zoho.writer.editor

object GrammarErrorDetailNoOp : () -> Unit {
    override fun invoke() { /* No Operation */
    }
}
