package com.zoho.writer.docTree.styles.bodyFormat

import com.zoho.writer.ds.ZWMap

/**
 * The built-in list formats: the default bulleted and numbered lists (by list type value) and the
 * numbered heading list.
 */
object ListStyle {
    private fun levels(types: List<ZWListType>) = types.mapIndexed { i, t -> "level$i" to ZWListLevel(t, t, 1) }.toMap()

    fun getListStyleObj(): Map<Int, Map<String, ZWListLevel>> = mapOf(
        ZWListType.disc.value to levels(listOf(ZWListType.disc, ZWListType.circle, ZWListType.box)),
        ZWListType.decimal.value to levels(listOf(ZWListType.decimal, ZWListType.lowerAlpha, ZWListType.lowerRoman))
    )

    val headingListStyle: ZWListStyle
        get() = ZWLevelListStyle(ZWMap<String, ZWListLevelStyle>().apply {
            (0..5).forEach { put("level$it", ZWListLevel(ZWListType.decimal, ZWListType.decimal, 1, htype = it + 1)) }
        })
}
