package com.zoho.work.drive.kit.module.file;

import android.graphics.Typeface;
import android.view.View;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * What the host app hands the kit (ZWorkDriveKit.setZWKOAuthHelper): the signed-in user, the
 * theme, an optional loader view and typeface, OAuth tokens and URL transformation. A Java
 * interface, so the host overrides getZuid()/getThemeColor() and the kit reads zuid/themeColor.
 */
public interface WorkDriveKitOauthHelper {

    String getZuid();

    String getThemeColor();

    View getCustomLoaderView();

    Typeface getTypeFace();

    /** Hands the OAuth token, an error string and an optional IAM map to the callback. */
    void getOAuthToken(Function3<String, String, HashMap<String, String>, Unit> callBack);

    String transformUrl(String baseUrl);
}
