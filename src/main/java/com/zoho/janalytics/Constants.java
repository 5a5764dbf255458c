/*
 * Shared constants for the analytics library: login and registration flags, settings keys, JSON
 * type codes, and URL path and query pieces that callers join onto a base URL. getJproxyUrl builds
 * that base from the stored data center settings, and getAptApiToken uses the same settings to
 * choose between the default and EU API tokens. Path pieces end in "?", so the first parameter
 * after them has no leading "&" while later ones carry it.
 */
package com.zoho.janalytics;

import android.content.Context;

//all constants associated with analytics stroe here
class Constants {


    //Flag number
    static final int USER_NOT_LOGGED_IN = 0;
    /**
     * Login and registration states, numbered 0 to 2 from not logged in up to logged in and
     * registered.
     */
    static final int USER_LOGGED_IN_NOT_REGISTERED = 1;
    static final int USER_LOGGED_IN_AND_REGISTERED = 2;


    /**
     * Key strings for settings and saved state; the values mix naming styles, so match them by
     * exact string, e.g. HANDSET_ID is "savedJProxyId".
     */
    static final String TIMER_INTERVAL = "timer_interval";
    static final String CRASH_TRACKING = "crash_tracking";
    static final String SESSION_TRACKING = "session_tracking";
    static final String ACTIVITY_TRACKING = "activity_tracking";
    static final String SYNC_INTERVAL = "syncInterval";
    static final String TIMER_START_OFFSET = "timer_start_offset";
    static final String AUTHTOKEN = "authToken";
    static final String SHAKE_TO_FEEDBACK = "shake_to_feedback";
    static final String PROVIDER_AUTHORITY = "provider_authority";
    static final String SHOULD_SYNC_ON_MOBILE = "should_sync_on_mobile";
    static final String IN_APP_SYNC = "in_app_sync";
    static final String WIFI_AND_BATTERY_STATUS = "wifi_battery_state";
    static final String CURRENT_DEVICE_INFO = "current_device_info";
    static final String LAST_REGISTERED_DEVICE_INFO = "lastregistereddeviceinfo";
    static final String SHAKE_TO_FEEDBACK_HEADER = "shake_to_feedback_header";
    static final String HANDSET_ID = "savedJProxyId";

    static final String IS_USER_REGISTERED = "is_user_registered";
    static final String DEVICE_ID_CHANGE_STATE ="devicechangestate";
    /**
     * Keys for the three data center values that DataCenterConfigs carries: the prefix flag, the
     * prefix and the domain body.
     */
    static final String DATA_CENTER_IS_PFX = "is_pfx";
    static final String DATA_CENTER_PFX = "dcl_pfx";
    static final String DATA_CENTER_BODY = "dcl_bd";

    static final String PORTRAIT = "portrait";
    static final String LANDSCAPE = "landscape";
    static final String REV_PORTRAIT = "reverse portrait";
    static final String REV_LANDSCAPE = "reverse landscape";

    static final String UTF8 = "utf-8";
    /**
     * Codes for the payload kinds, numbered 0 to 6 out of declaration order: session out 0,
     * session in 1, history 2, event 3, screen 4, crash 5, API 6.
     */
    static final int SESSION_IN_JSON = 1;
    static final int SESSION_HISTORY = 2;
    static final int SESSION_OUT_JSON = 0;
    static final int CRASH_JSON = 5;
    static final int API_JSON = 6;
    static final int EVENT_JSON = 3;
    static final int SCREEN_JSON = 4;

    static final int TOTAL_SYNCABLE_ITEMS = 4; //change this value when adding or removing syncable items
    /**
     * The bug report path ends in "?", so BUGREPORTDEVICEID has no "&" and comes first, while
     * every other bug report parameter starts with "&".
     */
    static final String BUGREPORT_URL = "api/jproxy/feedback?";


    static final String BUGREPORTDEVICEID = "deviceID=";
    static final String BUGREPORTREPORT = "&report=";
    static final String BUGREPORTSCREENNAME="&screenName=";
    static final String BUGREPORTAPITOKEN="&apitoken=";
    static final String BUGREPORTAPPNAME="&appName=";
    static final String BUGREPORTAUTHTOKEN="&authtoken=";



    /**
     * Event upload pieces: path, then appname without "&", then apitoken, mode, authtoken and
     * deviceID; the screen, crash, session and API groups below follow the same pattern.
     */
    static final String JPROXY_EVENT = "api/jproxy/janalytic/addevent?";
    static final String JPROXY_EVENT_APPNAME = "appname=";
    static final String JPROXY_EVENT_APITOKEN = "&apitoken=";
    static final String JPROXY_EVENT_MODE = "&mode=";
    static final String JPROXY_EVENT_AUTHTOKEN = "&authtoken=";
    static final String JPROXY_EVENT_DEVICE = "&deviceID=";


    static final String JPROXY_SCREENS = "api/jproxy/janalytic/addscreenviews?";
    static final String JPROXY_SCREENS_APPNAME = "appname=";
    static final String JPROXY_SCREENS_APITOKEN = "&apitoken=";
    static final String JPROXY_SCREENS_MODE = "&mode=";
    static final String JPROXY_SCREENS_AUTHTOKEN = "&authtoken=";
    static final String JPROXY_SCREENS_DEVICE = "&deviceID=";

    static final String JPROXY_CRASH = "api/jproxy/janalytic/addcrashreport?";
    static final String JPROXY_CRASH_APPNAME = "appname=";
    static final String JPROXY_CRASH_APITOKEN = "&apitoken=";
    static final String JPROXY_CRASH_MODE = "&mode=";
    static final String JPROXY_CRASH_AUTHTOKEN = "&authtoken=";
    static final String JPROXY_CRASH_INFO = "&crashinfo=";
    static final String JPROXY_CRASH_DEVICE = "&deviceID=";
    /**
     * Unlike its neighbours this is a bare name with no "=", not a query parameter.
     */
    static final String JPROXY_CRASH_FILENAME = "crashFile";

    static final String JPROXY_SESSION = "api/jproxy/janalytic/addsessions?";
    static final String JPROXY_SESSION_APPNAME = "appname=";
    static final String JPROXY_SESSION_APITOKEN = "&apitoken=";
    static final String JPROXY_SESSION_MODE = "&mode=";
    static final String JPROXY_SESSION_AUTHTOKEN = "&authtoken=";
    static final String JPROXY_SESSION_DEVICE = "&deviceID=";

    static final String JPROXY_API = "api/jproxy/janalytic/addapistats?";
    static final String JPROXY_API_APPNAME = "appname=";
    static final String JPROXY_API_APITOKEN = "&apitoken=";
    static final String JPROXY_API_MODE = "&mode=";
    static final String JPROXY_API_AUTHTOKEN = "&authtoken=";
    static final String JPROXY_API_DEVICE = "&deviceID=";

    /**
     * Register and unregister paths already end in "?authtoken=", so the token value goes right
     * after them and the appname and deviceID pieces start with "&".
     */
    static final String JPROXY_UNREG_USER = "api/jproxy/janalytic/unreguser?authtoken=";
    static final String JPROXY_UNREG_USER_APPNAME = "&appname=";
    static final String JPROXY_UNREG_USER_DEVICE_ID = "&deviceID=";
    static final String JPROXY_REG_USER = "api/jproxy/janalytic/reguser?authtoken=";
    static final String JPROXY_REG_USER_APPNAME = "&appname=";
    static final String JPROXY_REG_USER_DEVICE_ID = "&deviceID=";
    static final String JPROXY_REG_DEVICE = "api/jproxy/uaregdevice?os=android";

    /**
     * Keys in the library's package namespace for app mode, app name, and the default and EU API
     * tokens.
     */
    static final String JPROXY_APP_MODE = "com.zoho.janalytics.appmode";
    static final String JPROXY_APP_NAME = "com.zoho.janalytics.appname";
    static final String JPROXY_API_TOKEN = "com.zoho.janalytics.apitoken";
    static final String JPROXY_EU_API_TOKEN = "com.zoho.janalytics.eu.apitoken";

    static final String ANALYTICS_PREF_JPROXY_DEVICE_ID = "JProxyHandsetId";

    static  String getJproxyUrl(Context appContext) {

        DataCenterConfigs dclConfigs = LocalSettings.getDataCenterLocation(appContext);
        String jproxyUrl = "https://";

        // The prefix is used only when both values exist and is_pfx equals "true" ignoring case;
        // any other is_pfx value keeps the plain host.
        if (dclConfigs.getIs_pfx() != null && dclConfigs.getDcl_pfx() != null && dclConfigs.getIs_pfx().equalsIgnoreCase("true")) {

            jproxyUrl+=dclConfigs.getDcl_pfx()+"-jproxy.";

        }else {

            jproxyUrl+="jproxy.";

        }

        if(dclConfigs.getDcl_bd() != null ){

            jproxyUrl+=dclConfigs.getDcl_bd()+"/";

        }else  {

            jproxyUrl+="zoho.com/";
        }


        return jproxyUrl;
    }


    /**
     * Returns the EU token when either the prefix or the body contains "eu" anywhere, e.g. dcl_bd
     * "zoho.eu"; otherwise, including when both are null, the default token.
     */
    static String getAptApiToken(Context appContext) throws Exception {
        DataCenterConfigs dclConfigs = LocalSettings.getDataCenterLocation(appContext);

        if((dclConfigs.getDcl_pfx() != null && dclConfigs.getDcl_pfx().contains("eu"))
                || (dclConfigs.getDcl_bd()!= null && dclConfigs.getDcl_bd().contains("eu"))){

           return CommonUtils.getEuApiToken();

        }else{

            return CommonUtils.getApiToken();
        }

    }

}
