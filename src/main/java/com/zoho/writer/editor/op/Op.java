package com.zoho.writer.editor.op;

/**
 * A kind of operation of the old editor (para, style, table, image, comment). Each builds the op
 * string for the range it applies to; undo and redo tell the kinds apart by their runtime type.
 */
public abstract class Op {

    public abstract String createOp(int startIndex, int range);
}
