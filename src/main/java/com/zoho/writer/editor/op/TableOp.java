/*
 * Lazily creates and returns one shared TableOp, whose createOp builds nothing and returns null.
 */
package com.zoho.writer.editor.op;

public class TableOp extends Op {

    static TableOp tableOp = null;

    public static TableOp getInstance() {
        if (tableOp == null) {
            tableOp = new TableOp();
        }
        return tableOp;
    }

    @Override
    public String createOp(int startIndex, int range) {
        return null;
    }

}
