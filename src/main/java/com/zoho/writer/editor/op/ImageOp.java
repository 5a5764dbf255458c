/*
 * Keeps one shared ImageOp, created on first use; each getInstance call overwrites its stored
 * Intent, and createOp returns null rather than an op.
 */
package com.zoho.writer.editor.op;

import android.content.Intent;

public class ImageOp extends Op {

    static ImageOp imageOp = null;

    Intent imageData = null;

    public static ImageOp getInstance(Intent data) {
        if (imageOp == null) {
            imageOp = new ImageOp();
        }
        imageOp.imageData = data;
        return imageOp;
    }

    @Override
    public String createOp(int startIndex, int range) {
        return null;
    }


}
