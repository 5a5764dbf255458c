/*
 * Two serializable values, add and sub, used as ZWAdjustment's mode.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
enum class ZWAdjustmentMode {
    add,
    sub
}
