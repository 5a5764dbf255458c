/*
 * Lazily creates and returns one shared ParaOp, whose createOp builds nothing and returns null.
 */
package com.zoho.writer.editor.op;

public class ParaOp extends Op {

    static ParaOp paraOp = null;

    public static ParaOp getInstance() {
        if (paraOp == null) {
            paraOp = new ParaOp();
        }
        return paraOp;
    }

    @Override
    public String createOp(int startIndex, int range) {
        return null;
    }

}
