package com.zoho.janalytics;

import android.app.Application;
import android.content.Context;

/**
 * This Class include the methods to be called to initialise and configure JAnalytics SDK
 */
public class JAnalytics {

    /**
     * Private Constructor to prevent Creation of Instance
     */
    private JAnalytics() {
    }

    /**
     * Initialise AnalyticsSDK with Settings
     *
     * @param application the app application instance is passed to track the activity lifecycle
     * @param builder     Setting object Containing Settings
     * @throws IllegalStateException is thrown if the settings object is null
     */
    public static void init(Application application, JAnalyticsSettings builder) throws Exception {
        // A null settings object is rejected here, before RegisterAnalytics.init is reached, so
        // init never starts with missing settings.
        if (builder == null) {
            throw new IllegalStateException("Settings object cannot be null");
        }
        RegisterAnalytics.init(application, builder);
    }

    /**
     * Register the User with Analytics together with the data center configuration
     *
     * @param context      Activity Context/ Application Context
     * @param authToken    Auth Token
     * @param is_pfx       data center prefix; when null the user is registered without data center configuration
     * @param dcl_pfx      data center location prefix
     * @param dcl_bd       data center base domain
     * @param listener     RegisterUserListener implementation for the Callback
     */
    public static void registerUserWithDcl(Context context, String authToken, String is_pfx, String dcl_pfx, String dcl_bd, RegisterUserListener listener) {
        // Without a data center prefix nothing is saved and the plain registration path is used,
        // the same one registerUser takes.
        if (null == is_pfx)
            UserRegAbetter.register(authToken, listener);
        else {
            // The configuration is saved before registration starts, so the registration call can
            // read it from LocalSettings.
            LocalSettings.saveDataCenterConfig(context, is_pfx, dcl_pfx, dcl_bd);
            UserRegAbetter.registerUserWithDcl(authToken, listener);
        }
    }

    /**
     * use to register data center configs
     *
     * @param context  context
     * @param is_pfx   data center prefix; nothing is saved when null
     * @param dcl_pfx  data center location prefix
     * @param dcl_bd   data center base domain
     */
    public static void setDataCenterConfigs(Context context, String is_pfx, String dcl_pfx, String dcl_bd) {
        // A null prefix leaves any previously saved configuration in place rather than clearing
        // it.
        if (null != is_pfx)
            LocalSettings.saveDataCenterConfig(context, is_pfx, dcl_pfx, dcl_bd);
    }

    /**
     * Register Method To Register the device in Analytics Server to get deviceID
     *
     * @param context  Should be Activity context/Application Context
     * @param listener Implementation of RegisterDeviceListener
     */

    public static void registerDevice(Context context, RegisterDeviceListener listener) {
        // When a device id is already known, the listener is called at once on the calling thread
        // and no registration request is made.
        if (CommonUtils.getJproxyDeviceId() != null) {
            listener.onRegisterSuccess(CommonUtils.getJproxyDeviceId());
        } else {
            RegisterDevice.registerDeviceForChildApp(context, listener);
        }
    }

    /**
     * Registers the device from background.
     * <b>Registering the device from background should only be used
     * when the registerDevice can't be called from activity.</b>
     *
     * @param context - Should be Activity context/Application Context
     * @return - the already known device id, otherwise the result of the background device registration
     */
    public static String registerDeviceFromBackground(Context context) {
        // Same shortcut as registerDevice: a known device id is returned without starting a
        // registration.
        if (CommonUtils.getJproxyDeviceId() != null)
            return CommonUtils.getJproxyDeviceId();

        // With no cached id, the caller gets whatever the background registration returns.
        return RegisterDevice.registerDeviceFromBackground(context);
    }

    /**
     * User Registration Method to register the user data to Analytics server
     *
     * @param authToken Takes the auth token as parameter
     * @param listener  Implementation of RegisterUserListener to get Callback
     */
    public static void registerUser(String authToken, RegisterUserListener listener) {
        UserRegAbetter.register(authToken, listener);
    }

    /**
     * Unregistering the logged in user from anlaytics portal
     *
     * @param context - Should be Activity context/Application Context
     * @return boolean value - whether user unregisterd or not
     */
    public static boolean unRegisterUser(Context context) {
        boolean isUserRemoved = false;
        // The auth token is read and handed to unRegister before it is removed from LocalSettings;
        // swapping these steps would pass the token after its removal. Any exception returns
        // false, but steps that already ran are not undone, so local state may be partly cleared.
        try {
        /*  removing User Details from Local Storage */
            UserRegAbetter.unRegister(CommonUtils.getAuthToken(), false);
            LocalSettings.removeAuthToken(context);
            LocalSettings.removeDataCenterConfig(context);
            // Status 0 is stored for the user once the token and data center configuration are
            // gone.
            LocalSettings.saveUserRegistrationStatus(context, 0);
            isUserRemoved = true;
        } catch (Exception e) {
            isUserRemoved = false;
        }
        return isUserRemoved;
    }

    /**
     * The SyncData Method Should be Called to flush all the Analytics Data DB Collected so far
     */
    public static void flushAllData(FlushDataListener listener) {
        // The outcome goes to the listener; the background variant below returns it instead.
        FlushData.flushData(listener);
    }


    /**
     * Flushes all data from background.
     * <b>Flushing all data from background should only be used
     * when the flushAllData can't be called from activity.</b>
     *
     * @return <code>true</code> or <code>false</code> based on the success or failure of flush data<br>
     */
    public static boolean flushAllDataFromBackground() {
        return FlushData.flushDataFromBackground();
    }

    /**
     * Builder Class to initialise settings object for the Init Method
     */
    public static class Builder {

        /**
         * Fields are package-private so the settings object built from this builder can read them
         * directly.
         */
        Context context;
        String providerAuthority;

        /**
         * These flags stay null until their setter runs. validateBuilder treats null as "not
         * chosen", so a mandatory flag explicitly set to false still passes.
         */
        Boolean crashTrackingStatus = null;
        Boolean sessionTrackingStatus = null;
        Boolean shakeToFeedbackStatus = null;
        String dialogHeader;
        Boolean inAppSyncingStatus = null;
        Boolean batteryAndWifiStatus = null;
        Long timerStartOffset;
        Long timerInterval;
        Boolean isDebugMode = null;
        Long adapterSyncInterval;
        Boolean activityTrackingStatus = null;
        Boolean shouldSyncWithMobileData = null;


        /**
         * Mandatory builder fields for initialising Settings
         *
         * @param context           -Should be Activity context/Application Context
         * @param providerAuthority -the content provider authority
         */
        public Builder(Context context, String providerAuthority) {
            this.context = context;
            this.providerAuthority = providerAuthority;
        }

        /**
         * Optional field
         *
         * @param batteryAndWifiStatus To enable checking the battery and wifi state on which there are sync with server
         */
        public Builder setBatteryAndWifiStatus(boolean batteryAndWifiStatus) {
            this.batteryAndWifiStatus = batteryAndWifiStatus;
            return this;
        }

        /**
         * Mandatory field
         *
         * @param activityTrackingStatus To enable activity usage tracking
         */
        public Builder setActivityTrackingStatus(boolean activityTrackingStatus) {
            this.activityTrackingStatus = activityTrackingStatus;
            return this;
        }

        /**
         * Mandatory field
         *
         * @param shakeToFeedbackStatus To enable shake to feedback or not
         */
        public Builder setShakeToFeedbackStatus(boolean shakeToFeedbackStatus) {
            this.shakeToFeedbackStatus = shakeToFeedbackStatus;
            return this;
        }

        /**
         * sest the sync status
         *
         * @param inAppSyncingStatus To enable in-app syncing or not
         */
        public Builder setInAppSyncingStatus(boolean inAppSyncingStatus) {
            this.inAppSyncingStatus = inAppSyncingStatus;
            return this;
        }

        /**
         * Mandatory field
         *
         * @param sessionTrackingStatus To enable session tracking or not
         */
        public Builder setSessionTrackingStatus(boolean sessionTrackingStatus) {
            this.sessionTrackingStatus = sessionTrackingStatus;
            return this;
        }

        /**
         * Mandatory field
         *
         * @param crashTrackingStatus To enable crash tracking or not
         */
        public Builder setCrashTrackingStatus(boolean crashTrackingStatus) {
            this.crashTrackingStatus = crashTrackingStatus;
            return this;
        }

        /**
         * Optional field
         *
         * @param adapterSyncInterval the timeout value to sync data
         */
        public Builder setAdapterSyncInterval(Long adapterSyncInterval) {
            this.adapterSyncInterval = adapterSyncInterval;
            return this;
        }

        /**
         * @param timerStartOffset defines offset time for the sync process to start
         * @param timerInterval    defines interval for repeating the sync
         */
        public Builder configureInAppSyncTimer(Long timerStartOffset, Long timerInterval) {
            // Both values are stored as given; null is accepted for either.
            this.timerInterval = timerInterval;
            this.timerStartOffset = timerStartOffset;
            return this;
        }

        /**
         * @param dialogHeader dialog Header vaue
         */
        public Builder setDialogHeader(String dialogHeader) {
            this.dialogHeader = dialogHeader;
            return this;
        }

        /**
         * Optional field
         *
         * @param isDebugMode - to show the exceptions and logs
         */
        public Builder setDebugMode(boolean isDebugMode) {
            this.isDebugMode = isDebugMode;
            return this;
        }

        /**
         * Optional field
         *
         * @param status - sync with mobile data is allowed if true or not
         */
        public Builder shouldSyncWithMobileData(boolean status) {
            this.shouldSyncWithMobileData = status;
            return this;
        }

        /**
         * Validation runs before the settings object is created, so an incomplete builder never
         * yields settings.
         */
        public JAnalyticsSettings build() {
            validateBuilder(this);

            return new JAnalyticsSettings(this);
        }

        /**
         * Collects every missing mandatory choice into one message instead of stopping at the
         * first. For example, leaving crash tracking and shake to feedback unset gives
         * "Enable/Disable Crash Tracking \nEnable/Disable ShakeToFeedback".
         */
        void validateBuilder(Builder builder) {
            String errorString = "";

            if (builder.crashTrackingStatus == null)
                errorString += "Enable/Disable Crash Tracking \n";
            if (builder.sessionTrackingStatus == null)
                errorString += "Enable/Disable Session Tracking \n";
            if (builder.activityTrackingStatus == null)
                errorString += "Enable/Disable Activity Tracking \n";
            if (builder.shakeToFeedbackStatus == null)
                errorString += "Enable/Disable ShakeToFeedback";

            // Any non-empty message means at least one of the four mandatory flags was never set.
            if (!errorString.equals("") || !errorString.isEmpty())
                throw new IllegalStateException(errorString);

        }
    }
}
