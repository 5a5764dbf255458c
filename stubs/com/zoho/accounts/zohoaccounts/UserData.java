// Stand-in for the sign-in SDK's user record (com.zoho.accounts.zohoaccounts, not served):
// the one local user the stand-in SDK signs in.
package com.zoho.accounts.zohoaccounts;

import android.content.Context;

import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes;
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary;

public class UserData {
    private final String zuid;
    private final String email;
    private final String displayName;
    private final DCLData dclData;

    public UserData(String zuid, String email, String displayName, DCLData dclData) {
        this.zuid = zuid;
        this.email = email;
        this.displayName = displayName;
        this.dclData = dclData;
    }

    public String getZuid() {
        return zuid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public DCLData getDCLData() {
        return dclData;
    }

    /** The local user has no photo: the callback hears that the fetch failed. */
    public void getPhoto(Context context, ImageLoadingLibrary.PhotoFetchCallback callback) {
        callback.photoFetchInitiated(null);
        callback.photoFetchFailed(ImageErrorCodes.NO_PHOTO);
    }
}
