package com.zoho.zanalytics;

/**
 * Reads the analytics configuration the app ships as string resources (zanal_config_*).
 */
class ConfigLoaders {

    /**
     * "live", "pre", "local" or "localv2"; null when the app ships no build type.
     */
    static String getBuildType() {
        try {
            return Utils.getStringResource("zanal_config_buildtype");
        } catch (Exception e) {
            return null;
        }
    }
}
