/*
 * Builds a {"deviceinfo": {...}} object with library, app release, app version, service provider
 * and OS version, then stores in CommonUtils the results of LocalSettings' new-registration check
 * and current-info update.
 */
package com.zoho.janalytics;

import org.json.JSONObject;

class DeviceInfoJson {
    String libVersion = "libversion";
    String osVersion = "osversion";
    String appRelease = "apprelease";
    String appVersion = "appversion";
    String serviceProvider = "serviceprovider";
    String deviceInfo = "deviceinfo";

    private JSONObject generateDeviceInfoJSON() {
        JSONObject deviceJSOn = null;

        try {
            deviceJSOn = new JSONObject();
            JSONObject temp = new JSONObject();
            temp.put(libVersion, CommonUtils.getJAnalyticsVersion());
            temp.put(appRelease, CommonUtils.getAppReleaseVersion());
            temp.put(appVersion, CommonUtils.getAppVersionName());
            temp.put(serviceProvider, CommonUtils.getServiceProvider());
            temp.put(osVersion, CommonUtils.getAndroidVersion());
            deviceJSOn.put(deviceInfo, temp);
        } catch (Exception e) {
            e.printStackTrace();
            deviceJSOn = null;
        }

        return deviceJSOn;
    }

    /**
     * A null from generation makes toString throw, so it lands in the catch like any LocalSettings
     * failure and null is returned; steps after the failing one are skipped.
     */
    JSONObject getDeviceInfoJSON() {
        JSONObject temp = null;
        try {
            temp = generateDeviceInfoJSON();
            CommonUtils.printLog(temp.toString());
            CommonUtils.setIsNewDeviceInfoRegistered(LocalSettings.isNewDeviceInfoRegistered(
                    CommonUtils.getCurrentContext(), temp));

            CommonUtils.setIsCurrentDeviceInfoChanged(LocalSettings.updateCurrentDeviceInfo(CommonUtils.getCurrentContext(), temp));

        } catch (Exception e) {
            temp = null;
        }


        return temp;
    }

}
