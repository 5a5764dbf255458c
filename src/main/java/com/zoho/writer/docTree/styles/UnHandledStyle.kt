/*
 * A serializable ZWStyle tagged "unHandled" that leaves cloning to the inherited implementation.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.Serializable

@Serializable
class UnHandledStyle : ZWStyle {
    override val type = "unHandled"
    override fun clone(): ZWStyle {
        return super.clone()
    }

    /**
     * Starts null, and only this class can reassign it.
     */
    override var tc: ZWArrayList<TCAction>? = null
        private set
}
