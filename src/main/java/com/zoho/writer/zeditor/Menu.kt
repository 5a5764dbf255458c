/*
 * Gives fifteen editor menu actions fixed integer ids from 0 to 14 as instance properties. The
 * private constructor lets only code inside the class create instances.
 */
package com.zoho.writer.zeditor

abstract class Menu private constructor() {

    /**
     * Only COPY is a var, and its setter is private.
     */
    var COPY: Int = 0
        private set
    val ADD_COMMENT: Int = 1
    val VIEW_COMMENT: Int = 2
    val SELECT_ALL: Int = 3
    val CUT: Int = 4
    val PASTE: Int = 5
    val LINK_OPEN: Int = 6
    val LINK_INSERT: Int = 7
    val LINK_REMOVE: Int = 8
    val LINK_MODIFY: Int = 9
    val CLEAR_FORMATTING: Int = 10
    val TABLE_DELETE: Int = 11
    val TABLE_INSERT_ROW_BEFORE: Int = 12
    val TABLE_INSERT_ROW_AFTER: Int = 13
    val TABLE_DELETE_ROW: Int = 14

}
