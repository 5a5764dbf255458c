package com.zoho.writer.zeditor.utils;

import com.zoho.writer.zeditor.model.Doc;

import org.json.JSONObject;

import java.util.List;

/**
 * Reads of the open document's content and formats, and the sampling rate for decoding images.
 */
public class EditorUtil {

    public static StringBuilder getContentString(Doc doc) {
        return doc.getContentString();
    }

    public static int getContentStringLength(Doc doc) {
        return doc.getContentString().length();
    }

    public static List<JSONObject> getStyles(Doc doc) {
        return doc.getFormatArray();
    }

    /**
     * The power-free sample size that brings an image of width x height within reqWidth x
     * reqHeight: the larger of the two rounded ratios, 1 when it already fits.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.max(heightRatio, widthRatio);
        }
        return inSampleSize;
    }
}
