/*
 * Sizes and decodes bitmaps for display on the editor page, whose usable width is the screen width
 * minus the editor's left and right padding. getRenderWidth and getOriginalWidth convert image
 * sizes between the document's page width and that device width, and getOptimizedImageSize caps an
 * image at the page width while keeping its aspect ratio. The getDownScaledImage overloads accept
 * a file path, a resource id, a content or file Uri, or a byte array, and they decode in two
 * passes. A bounds-only pass fills BitmapFactory.Options with the source size; then the same
 * options, switched to full decoding with a sample size from EditorUtil.calculateInSampleSize,
 * produce the bitmap. Streams opened from a content Uri are closed through closeQuietly.
 */
package com.zoho.writer.zeditor.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zoho.writer.zeditor.R;
import com.zoho.writer.zeditor.model.Doc;
import com.zoho.writer.zutils.general.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class EditorUtils {

    /**
     * returns upper limit render width size of specified original width,height and output will be pixel value
     */
    public static float[] getRenderWidth(Context layoutContext, Doc docLayoutUtil, int original_width,
                                         int original_height){

        // Scales the device page width by the image's share of the document page width, then keeps
        // the aspect ratio. With a 1000 px device page, an 800 px document page and a 400x300
        // image, width = 1000 * 400 / 800 = 500 and height = 300 * 500 / 400 = 375. Returns
        // {width, height} in pixels.
        float render_width = (float)getDevicePageWidth(layoutContext);
        float original_pageWidth = docLayoutUtil.getPageWidthInPx();
        render_width = render_width * ((float)original_width/original_pageWidth);
        float render_height = (float)original_height * (render_width/(float)original_width);

        float[] widthHeight = new float[2];
        widthHeight[0] = render_width;
        widthHeight[1] = render_height;

        return widthHeight;
    }

    /**
     * Inverse of getRenderWidth: with an 800 px document page, a 1000 px device page and a 500x375
     * rendered image, width = 800 * 500 / 1000 = 400 and height = 375 * 400 / 500 = 300. A
     * render_width of zero makes the height 375 * (0 / 0), which is NaN in float arithmetic.
     */
    public static float[] getOriginalWidth(Context layoutContext, Doc docLayoutUtil, int render_width, int render_height){
        float original_width = docLayoutUtil.getPageWidthInPx();
        float render_pageWidth = (float)getDevicePageWidth(layoutContext);
        original_width = original_width * ((float)render_width/render_pageWidth);
        float original_height = (float)render_height * (original_width/(float)render_width);

        float[] widthHeight = new float[2];
        widthHeight[0] = original_width;
        widthHeight[1] = original_height;

        return widthHeight;
    }

    /**
     * returns page width size excluding padding, in pixel value
     * @param layoutContext current view context
     * @return page width
     */
    public static int getDevicePageWidth(Context layoutContext) {
        int screen_width = DisplayUtils.getScreenWidthinPx(layoutContext);
        // Each padding dimension is truncated to int before the sum, so fractional pixels are
        // dropped per side.
        screen_width -= (int) layoutContext.getResources().getDimension(R.dimen.editor_paddingLeft) + (int) layoutContext.getResources().getDimension(R.dimen.editor_paddingRight);

        return screen_width;
    }

    /**
     * Returns {width, height} as ints. Images wider than the page shrink to the page width, with
     * the height divided by the same factor; narrower ones keep their size. With a 1000 px page,
     * 2000x1500 gives factor 2 and 1000x750, while 600x400 gives factor 1 and stays 600x400.
     */
    public static int[] getOptimizedImageSize(Context layoutContext, double original_width,
                                              double original_height) {
        double width = getDevicePageWidth(layoutContext);
        // keep the original width unless it exceeds the page width
        if(!(original_width > width)) {
            width = original_width;
        }
        double factor = original_width / width;
        double height = original_height / factor;
        // Casting truncates, so a computed 1000x333.3 becomes 1000x333.
        return new int[]{(int)width, (int)height};
    }

    /**
     * Decodes the file at the given path, scaled toward its page-fitted size; the file's bounds
     * are read here and again in the sized overload.
     */
    public static Bitmap getDownScaledImage(Context layoutContext,
                                            String imgIcon) {
        BitmapFactory.Options options = getBitmapOptions(imgIcon);
        int[] size = getOptimizedImageSize(layoutContext,
                options.outWidth, options.outHeight);
        return getDownScaledImage(imgIcon, size[0], size[1]);
    }

    public static Bitmap getDownScaledImage(Context layoutContext,
                                            int resourceIcon) {
        BitmapFactory.Options options = getBitmapOptions(layoutContext, resourceIcon);
        int[] size = getOptimizedImageSize(layoutContext,
                options.outWidth, options.outHeight);
        return getDownScaledImage(layoutContext, resourceIcon, size[0], size[1]);
    }

    /**
     * If the content Uri cannot be opened, the target size is computed from a fallback of 300x300.
     * The sized overload then tries the Uri again and returns null on the same failure.
     */
    public static Bitmap getDownScaledImage(Activity layoutContext,
                                            Uri uri) {
        int imageWidth = 300;
        int imageHeight = 300;
        try {
            BitmapFactory.Options options = getBitmapOptions(layoutContext, uri);
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;
        } catch (FileNotFoundException e) {
            Logger.INSTANCE.printLog(e);
        }
        int[] size = getOptimizedImageSize(layoutContext,
                imageWidth, imageHeight);
        return getDownScaledImage(layoutContext, uri, size[0], size[1]);
    }

    public static Bitmap getDownScaledImage(Context layoutContext, byte[] data){
        BitmapFactory.Options options = getBitmapOptions(data);
        int[] size = getOptimizedImageSize(layoutContext,
                options.outWidth, options.outHeight);
        return getDownScaledImage(data, size[0], size[1]);
    }

    /**
     * The bounds-only options supply the source size, EditorUtil.calculateInSampleSize turns
     * source and target sizes into a sample size, and the same options object is reused for the
     * real decode.
     */
    public static Bitmap getDownScaledImage(String imgIcon,
                                            int imageWidth, int imageHeight) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = getBitmapOptions(imgIcon);
        int inSampleSize = EditorUtil.calculateInSampleSize(options.outWidth, options.outHeight,
                imageWidth, imageHeight);
        // Turning inJustDecodeBounds off is required; left on, BitmapFactory would only fill in
        // sizes again and return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        bitmap = getBitmap(imgIcon, options);
        return bitmap;
    }

    public static Bitmap getDownScaledImage(Context layoutContext,
                                            int resourceIcon, int imageWidth, int imageHeight) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = getBitmapOptions(layoutContext, resourceIcon);
        int inSampleSize = EditorUtil.calculateInSampleSize(options.outWidth, options.outHeight,
                imageWidth, imageHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        bitmap = getBitmap(layoutContext, resourceIcon, options);
        return bitmap;
    }

    /**
     * Returns null when the Uri cannot be opened or its scheme is neither content nor file.
     */
    public static Bitmap getDownScaledImage(Context layoutContext,
                                            Uri uri, int imageWidth, int imageHeight) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = getBitmapOptions(layoutContext, uri);
            int inSampleSize = EditorUtil.calculateInSampleSize(options.outWidth, options.outHeight,
                    imageWidth, imageHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            bitmap = getBitmap(layoutContext, uri, options);
        } catch (FileNotFoundException e) {
            Logger.INSTANCE.printLog(e);
        }
        return bitmap;
    }

    public static Bitmap getDownScaledImage(byte[] data, int imageWidth, int imageHeight) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = getBitmapOptions(data);
        int inSampleSize = EditorUtil.calculateInSampleSize(options.outWidth, options.outHeight,
                imageWidth, imageHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        bitmap = getBitmap(data, options);
        return bitmap;
    }

    /**
     * Only content and file schemes are read; any other scheme decodes nothing, so the options
     * carry no image size. A content Uri that cannot be opened throws FileNotFoundException to the
     * caller.
     */
    private static BitmapFactory.Options getBitmapOptions(Context layoutContext,
                                                          Uri uri) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        String scheme = uri.getScheme();
        if(ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            InputStream bufferInput = layoutContext.getContentResolver().openInputStream(uri);
            try {
                // With inJustDecodeBounds set, this reads only the image header into outWidth and
                // outHeight, without allocating pixels.
                BitmapFactory.decodeStream(bufferInput, null, options);
            } finally {
                // Closing in finally keeps the stream from staying open when the decode throws.
                closeQuietly(bufferInput);
            }
        } else if(ContentResolver.SCHEME_FILE.equals(scheme)){
            String filePath = AndroidUtil.getPath(layoutContext, uri);
            BitmapFactory.decodeFile(filePath, options);
        }
        return options;
    }

    private static BitmapFactory.Options getBitmapOptions(String imgIcon) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgIcon, options);
        return options;
    }

    private static BitmapFactory.Options getBitmapOptions(byte[] data){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return options;
    }

    private static BitmapFactory.Options getBitmapOptions(Context layoutContext,
                                                          int resourceIcon) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(layoutContext.getResources(), resourceIcon, options);
        return options;
    }

    /**
     * Uses the same scheme dispatch as the bounds pass, so both passes read the Uri the same way;
     * other schemes return null.
     */
    private static Bitmap getBitmap(Context layoutContext, Uri uri,
                                    BitmapFactory.Options options) throws FileNotFoundException {
        Bitmap bitmap = null;
        String scheme = uri.getScheme();
        if(ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            InputStream bufferInput = layoutContext.getContentResolver().openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(bufferInput, null, options);
            } finally {
                closeQuietly(bufferInput);
            }
        } else if(ContentResolver.SCHEME_FILE.equals(scheme)) {
            String filePath = AndroidUtil.getPath(layoutContext, uri);
            bitmap = BitmapFactory.decodeFile(filePath, options);
        }
        return bitmap;
    }

    private static Bitmap getBitmap(String imgIcon,
                                    BitmapFactory.Options options){
        return BitmapFactory.decodeFile(imgIcon, options);
    }

    private static Bitmap getBitmap(byte[] data, BitmapFactory.Options options){
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static Bitmap getBitmap(Context layoutContext,
                                    int resourceIcon, BitmapFactory.Options options){
        return BitmapFactory.decodeResource(layoutContext.getResources(), resourceIcon, options);
    }

    /**
     * Decodes a content or file Uri at full size with no options. A Uri that cannot be opened is
     * logged and yields null, as does any other scheme.
     */
    public static Bitmap getBitmap(Context layoutContext, Uri uri){
        Bitmap bitmap = null;
        String scheme = uri.getScheme();
        try {
            if(ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                InputStream bufferInput = layoutContext.getContentResolver().openInputStream(uri);
                try {
                    bitmap = BitmapFactory.decodeStream(bufferInput);
                } finally {
                    closeQuietly(bufferInput);
                }
            } else if(ContentResolver.SCHEME_FILE.equals(scheme)) {
                String filePath = AndroidUtil.getPath(layoutContext, uri);
                bitmap = BitmapFactory.decodeFile(filePath);
            }
        } catch (FileNotFoundException e) {
            Logger.INSTANCE.printLog(e);
        }
        return bitmap;
    }

    public static Bitmap getBitmap(String imgIcon){
        return BitmapFactory.decodeFile(imgIcon);
    }

    public static Bitmap getBitmap(byte[] data){
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap getBitmap(Context layoutContext, int resourceIcon){
        return BitmapFactory.decodeResource(layoutContext.getResources(), resourceIcon);
    }

    /**
     * Takes the top-left width-by-height region of the bitmap; Bitmap.createBitmap throws
     * IllegalArgumentException if that region extends past the source.
     */
    public static Bitmap getCroppedImage(Bitmap bitmap, int width, int height) {
        return Bitmap.createBitmap(bitmap, 0, 0, width, height);
    }

    /**
     * Closes without throwing: a null stream is ignored and a close failure is only logged, so it
     * cannot replace the caller's decode result or exception.
     */
    private static void closeQuietly(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            Logger.INSTANCE.printLog(e);
        }
    }
}
