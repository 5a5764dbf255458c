/*
 * Lazily creates and returns one shared StyleOp, whose createOp builds nothing and returns null.
 */
package com.zoho.writer.editor.op;

public class StyleOp extends Op {

    static StyleOp styleOp = null;

    public static StyleOp getInstance() {
        if (styleOp == null) {
            styleOp = new StyleOp();
        }
        return styleOp;
    }

    @Override
    public String createOp(int startIndex, int range) {
        return null;
    }

}
