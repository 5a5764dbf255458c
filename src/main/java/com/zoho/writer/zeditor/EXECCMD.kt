/*
 * Gathers string constants that name editor actions, text style flags, image, named range,
 * hyperlink and table operations, plus two node kinds under the nested NODE object. Being const
 * val, each value is a compile-time constant that Kotlin inlines at every use site and that can
 * serve as a when branch label.
 */
package com.zoho.writer.zeditor

object EXECCMD {

    /** EDITOR COMMANDS */
    const val UNDO = "undo"
    const val REDO = "redo"
    const val CLEARFORMAT = "clearFormat"
    const val INSERTCHAR = "insertChar"
    const val DELETECHAR = "deleteChar"
    const val FORMAT = "format"

    /** TEXT STYLE COMMANDS */
    const val BOLD = "bold"
    const val ITALIC = "italic"
    const val UNDERLINE = "underline"
    /**
     * The value differs from the constant name, so anything matching on it must use
     * "line-through", not a camel-case form.
     */
    const val STRIKE_THROUGH = "line-through"
    const val SUBSCRIPT = "sub"
    const val SUPERSCRIPT = "super"
    const val LOCK = "lock"
    const val UNLOCK = "unlock"

    /** IMAGE COMMANDS */
    const val INSERTIMAGE = "insertImage"

    /** NAMED RANGE */
    const val INSERT_NAMED_RANGE = "InsertNamedRange"

    /** HYPER LINK COMMANDS */
    const val LINK_INSERT = "insertLink"
    const val LINK_REMOVE = "unLink"
    const val LINK_MODIFY = "modifyLink"

    /** TABLE COMMANDS */
    const val TABLE_INSERT = "table_insert"
    const val TABLE_DELETE = "table_delete"
    const val TABLE_DELCOLUMN = "table_delete_column"
    const val TABLE_DELROW = "table_delete_row"
    const val TABLE_INSERT_ROW_BEFORE = "table_insert_row_before"
    const val TABLE_INSERT_ROW_AFTER = "table_insert_row_after"
    const val TABLE_INSERT_COLUMN_BEFORE = "table_insert_column_before"
    const val TABLE_INSERT_COLUMN_AFTER = "table_insert_column_after"

    /**
     * Like INSERT_NAMED_RANGE, these values start with a capital letter.
     */
    const val REPEATHEADER = "RepeatHeader"
    const val REMOVEREPEATHEADER = "RemoveRepeatHeader"

    /**
     * Referenced as EXECCMD.NODE.PARA and EXECCMD.NODE.TEXT.
     */
    object NODE {
        const val PARA = "paragraph"
        const val TEXT = "text"
    }

}
