/*
 * Holds nine optional integers, level0 through level8, each null until set, as one serializable
 * value.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

/**
 * Because every field defaults to null, kotlinx.serialization accepts input that omits any of
 * them.
 */
@Serializable
data class ZWListLevelInfo(
    var level0: Int? = null,
    var level1: Int? = null,
    var level2: Int? = null,
    var level3: Int? = null,
    var level4: Int? = null,
    var level5: Int? = null,
    var level6: Int? = null,
    var level7: Int? = null,
    var level8: Int? = null,
)
