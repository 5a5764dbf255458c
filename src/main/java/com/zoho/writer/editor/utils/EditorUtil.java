package com.zoho.writer.editor.utils;

import android.graphics.BitmapFactory;

import com.zoho.writer.zeditor.model.Doc;

import java.util.List;

import org.json.JSONObject;

public class EditorUtil {

    /**
     * This will return the contentstring of the current document (only string value not docid,resourceid, etc., )
     * @return contentstring.
     */
    public static StringBuilder getContentString()  {

        Doc doc = WriterObjectsHolder.getInstance().getDoc();
        return doc.getContentString();
    }

    public static int getContentStringLength() {
        return getContentString().length();
    }

    public static List getStyles() {
        Doc doc = WriterObjectsHolder.getInstance().getDoc();
        return doc.getFormatArray();
    }

    public static JSONObject getFileContent() {
        return null;
    }


    public static String getKeyForCommand(int cmd) {
        String key = "";
        return key;
    }

    public static JSONObject getTextFormats(JSONObject textFormat, int cmd, String key) throws Exception {
        String value = getKeyForCommand(cmd);
        textFormat.put(key, value);
        return textFormat;
    }

    /**
     * calculate and return sampling rate for compressing image
     *
     * @param options   -- BitmapFactory.Options with out* params populated (e.g. by a previous
     *                  call to BitmapFactory.decodeFile(..., options)
     * @param reqWidth  -- The requested width of the resulting compressed image
     * @param reqHeight -- THe requested height of the resulting compressed image
     * @return Sample Size
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Returns 1 when the image already fits. Ratios are rounded, so a ratio of 1.4 gives 1 and
        // the result may still exceed the request. Example: 4000x3000 with a 1000x1000 request
        // gives ratios 4 and 3, so 4.
        if (height > reqHeight || width > reqWidth) {

            // calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            // A zero requested size gives Infinity, which Math.round turns into Integer.MAX_VALUE.
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // choose the larger ratio as inSampleSize value
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;

        }

        return inSampleSize;
    }

}
