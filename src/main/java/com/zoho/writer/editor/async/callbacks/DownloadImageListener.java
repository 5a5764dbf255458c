/*
 * Turns downloaded image bytes into a bitmap and places it in the document. It decodes through the
 * sampling options from EditorActivityCallbacks, renders the bitmap into the spannable at the
 * given image span and size, caches it by its imageUrl, and writes it to the document directory
 * when the URL lacks http. The pass-through map must hold spannable, imagespan, width, height and
 * imageUrl.
 */
package com.zoho.writer.editor.async.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.zoho.writer.editor.EditorActivityCallbacks;
import com.zoho.writer.editor.render.Renderer;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.editor.zwutil.ImageInsert;

import java.util.HashMap;

/**
 * Callback for downloaded Images
 */
public class DownloadImageListener implements AsyncTaskListener
{

    @Override
    public void onTaskCompleted(Object response, Object passThroughFactory)
    {
        // Both type checks guard the casts below; any other combination, including a null response
        // from a failed download, is ignored.
        if (response instanceof byte[] && passThroughFactory instanceof HashMap)
        {
            byte[] bm = (byte[]) response;
            HashMap object = (HashMap) passThroughFactory;

            // Decoding needs the current activity, so nothing happens if none is held.
            if(WriterObjectsHolder.getInstance().getActivity() != null)
            {
                BitmapFactory.Options bitmapOptions = EditorActivityCallbacks.getInsampleSizeWithBitmapOptions(WriterObjectsHolder.getInstance().getActivity(), null, "BYTES", bm);
                Bitmap finalBitmap = EditorActivityCallbacks.getBitmapFromBitmapFactoryOptions(WriterObjectsHolder.getInstance().getActivity(), null, bitmapOptions, "BYTES", bm);

                if (finalBitmap != null)
                {
                    // width and height are unboxed from the map, so they must be present as
                    // Integer values; a missing one throws NullPointerException.
                    Renderer.renderImage(finalBitmap, (Spannable) object.get("spannable"), (ImageSpan) object.get("imagespan"), (int) object.get("width"), (int) object.get("height"), (String) object.get("imageUrl"));

                    WriterObjectsHolder.getInstance().getMemCache().put((String) object.get("imageUrl"), finalBitmap);

                    // Only keys without http anywhere in them are saved, under the key plus .jpeg;
                    // for example, key abc is written as abc.jpeg.
                    if (!(((String) object.get("imageUrl")).contains("http")))
                    {
                        ImageInsert.writeImageToDocumentDirectory(finalBitmap,(String) object.get("imageUrl") + ".jpeg");
                    }
                }
            }
        }
    }
}
