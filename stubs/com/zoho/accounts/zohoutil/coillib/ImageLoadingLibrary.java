// Stand-in for the sign-in SDK's image loader (com.zoho.accounts.zohoutil, not served):
// only the callback type the app implements.
package com.zoho.accounts.zohoutil.coillib;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageLoadingLibrary {
    public interface PhotoFetchCallback {
        void photoFetchInitiated(Drawable placeHolder);

        void photoFetchComplete(Bitmap bitmap);

        void photoFetchFailed(ImageErrorCodes error);
    }
}
