/*
 * Saves a Bitmap as a JPEG file and checks by file extension whether a file or content Uri names
 * an image. writeImageToDocumentDirectory forwards to writerImage with the parent folder of the
 * given file. isValidImage picks where the name comes from by Uri scheme and passes it to
 * isFormatSupported.
 */
package com.zoho.writer.editor.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zoho.writer.zutils.general.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    public static File writeImageToDocumentDirectory(File file, Bitmap bitmap_image, String fileName) {
        // The image is written beside the given file, not inside it, so file needs a parent path;
        // a null parent would fail at filepth.exists().
        return writerImage(file.getParentFile(), bitmap_image, fileName);
    }

    public static File writerImage(File filepth, Bitmap bitmap, String filename) {
        File imageFile = null;
        FileOutputStream fOut = null;
        try {
            if (!filepth.exists()) {
                filepth.mkdirs();
            }
            // imageFile is assigned before the stream opens, so it is returned even when opening
            // or compressing throws and only a log entry is made.
            imageFile = new File(filepth, filename);
            fOut = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG setting, and JPEG keeps no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        } catch (IOException e) {
            Logger.INSTANCE.printLog(e);
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    Logger.INSTANCE.printLog(e);
                }
            }
        }
        return imageFile;
    }

    public static boolean isValidImage(Context context, Uri fileuri) {
        String path = fileuri.getPath();
        String schemeType = fileuri.getScheme();
        // File Uris are checked by their path, and content Uris by the display name looked up
        // through URIUtils; any other scheme, or a null path, gives false.
        if (path != null && ContentResolver.SCHEME_FILE.equals(schemeType)) {
            return isFormatSupported(path);
        } else if (path != null && ContentResolver.SCHEME_CONTENT.equals(schemeType)) {
            return isFormatSupported(URIUtils.getFileNameFromContentUri(context, fileuri));
        } else {
            return false;
        }
    }

    public static boolean isFormatSupported(String fileName) {
        String[] supportedFormats = new String[]{"jpg", "png", "gif", "jpeg"};
        boolean isValid = false;
        for (String format : supportedFormats) {
            // The extension is matched case-insensitively and without a dot. For example,
            // "Photo.JPEG" becomes "photo.jpeg" and ends with "jpeg", so the result is true. The
            // loop does not stop early.
            if (fileName.toLowerCase().endsWith(format)) {
                isValid = true;
            }
        }
        return isValid;
    }
}
