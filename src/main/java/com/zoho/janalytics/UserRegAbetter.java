/*
 * Links an auth token to this device's jproxy device ID on the server, either through async
 * requests that report to a RegisterUserListener or through blocking calls that return a boolean
 * for background use. Both paths first store the token with registration status 1. If no device ID
 * is held they get one through RegisterDevice, then call reguser and store status 2 only on a
 * success reply. registerUserWithDcl adds a data-centre step: when EUDCUtils says to register
 * there, a user already at status 2 is unregistered from the fixed host and the device ID is
 * cleared before registering again.
 */
package com.zoho.janalytics;

import android.content.Context;

import org.json.JSONObject;

class UserRegAbetter {
    /**
     * Replaced only by a non-null listener, so a later call without one still reports to the
     * previous caller's listener.
     */
    static RegisterUserListener regListener;

    static void registerUserWithDcl(final String authToken, RegisterUserListener listener) {
        if (EUDCUtils.shouldIRegisterInEUDC(LocalSettings.getDataCenterLocation(CommonUtils.getCurrentContext()))) {
            if (CommonUtils.getAuthToken() != null && LocalSettings.getUserRegistration(CommonUtils.getCurrentContext()) == 2)
                UserRegAbetter.unRegister(authToken, true);
            // Clearing the device ID makes register take the RegisterDevice branch, so a new ID is
            // obtained before reguser is sent.
            CommonUtils.nullifyJproxyDeviceId();
            UserRegAbetter.register(authToken, listener);

        } else {
            register(authToken, listener);
        }
    }

    /**
     * fromUS picks the fixed host instead of the configured jproxy URL; registerUserWithDcl passes
     * true.
     */
    static void unRegister(String authToken, boolean fromUS) {
        String unregUrl = null;
        try {
            if (fromUS)
                unregUrl = "https://jproxy.example/";
            else
                unregUrl = Constants.getJproxyUrl(CommonUtils.getCurrentContext());
            unregUrl = unregUrl + "api/jproxy/janalytic/unreguser?authtoken=" + authToken + "&appname=" + CommonUtils.getAppName() + "&deviceID=" + CommonUtils.getJproxyDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty onPostExecute ignores the server reply, so nothing is stored or reported after
        // an unregister.
        HelperAsyncTask unregisterTask = new HelperAsyncTask(true, unregUrl) {


            @Override
            protected void onPostExecute(String s) {

            }
        };
        unregisterTask.execute();
    }

    static void register(final String authToken, RegisterUserListener listener) {
        if (listener != null)
            regListener = listener;
        String jProxyDeviceId = CommonUtils.getJproxyDeviceId();
        // Token and status 1 are saved before any network call, so if registration later fails the
        // new token stays stored with status 1.
        LocalSettings.saveAuthToken(CommonUtils.getCurrentContext(), authToken);
        LocalSettings.saveUserRegistrationStatus(CommonUtils.getCurrentContext(), 1);
        // With a stored device ID, reguser goes out at once; otherwise the device is registered
        // first and reguser is sent from that callback.
        if (jProxyDeviceId != null && !jProxyDeviceId.isEmpty() && !jProxyDeviceId.equals("")) {
            doAction(authToken, jProxyDeviceId);
        } else {
            try {
                RegisterDevice.registerDeviceForChildApp(CommonUtils.getCurrentContext(), new RegisterDeviceListener() {
                    @Override
                    public boolean onRegisterSuccess(String msg) {
                        CommonUtils.printLog("Device Registered using reg User " + msg);
                        // A null message counts as failure even in the success callback. On
                        // success, doAction reads the device ID again from CommonUtils rather than
                        // using a value captured earlier.
                        if (msg != null) {
                            doAction(authToken, CommonUtils.getJproxyDeviceId());
                        } else {
                            if (regListener != null)
                                regListener.onFailure("Problem with Jproxy DeviceId");
                        }
                        return false;
                    }

                    @Override
                    public void onRegisterFailed(String reason) {
                        if (regListener != null)
                            regListener.onFailure("Problem with Jproxy DeviceId");
                        CommonUtils.printLog(reason);
                    }
                });
            } catch (Exception e) {
                if (regListener != null)
                    regListener.onFailure(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends reguser asynchronously and sets the stored status from the reply. A result field that
     * matches the expected word, ignoring case, stores 2 and calls onSuccess. Any other result
     * stores 1 without calling the listener. A reply that cannot be parsed, or that has no result
     * field, stores 1 and calls onFailure.
     */
    static void doAction(String authToken, String jProxyDeviceId) {
        String url = null;
        try {
            url = Constants.getJproxyUrl(CommonUtils.getCurrentContext()) + "api/jproxy/janalytic/reguser?authtoken=" + authToken + "&appname=" + CommonUtils.getAppName() + "&deviceID=" + jProxyDeviceId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        HelperAsyncTask registerUser = new HelperAsyncTask(true, url) {
            @Override
            protected void onPreExecute() {
                setClassName("UserRegAbetter");
            }

            @Override
            protected void onPostExecute(String result) {
                CommonUtils.printLog(result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("result").equalsIgnoreCase("succees")) {
                        LocalSettings.saveUserRegistrationStatus(CommonUtils.getCurrentContext(), 2);
                        if (regListener != null)
                        regListener.onSuccess();

                    } else {
                        LocalSettings.saveUserRegistrationStatus(CommonUtils.getCurrentContext(), 1);

                    }
                } catch (Exception e) {
                    LocalSettings.saveUserRegistrationStatus(CommonUtils.getCurrentContext(), 1);
                    if (regListener != null)
                        regListener.onFailure(e.getMessage());
                }
            }
        };
        registerUser.execute();
    }

    /**
     * Blocking version for background work, with the same token and status saving. Device
     * registration and reguser run on the calling thread and the outcome is returned, so it should
     * be called off the main thread.
     */
    static boolean registerFromBackground(final Context context, final String authToken) {

        String jProxyDeviceId = CommonUtils.getJproxyDeviceId();
        LocalSettings.saveAuthToken(CommonUtils.getCurrentContext(), authToken);
        LocalSettings.saveUserRegistrationStatus(CommonUtils.getCurrentContext(), 1);
        if (jProxyDeviceId != null && !jProxyDeviceId.isEmpty() && !jProxyDeviceId.equals("")) {
            return doActionFromBackground(authToken, CommonUtils.getJproxyDeviceId());
        } else {
            // A null result from RegisterDevice means no device ID was obtained, so reguser is
            // skipped and false is returned.
            String success = RegisterDevice.registerDeviceFromBackground(context);
            if (success != null) {
                return doActionFromBackground(authToken, CommonUtils.getJproxyDeviceId());
            } else {
                return false;
            }
        }

    }

    static boolean doActionFromBackground(String authToken, String jProxyDeviceId) {
        try {
            String url = Constants.getJproxyUrl(CommonUtils.getCurrentContext()) + "api/jproxy/janalytic/reguser?authtoken=" + authToken + "&appname=" + CommonUtils.getAppName() + "&deviceID=" + jProxyDeviceId;
            NetworkCall call = new NetworkCall();
            String result = call.makeServiceCall(url, 2);
            JSONObject object = new JSONObject(result);
            if (object.getString("result").equalsIgnoreCase("succees")) {
                LocalSettings.saveUserRegistrationStatus(CommonUtils.getCurrentContext(), 2);
                return true;
            } else {
                LocalSettings.saveUserRegistrationStatus(CommonUtils.getCurrentContext(), 1);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, such as a network failure or a reply that is not JSON, returns false and
        // leaves the status at the 1 saved by registerFromBackground.
        return false;
    }
}
