/*
 * A stateless no-op callback, passed as the action of the proofing error detail dialog.
 */
package com.zoho.writer.editor

object ProofingDetailNoOp : () -> Unit {
    override fun invoke() { /* No Operation */
    }
}
