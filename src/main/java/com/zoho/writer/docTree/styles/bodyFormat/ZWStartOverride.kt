/*
 * Holds a serializable start-override value for each of nine list levels, 0 through 8, and offers
 * a factory that fills every level with a default-constructed value.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable

/**
 * Only level0 is a var and can be reassigned in place; changing any other level needs copy().
 */
@Serializable
data class ZWStartOverride(
    var level0: ZWStartOverrideValue,
    val level1: ZWStartOverrideValue,
    val level2: ZWStartOverrideValue,
    val level3: ZWStartOverrideValue,
    val level4: ZWStartOverrideValue,
    val level5: ZWStartOverrideValue,
    val level6: ZWStartOverrideValue,
    val level7: ZWStartOverrideValue,
    val level8: ZWStartOverrideValue
) : ZWListLevelStyle {
    companion object {
        /**
         * Each call builds nine new value objects, so separate defaults share no level instance.
         */
        fun getDefault() = ZWStartOverride(
            level0 = ZWStartOverrideValue(),
            level1 = ZWStartOverrideValue(),
            level2 = ZWStartOverrideValue(),
            level3 = ZWStartOverrideValue(),
            level4 = ZWStartOverrideValue(),
            level5 = ZWStartOverrideValue(),
            level6 = ZWStartOverrideValue(),
            level7 = ZWStartOverrideValue(),
            level8 = ZWStartOverrideValue()
        )
    }
}
