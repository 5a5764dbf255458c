/*
 * Takes an image picked through an Intent, checks its file extension and, for file and content
 * URIs, decodes it through EditorActivityCallbacks, first computing bitmap options and then
 * decoding with them, before passing the bitmap to prepareImageInsert. A rejected extension shows
 * a popup; a failed decode is only logged. writeImageToDocumentDirectory saves a bitmap as a JPEG
 * beside the current document's file. getInstance keeps one shared object holding the last intent
 * given.
 */
package com.zoho.writer.editor.zwutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zoho.writer.editor.EditorActivityCallbacks;
import com.zoho.writer.editor.R;
import com.zoho.writer.editor.utils.FileUtils;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.utils.URIUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageInsert {

    /**
     * Made on the first getInstance call and reused after that.
     */
    static ImageInsert imageOp = null;

    Intent imageData = null;

    public static ImageInsert getInstance(Intent data) {
        if (imageOp == null) {
            imageOp = new ImageInsert();
        }
        // Each call overwrites the stored intent, so only the latest is held.
        imageOp.imageData = data;
        return imageOp;
    }

    public static void createOp(Intent imageData) throws Exception {
        uploadImage(imageData);
    }

    /**
     * Schemes other than file and content fail the check silently, and nothing is inserted.
     */
    private static void uploadImage(Intent data) {

        Activity editorActivity = WriterObjectsHolder.getInstance().getActivity();

        if (isValidImage(editorActivity, data.getData())) {

            if ("file".equals(data.getScheme())) {
                // Both calls get a mode string that differs by scheme, FILEPATH here and STREAM
                // for content URIs, and the options from the first feed the decode.
                BitmapFactory.Options bitmapOptions = EditorActivityCallbacks.getInsampleSizeWithBitmapOptions(editorActivity, data.getData(), "FILEPATH", null);
                Bitmap finalBitmap = EditorActivityCallbacks.getBitmapFromBitmapFactoryOptions(editorActivity, data.getData(), bitmapOptions, "FILEPATH", null);
                if (finalBitmap != null) {
                    EditorActivityCallbacks.prepareImageInsert(finalBitmap);
                } else {
                    Logger.d(ImageInsert.class.getSimpleName(), "File Image null");
                }
            } else if ("content".equals(data.getScheme())) {
                BitmapFactory.Options bitmapOptions = EditorActivityCallbacks.getInsampleSizeWithBitmapOptions(editorActivity, data.getData(), "STREAM", null);
                Bitmap finalBitmap = EditorActivityCallbacks.getBitmapFromBitmapFactoryOptions(editorActivity, data.getData(), bitmapOptions, "STREAM", null);
                if (finalBitmap != null) {
                    EditorActivityCallbacks.prepareImageInsert(finalBitmap);
                } else {
                    Logger.d(ImageInsert.class.getSimpleName(), "Stream Image null");
                }
            }

        }

    }


    public static File writeImageToDocumentDirectory(Bitmap bitmap, String fileName) {
        File file = null;
        FileOutputStream fos = null;
        try {
            // The image goes in the folder that holds the current document's file, created if
            // missing.
            File filePath = new File(WriterObjectsHolder.getInstance().getCurrentDocInfo().getFilePath()).getParentFile();
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            file = new File(filePath, fileName);
            // An existing file of this name is overwritten; quality 100 keeps JPEG loss lowest.
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            }
        }
        // After an IOException null is returned, so the caller can tell the write failed.
        return file;
    }

    private static boolean isValidImage(Context context, Uri uri) {
        boolean isImageValid = false;
        String filePath = uri.getPath();
        String scheme = uri.getScheme();
        // For file URIs the path itself carries the extension checked.
        if (filePath != null && scheme.equals("file")) {
            if (isValidDocument(filePath)) {
                isImageValid = true;
            } else {
                showImportError(context);
            }
        } else if (filePath != null && scheme.equals("content")) {
            // A content URI path need not end in the file name, so URIUtils asks the content
            // provider for it.
            String fileName = URIUtils.getFileNameFromContentUri(context, uri);
            if (isValidDocument(fileName)) {
                isImageValid = true;
            } else {
                showImportError(context);
            }
        }
        return isImageValid;
    }

    /**
     * Accepts jpg, jpeg, png and gif only in all lower or all upper case, so "photo.Jpg" is
     * rejected.
     */
    private static boolean isValidDocument(String fileName) {
        boolean result = false;
        String extension = FileUtils.getFileExtension(fileName);
        if ("jpg".equals(extension) || "png".equals(extension) ||
                "gif".equals(extension) || "jpeg".equals(extension) ||
                "JPG".equals(extension) || "PNG".equals(extension) ||
                "GIF".equals(extension) || "JPEG".equals(extension)) {
            result = true;
        }
        return result;
    }

    private static void showImportError(Context context) {
        // Every '#' and '*' in the message is replaced with fixed names, the '*' escaped because
        // replaceAll takes a regex; the button only closes the popup.
        DisplayUtils.showPopup(WriterObjectsHolder.getInstance().getActivity(), context.getResources().getString(R.string.title_file_format_not_supported), context.getResources().getString(R.string.import_extention_error_dialog_content).replaceAll("#", "Acme").replaceAll("\\*", "Acme Docs"), context.getResources().getString(R.string.title_ok), new OnTaskCompleteListener() {

            @Override
            public boolean onTaskComplete(Object data) {
                return false;
            }
        });
    }

}
