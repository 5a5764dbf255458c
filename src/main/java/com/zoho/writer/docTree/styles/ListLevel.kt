package com.zoho.writer.docTree.styles

/**
 * The nine levels of a list; value is the level number written in ls_data.
 */
enum class ListLevel(val value: Int) {
    level0(0),
    level1(1),
    level2(2),
    level3(3),
    level4(4),
    level5(5),
    level6(6),
    level7(7),
    level8(8);
}
