package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable

/**
 * Nine required levels, level0 to level8, each serialized as its own named field rather than as a
 * list.
 */
@Serializable
data class ZWListLevelOverride(
    var level0: ZWListLevel,
    var level1: ZWListLevel,
    var level2: ZWListLevel,
    var level3: ZWListLevel,
    var level4: ZWListLevel,
    var level5: ZWListLevel,
    var level6: ZWListLevel,
    var level7: ZWListLevel,
    var level8: ZWListLevel
): ZWListLevelStyle {
    companion object {
        /**
         * Builds a new override, with a level of its own at each of the nine, on every read, so
         * reassigning or changing its levels never changes another level or later defaults.
         */
        val default: ZWListLevelOverride
            get() = ZWListLevelOverride(
                level0 = ZWListLevel.default,
                level1 = ZWListLevel.default,
                level2 = ZWListLevel.default,
                level3 = ZWListLevel.default,
                level4 = ZWListLevel.default,
                level5 = ZWListLevel.default,
                level6 = ZWListLevel.default,
                level7 = ZWListLevel.default,
                level8 = ZWListLevel.default,
            )
    }
}
