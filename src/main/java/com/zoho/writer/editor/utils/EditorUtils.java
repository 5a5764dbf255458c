/*
 * Each overload decodes twice. The first pass sets inJustDecodeBounds and reads only the image's
 * width. The second pass decodes the pixels with the sample size sampleSize derives from that
 * width. Only the width counts. For example, a 4000 px wide image on a 1080 px screen gets 2,
 * because 4000/2 = 2000 ≥ 1080 but 4000/4 = 1000 < 1080, so it decodes about 2000 px wide. An
 * image narrower than the screen gets 1.
 */
package com.zoho.writer.editor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Images for the document, decoded at a size that fits the screen's width: the sample size is the
 * largest power of two that keeps the image at least as wide as the screen.
 */
public class EditorUtils {

    public static Bitmap getDownScaledImage(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass consumes its stream, so the second pass opens the URI again. Both
            // streams are closed by try-with-resources.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(context, options.outWidth);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getDownScaledImage(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(context, options.outWidth);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    public static Bitmap getDownScaledImage(Context context, byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = sampleSize(context, options.outWidth);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * The sample doubles while halving the width once more still leaves it at least the screen
     * width. A screen width of 0 or less skips the loop and gives 1.
     */
    private static int sampleSize(Context context, int width) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int sample = 1;
        while (screenWidth > 0 && width / (sample * 2) >= screenWidth) {
            sample *= 2;
        }
        return sample;
    }
}
