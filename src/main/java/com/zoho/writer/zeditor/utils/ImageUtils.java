/*
 * Saves bitmaps as JPEG files and decides by file-name extension whether a Uri points to a
 * supported image. writeImageToDocumentDirectory stores the image in the folder that holds the
 * document by delegating to writerImage. isValidImage resolves a file or content Uri to a name
 * that isFormatSupported checks.
 */
package com.zoho.writer.zeditor.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import com.zoho.writer.editor.utils.URIUtils;

import com.zoho.writer.zutils.general.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    public static File writeImageToDocumentDirectory(File current_doc_path, Bitmap source_bitmap, String image_file_name){
        return writerImage(current_doc_path.getParentFile(), source_bitmap, image_file_name);
    }

    /**
     * Creates the folder if needed and writes the bitmap as JPEG at quality 100, whatever
     * extension the name has. The File is built before the stream opens, so it is returned even
     * when opening or writing fails with an IOException, which is only logged.
     */
    public static File writerImage(File folder, Bitmap source_bitmap, String image_file_name){
        FileOutputStream fos = null;
        File imageFile = null;
        try {
            if(!folder.exists()){
                folder.mkdirs();
            }
            imageFile = new File(folder,
                    image_file_name);
            fos = new FileOutputStream(imageFile);
            source_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            Logger.INSTANCE.printLog(e);
        }finally{
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    Logger.INSTANCE.printLog(e);
                }
            }
        }
        return imageFile;
    }

    /**
     * Check whether uri is a supported image type
     * @param context Current activity
     * @param uri Uri to be checked
     */
    public static boolean isValidImage(Activity context, Uri uri) {
        String path = uri.getPath();
        String scheme = uri.getScheme();
        boolean flag = false;
        // Only file and content schemes are checked; any other scheme, or a Uri without a path, is
        // rejected. A content Uri is judged by the name URIUtils.getFileNameFromContentUri
        // returns, not by its path.
        if(path != null && ContentResolver.SCHEME_FILE.equals(scheme)){
            flag = isFormatSupported(path);
        }else if(path != null && ContentResolver.SCHEME_CONTENT.equals(scheme)){
            String file_name = URIUtils.getFileNameFromContentUri(context, uri);
            flag = isFormatSupported(file_name);
        }
        return flag;
    }

    /**
     * checking whether valid image
     */
    public static boolean isFormatSupported(String path) {
        String[] imageExtensions = new String[] { "jpg", "png", "gif", "jpeg" };
        boolean flag = false;
        for (String imageExtension : imageExtensions) {
            // The path is lowercased before the comparison, so "photo.JPG" matches "jpg".
            if (path.toLowerCase().endsWith(imageExtension)) {
                flag = true;
            }
        }
        return flag;
    }
}
