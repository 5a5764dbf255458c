// Stand-in for the sign-in SDK's image error codes (com.zoho.accounts.zohoutil, not served).
package com.zoho.accounts.zohoutil.coillib;

public enum ImageErrorCodes {
    NO_PHOTO,
    NETWORK_ERROR
}
