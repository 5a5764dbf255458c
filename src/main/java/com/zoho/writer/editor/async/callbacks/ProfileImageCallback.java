/*
 * Decodes a downloaded profile picture, shows it in the ImageView taken from the extras map,
 * caches it under the user id, and saves it as a JPEG named after that id, for example 123.jpeg
 * for id 123.
 */
package com.zoho.writer.editor.async.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.editor.zwutil.ImageInsert;

import java.util.HashMap;

/**
 * Callback for Profile Image downloads
 */
public class ProfileImageCallback implements AsyncTaskListener
{

    @Override
    public void onTaskCompleted(Object response, Object passThroughFactory)
    {


        if (response instanceof byte[] && passThroughFactory instanceof HashMap)
        {
            byte[] bm = (byte[]) response;
            HashMap object = (HashMap) passThroughFactory;
            ImageView imageview = (ImageView) object.get("image");
            String zuId = (String) object.get("zuid");
            // decodeByteArray returns null for bytes it cannot decode, and that null is still
            // passed to the view, the cache and the file writer.
            Bitmap userImage = BitmapFactory.decodeByteArray(bm, 0, bm.length);
            imageview.setImageBitmap(userImage);
            WriterObjectsHolder.getInstance().getMemCache().put(zuId, userImage);

            ImageInsert.writeImageToDocumentDirectory(userImage, zuId + ".jpeg");
        }
    }
}
