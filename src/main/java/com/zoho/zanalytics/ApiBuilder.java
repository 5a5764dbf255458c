/*
 * Builds the URLs for the analytics service's endpoints. processBaseUrl picks a host prefix and
 * domain from the build type reported by ConfigLoaders. Each endpoint method appends a fixed path,
 * the zanal_config_appid string resource and the engine's app mode, and adds device and user IDs
 * when they are given. Most endpoint methods catch any exception and return null instead of a URL,
 * so callers must check for null. UInfo reaches getDCL, but the result does not change the chosen
 * domain.
 */
package com.zoho.zanalytics;

public class ApiBuilder {

    public static String getBaseUrl() {
        // UInfo is fetched from UInfoProcessor on every call, not cached.
        UInfo uinfo = UInfoProcessor.getUInfo();
        return processBaseUrl(uinfo);
    }

    private static String getBaseUrl(UInfo uInfo) {
        return processBaseUrl(uInfo);
    }

    public static String processBaseUrl(UInfo uinfo) {
        String tag = "jproxy.";
        String buildType = ConfigLoaders.getBuildType();

        String dcl = getDCL(uinfo);

        String preDomain = getBD(dcl, true);
        String liveDomain = getBD(dcl, false);
        String domain = liveDomain;

        try {
            if (buildType.equalsIgnoreCase("pre")) {
                tag = "prejproxy.";
            } else if (buildType.equalsIgnoreCase("local")) {
                domain = preDomain;
            } else if (buildType.equalsIgnoreCase("localv2")) {
                tag = "jproxyv2.";
                domain = preDomain;

            } else if (!buildType.equalsIgnoreCase("live")) {
                // Clearing domain makes the check below throw for an unrecognised build type.
                tag = null;
                domain = null;
            }
        } catch (Exception e) {
            domain = "zoho.com/";
        }
        if (domain == null) {
            throw new IllegalStateException("Unknown build type");
        }
        // The base URL always ends in a slash, so callers append paths with no leading slash.
        String baseurl = "https://" + tag + domain;
        return baseurl;
    }


    static String getSessionApi() {
        return getSessionApi(null, null, null);
    }

    static String getSessionApi(String uniqueKey, String userID) {
        return getSessionApi(null, uniqueKey, userID);
    }

    /**
     * With uInfo null, getBaseUrl fetches UInfo itself. An IllegalStateException from an unknown
     * build type is caught, so the method returns null. When both IDs are given, the query ends
     * with &deviceid= and then &userid=, each value appended as given.
     */
    static String getSessionApi(UInfo uInfo, String uniqueKey, String userID) {
        String api;
        try {
            String baseUrl = (uInfo == null) ? getBaseUrl() : getBaseUrl(uInfo);
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/addsessions?identifier=" + identifier + "&mode=" + mode;
            if (uniqueKey != null) {
                api += "&deviceid=" + uniqueKey;
            }
            if (userID != null) {
                api += "&userid=" + userID;
            }
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    static String getEventApi() {
        return getEventApi(null, null, null);
    }

    static String getEventApi(String uniqueKey, String userID) {
        return getEventApi(null, uniqueKey, userID);
    }

    /**
     * Built the same way as the session URL but with the addevents path, and with the same null
     * result on any exception.
     */
    static String getEventApi(UInfo uInfo, String uniqueKey, String userID) {
        String api;
        try {
            String baseUrl = (uInfo == null) ? getBaseUrl() : getBaseUrl(uInfo);
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/addevents?identifier=" + identifier + "&mode=" + mode;
            if (uniqueKey != null) {
                api += "&deviceid=" + uniqueKey;
            }
            if (userID != null) {
                api += "&userid=" + userID;
            }
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    static String getScreenApi() {
        return getScreenApi(null, null, null);
    }

    static String getScreenApi(String uniqueKey, String userID) {
        return getScreenApi(null, uniqueKey, userID);
    }

    /**
     * Same construction for the addscreens path; a null uniqueKey or userID just leaves that
     * parameter out.
     */
    static String getScreenApi(UInfo uInfo, String uniqueKey, String userID) {
        String api;
        try {
            String baseUrl = (uInfo == null) ? getBaseUrl() : getBaseUrl(uInfo);
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/addscreens?identifier=" + identifier + "&mode=" + mode;
            if (uniqueKey != null) {
                api += "&deviceid=" + uniqueKey;
            }
            if (userID != null) {
                api += "&userid=" + userID;
            }
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    /**
     * No try/catch here, so an unknown build type's IllegalStateException reaches the caller.
     * Neither identifier nor mode is added.
     */
    static String getApisToTrackApi() {
        String baseUrl = getBaseUrl();
        String api = baseUrl + "api/janalytic/apiconfig/get";
        return api;
    }

    static String getApiTrackApi() {
        return getApiTrackApi(null, null, null);
    }

    static String getApiTrackApi(String uniqueKey, String userID) {
        return getApiTrackApi(null, uniqueKey, userID);
    }

    /**
     * Same pattern for the addapis path, with deviceid before userid.
     */
    static String getApiTrackApi(UInfo uInfo, String uniqueKey, String userID) {
        String api;
        try {
            String baseUrl = (uInfo == null) ? getBaseUrl() : getBaseUrl(uInfo);
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/addapis?identifier=" + identifier + "&mode=" + mode;
            if (uniqueKey != null) {
                api += "&deviceid=" + uniqueKey;
            }
            if (userID != null) {
                api += "&userid=" + userID;
            }
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    static String getCrashApi() {
        return getCrashApi(null, null, null);
    }

    static String getCrashApi(String uniqueKey, String userID) {
        return getCrashApi(null, uniqueKey, userID);
    }

    /**
     * Same pattern for the addandroidcrash path.
     */
    static String getCrashApi(UInfo uInfo, String uniqueKey, String userID) {
        String api;
        try {
            String baseUrl = (uInfo == null) ? getBaseUrl() : getBaseUrl(uInfo);
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/addandroidcrash?identifier=" + identifier + "&mode=" + mode;
            if (uniqueKey != null) {
                api += "&deviceid=" + uniqueKey;
            }
            if (userID != null) {
                api += "&userid=" + userID;
            }
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    static String getNonFatalApi() {
        return getNonFatalApi(null, null, null);
    }

    static String getNonFatalApi(String uniqueKey, String userID) {
        return getNonFatalApi(null, uniqueKey, userID);
    }

    /**
     * Same pattern for the addandroidnonfatal path.
     */
    static String getNonFatalApi(UInfo uInfo, String uniqueKey, String userID) {
        String api;
        try {
            String baseUrl = (uInfo == null) ? getBaseUrl() : getBaseUrl(uInfo);
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/addandroidnonfatal?identifier=" + identifier + "&mode=" + mode;
            if (uniqueKey != null) {
                api += "&deviceid=" + uniqueKey;
            }
            if (userID != null) {
                api += "&userid=" + userID;
            }
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    /**
     * Registration URL with only identifier and mode; no device or user ID is appended.
     */
    static String getDeviceIdApi() {
        String api;
        try {
            String baseUrl = getBaseUrl();
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/regdevice?identifier=" + identifier + "&mode=" + mode;
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    /**
     * Same regdevice URL, but the base URL is derived from the supplied UInfo instead of a freshly
     * fetched one.
     */
    static String getDeviceIdApi(UInfo uInfo) {
        String api;
        try {
            String baseUrl = getBaseUrl(uInfo);
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/regdevice?identifier=" + identifier + "&mode=" + mode;
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    /**
     * The updatedevice URL carries no device or user ID, only identifier and mode.
     */
    static String getUpdateDeviceApi() {
        String api;
        try {
            String baseUrl = getBaseUrl();
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/updatedevice?identifier=" + identifier + "&mode=" + mode;
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    static String getOptStatusApi(String status) {
        String api;
        try {
            // Delegates with both IDs null, so only optstatus is added beyond identifier and mode.
            api = getOptStatusApi(null, null, status);
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    /**
     * optstatus is always present. Unlike the session-style URLs, userid is appended before
     * deviceid.
     */
    static String getOptStatusApi(String deviceID, String user_id, String status) {
        String api;

        try {
            String baseUrl = getBaseUrl();
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/setoptinoptout?identifier=" + identifier + "&mode=" + mode + "&optstatus=" + status;
            if (user_id != null) {
                api += "&userid=" + user_id;
            }
            if (deviceID != null) {
                api += "&deviceid=" + deviceID;
            }
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    static String getUserRegApi() {
        return getUserRegApi(null);
    }

    /**
     * Adds only deviceid, and only when it is non-null.
     */
    static String getUserRegApi(String deviceID) {
        String api;
        try {
            String baseUrl = getBaseUrl();
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/reguser?identifier=" + identifier + "&mode=" + mode;
            if (deviceID != null) {
                api += "&deviceid=" + deviceID;
            }
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    /**
     * Both IDs are always included; a null argument becomes the text "null" in the URL through
     * string concatenation.
     */
    static String getUserUnRegApi(String deviceID, String user_id) {
        String api;
        try {
            String baseUrl = getBaseUrl();
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/unreguser?deviceid=" + deviceID + "&userid=" + user_id + "&identifier=" + identifier + "&mode=" + mode;
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    /**
     * The single argument becomes the dc value, and no deviceid parameter is added.
     */
    static String dcMapping(String deviceId) {
        return dcMapping(null, deviceId);
    }

    /**
     * Uses a fixed host instead of getBaseUrl, so the build type has no effect on this URL. The dc
     * parameter comes before mode and identifier.
     */
    static String dcMapping(String deviceID, String dc) {
        String api;
        try {
            api = "https://jproxy.zoho.com/api/janalytic/v3/mapdcdeviceid?dc=" + dc + "&mode=" + Singleton.engine.getAppMode() + "&identifier=" + Utils.getStringResource("zanal_config_appid");
            if (deviceID != null) {
                api += "&deviceid=" + deviceID;
            }
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    /**
     * Criteria URL with identifier and mode only.
     */
    static String getCriteriaForRateUs() {
        String api;
        try {
            String baseUrl = getBaseUrl();
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/rateus/criteria?identifier=" + identifier + "&mode=" + mode;
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    /**
     * The ints are appended in decimal; for example, source 1, action 2 and impression 3 end the
     * query with &source=1&action=2&impression=3.
     */
    static String sendRateUsStats(int source, int action, int impression) {
        String api;
        try {
            String baseUrl = getBaseUrl();
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/rateus/new/popup/action?identifier=" + identifier + "&mode=" + mode + "&source=" + source + "&action=" + action + "&impression=" + impression;
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    /**
     * The path has no v3 segment; the version string is appended as the last parameter.
     */
    static String isAppUpdateAvailable(String version) {
        String api;
        try {
            String baseUrl = getBaseUrl();
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/getupdateinfo?identifier=" + identifier + "&mode=" + mode + "&version=" + version;
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    /**
     * Same as the update check above but under the v3 path.
     */
    static String isAppUpdateAvailableV3(String version) {
        String api;
        try {
            String baseUrl = getBaseUrl();
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/getupdateinfo?identifier=" + identifier + "&mode=" + mode + "&version=" + version;
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    /**
     * Also outside v3; action and updateId are appended as given.
     */
    static String updateStats(String action, String updateID) {
        String api;
        try {
            String baseUrl = getBaseUrl();
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/appupdatestat?identifier=" + identifier + "&mode=" + mode + "&action=" + action + "&updateId=" + updateID;
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    static String getFeedbackApi() {
        return getFeedbackApi(null, null);
    }

    /**
     * userid is appended before deviceid, each only when non-null.
     */
    static String getFeedbackApi(String deviceID, String user_id) {
        String api;
        try {
            String baseUrl = getBaseUrl();
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/addfeedback?&mode=" + mode + "&identifier=" + identifier;
            if (user_id != null) {
                api += "&userid=" + user_id;
            }
            if (deviceID != null) {
                api += "&deviceid=" + deviceID;
            }
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    /**
     * Only feedid is sent; identifier and mode are not added.
     */
    static String getAttachmentApi(String feedID) {
        String api;
        try {
            String baseUrl = getBaseUrl();
            api = baseUrl + "api/janalytic/v3/attachment?&feedid=" + feedID;
        } catch (Exception e) {
            api = null;
        }
        return api;
    }

    static String getFullConfig() {
        return getFullConfig(null);
    }

    /**
     * Always adds os=Android, and adds deviceid only when non-null.
     */
    static String getFullConfig(String deviceID) {
        String api;
        try {
            String baseUrl = getBaseUrl();
            String identifier = Utils.getStringResource("zanal_config_appid");
            String mode = Singleton.engine.getAppMode();
            api = baseUrl + "api/janalytic/v3/remoteconfig/getapi?identifier=" + identifier + "&mode=" + mode + "&os=Android";
            if (deviceID != null) {
                api += "&deviceid=" + deviceID;
            }
        } catch (Exception e) {
            api = null;
        }
        return api;

    }


    /**
     * Both results end in a slash so endpoint paths can follow directly; dcl does not affect the
     * result.
     */
    private static String getBD(String dcl, boolean isStaging) {
        String domain;

        // The data centre is not used yet; only staging or live is chosen
        if (isStaging) {
            domain = "localzoho.com/";
        } else {
            domain = "zoho.com/";
        }
        return domain;
    }

    /**
     * Returns "US" for any input, including null.
     */
    public static String getDCL(UInfo uInfo) {
        return "US";
    }
}
