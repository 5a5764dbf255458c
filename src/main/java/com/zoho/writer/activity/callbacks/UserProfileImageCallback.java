/*
 * Decodes the fetched bytes into a Bitmap and saves it with WriterUtils.saveUserImage. When the
 * context is a DashboardActivity, it also shows the image there. Null bytes are ignored.
 */
package com.zoho.writer.activity.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.utils.WriterUtils;

import org.json.JSONException;

public class UserProfileImageCallback implements AsynctaskListenerForFile {

    @Override
    public void fileContentFetched(Context activity, byte[] bytes, String fileName) throws JSONException, NoActivityException {
        if (bytes != null) {
            // BitmapFactory.decodeByteArray returns null for data it cannot decode, and that
            // result is passed on unchanged.
            Bitmap profileImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            WriterUtils.saveUserImage(activity, profileImage);

            // Other contexts only save the image; nothing is displayed.
            if (activity instanceof DashboardActivity) {
                ((DashboardActivity) activity).setUserImage(profileImage);
            }
        }
    }
}
