package com.zoho.janalytics;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * Registers this device with the analytics server, which answers with the device id the other
 * calls carry. The device info is sent as the body; the id and the info registered with it are
 * kept in LocalSettings.
 */
class RegisterDevice {

    static final String DEVICE_ID = "deviceid";

    /**
     * Called at each session start: a known device whose info has not changed since it was
     * registered is not registered again.
     */
    static void registerDevicetoJproxy(Context context, RegisterDeviceListener listener) {
        String deviceId = CommonUtils.getJproxyDeviceId();
        if (deviceId != null && !CommonUtils.isNewDeviceInfoRegistered()) {
            listener.onRegisterSuccess(deviceId);
        } else {
            registerDeviceForChildApp(context, listener);
        }
    }

    /**
     * Registers in the background and reports the outcome on the main thread.
     */
    static void registerDeviceForChildApp(final Context context, final RegisterDeviceListener listener) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return registerDeviceFromBackground(context);
            }

            @Override
            protected void onPostExecute(String deviceId) {
                if (listener == null) {
                    return;
                }
                if (deviceId != null) {
                    listener.onRegisterSuccess(deviceId);
                } else {
                    listener.onRegisterFailed("Device registration failed");
                }
            }
        }.execute();
    }

    /**
     * Registers on the calling thread; returns the device id, or null when the server gave none.
     */
    static String registerDeviceFromBackground(Context context) {
        try {
            JSONObject deviceInfo = CommonUtils.getDeviceInfoJSON();
            String url = Constants.getJproxyUrl(context) + Constants.JPROXY_REG_DEVICE + "&appname=" + CommonUtils.getAppName()
                    + "&mode=" + CommonUtils.getAppMode() + "&apitoken=" + Constants.getAptApiToken(context);
            String knownId = CommonUtils.getJproxyDeviceId();
            if (knownId != null) {
                url += "&deviceID=" + knownId;
            }
            String result = new NetworkCall().makeServiceCallWithJSONBody(url, deviceInfo.toString());
            CommonUtils.printLog("Device registration: " + result);
            String deviceId = new JSONObject(result).optString(DEVICE_ID, null);
            if (deviceId == null || deviceId.isEmpty()) {
                return null;
            }
            LocalSettings.saveJProxyDeviceId(context, deviceId);
            LocalSettings.saveLastRegisteredDeviceInfo(context, deviceInfo);
            CommonUtils.setIsNewDeviceInfoRegistered(false);
            return deviceId;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
