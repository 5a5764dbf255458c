package com.zoho.writer.editor.delegates;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zoho.writer.editor.model.UtilStreams;

import java.io.InputStream;

/**
 * The app's resources and display as the editor reads them, and the activity it is shown in
 * (null until setActivity).
 */
public interface ResourceAPI {

    Context getContext();

    Activity getActivity();

    void setActivity(Activity activity);

    UtilStreams getUtilStreams();

    String getString(int resId);

    /**
     * A string of the engine's own messages, by its key; the key itself when there is none.
     */
    String getCustomLocalizedString(String key);

    String getAnonymousUserName();

    Drawable getDrawable(int resId);

    InputStream openRawResource(int resId);

    float getDensity();

    int getDisplayWidth();

    int getScreenWidthPx();

    Bitmap getDownscaledBitmap(String filePath);

    Bitmap getDownscaledBitmap(byte[] bytes);
}
