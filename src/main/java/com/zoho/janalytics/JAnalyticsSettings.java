package com.zoho.janalytics;

import android.content.Context;

/**
 * Each setter writes through to LocalSettings and also caches the value on this instance as
 * "true"/"false". Getters prefer the cached string and fall back to the stored value only while
 * the field is still null, i.e. never set on this instance.
 */
class JAnalyticsSettings
{
    Context context;
    String providerAuthority;
    String crashTrackingStatus;
    String sessionTrackingStatus;
    String activityTrackingStatus;
    String batteryAndWifiStatus;
    String dialogHeader;
    String shakeToFeedbackStatus;
    String inAppSyncingStatus;
    String isDebugMode;
    String shouldSyncOnMobile;


    /**
     * <p>
     * Creates the settings for the given context and provider authority.</p>
     *
     * @param context
     * @param providerAuthority
     */
    public JAnalyticsSettings(Context context, String providerAuthority)
    {
        this.context = context;
        this.providerAuthority = providerAuthority;
        // The authority is both kept on this instance and persisted, so later instances built
        // without one can read it back.
        if (providerAuthority != null)
            this.setProviderAuthority(providerAuthority);
    }


    /**
     * <p>
     * Given a set of Configuration settings to track in Analytics</p>
     *
     * @param mConfig
     */
    public JAnalyticsSettings(JAnalytics.Builder mConfig)
    {
        this.context = mConfig.context;
        this.providerAuthority = mConfig.providerAuthority;
        if (mConfig.providerAuthority != null)
            this.setProviderAuthority(mConfig.providerAuthority);
        // Optional Builder values are only written when given, so a null leaves any previously
        // stored setting in place.
        if (mConfig.isDebugMode != null)
            this.setDebugMode(mConfig.isDebugMode);
        // These four settings are always written, overwriting whatever was stored before.
        this.setSessionTrackingStatus(mConfig.sessionTrackingStatus);
        this.setActivityTracking(mConfig.activityTrackingStatus);
        this.setCrashTrackingStatus(mConfig.crashTrackingStatus);
        this.setShakeToFeedback(mConfig.shakeToFeedbackStatus);
        if (mConfig.batteryAndWifiStatus != null)
            this.setBatteryAndWifiTracking(mConfig.batteryAndWifiStatus);
        if (mConfig.inAppSyncingStatus != null)
            this.setInAppSyncing(mConfig.inAppSyncingStatus);
        if (mConfig.adapterSyncInterval != null)
            this.setAdapterSyncInterval(mConfig.adapterSyncInterval);
        if (mConfig.shouldSyncWithMobileData != null)
            this.setShouldSyncOnMobile(mConfig.shouldSyncWithMobileData);
        // Timer values are saved only as a pair; giving just one of them saves neither.
        if (mConfig.timerStartOffset != null && mConfig.timerInterval != null)
        {
            LocalSettings.saveTimerInterval(context, mConfig.timerInterval);
            LocalSettings.saveTimerStartOffset(context, mConfig.timerStartOffset);
        }
        // The dialog header is only applied when shake-to-feedback is enabled in this
        // configuration.
        if (mConfig.shakeToFeedbackStatus && mConfig.dialogHeader != null)
            this.setDialogHeader(mConfig.dialogHeader);
    }

    /**
     * <p>
     * To set a custom time interval to sync data.</p>
     *
     * @param syncInterval
     */
    public void setAdapterSyncInterval(Long syncInterval)
    {
        // Persisted only; no field is cached, so there is no matching getter here.
        CommonUtils.setSyncInterval(context, syncInterval);
    }

    /**
     * <p>
     * To set whether data is synced on mobile-data connectivity; set this value to false if the data should not be synced on mobile data</p>
     *
     * @param status
     */
    public void setShouldSyncOnMobile(boolean status)
    {
        LocalSettings.saveShouldSyncOnMobile(context, status);
        // Stored as a string so that null can mean "not set on this instance".
        this.shouldSyncOnMobile = status + "";
    }

    void setProviderAuthority(String providerAuthority)
    {
        LocalSettings.setProviderAuthority(providerAuthority, context);
    }

    String getProviderAuthority()
    {
        // A null authority on this instance falls back to the persisted one.
        return providerAuthority != null ? providerAuthority : LocalSettings.getProviderAuthority(context);
    }

    /**
     * <p>
     * To set the header for all the feedback dialogs</p>
     *
     * @param dialogHeader
     */
    public void setDialogHeader(String dialogHeader)
    {
        LocalSettings.saveDialogHeader(context, dialogHeader);
        this.dialogHeader = dialogHeader;
    }

    /**
     * <p>
     * To get the header for the feedback dialog</p>
     *
     * @return
     */
    public String getDialogHeader()
    {
        return dialogHeader != null ? dialogHeader : LocalSettings.getDialogHeader(context);
    }

    /**
     * <p>
     * If set to <code>true</code>,the device's battery and wifi details are collected. If set to <code>false</code> , battery and wifi details are not collected.</p>
     *
     * @param status
     */
    public void setBatteryAndWifiTracking(boolean status)
    {
        LocalSettings.saveBatteryAndWifiSettings(context, status);
        this.batteryAndWifiStatus = status + "";
    }

    /**
     * <p>
     * If set to <code>true</code>,records the time spent by user on each screen. If set to <code>false</code>,time spent is not recorded.</p>
     *
     * @param status
     */
    public void setActivityTracking(boolean status)
    {
        LocalSettings.saveActivityTrackingSettings(context, status);
        this.activityTrackingStatus = status + "";
    }


    /**
     * <p>
     * if set to <code>true</code>, enables end-user's to send feedback on shaking the device. If set to <code>false</code> , disables the shake feedback.</p>
     *
     * @param status
     */
    public void setShakeToFeedback(boolean status)
    {
        LocalSettings.saveShakeToFeedbackSettings(context, status);
        this.shakeToFeedbackStatus = status + "";
    }

    /**
     * <p>
     * To enable/disable in-app syncing.</p>
     *
     * @param status
     */
    public void setInAppSyncing(boolean status)
    {
        LocalSettings.saveInAppSyncSettings(context, status);
        this.inAppSyncingStatus = status + "";
    }

    /**
     * <p>
     * If set to <code>true</code>, enables internal logs. If set to <code>false</code>, disables internal logs.</p>
     *
     * @param status
     */
    public void setDebugMode(boolean status)
    {
        LocalSettings.saveIsDebugModeSettings(context, status);
        this.isDebugMode = status + "";
    }

    boolean getShouldSyncOnMobile()
    {
        // Boolean.parseBoolean gives true only for "true" ignoring case, so any other cached text
        // reads as false.
        return this.shouldSyncOnMobile != null ? Boolean.parseBoolean(shouldSyncOnMobile) : LocalSettings.getShouldSyncOnMobile(context);
    }

    boolean getBatteryAndWifiTrackingStatus()
    {
        return this.batteryAndWifiStatus != null ? Boolean.parseBoolean(batteryAndWifiStatus) : LocalSettings.getBatteryAndWifiSetting(context);
    }

    boolean getActivityTrackingStatus()
    {
        return this.activityTrackingStatus != null ? Boolean.parseBoolean(activityTrackingStatus) : LocalSettings.getActivityTrackingSetting(context);
    }

    boolean getShakeToFeedbackStatus()
    {
        return this.shakeToFeedbackStatus != null ? Boolean.parseBoolean(shakeToFeedbackStatus) : LocalSettings.getShakeToFeedbackSetting(context);
    }

    boolean getInAppSyncStatus()
    {
        return this.inAppSyncingStatus != null ? Boolean.parseBoolean(inAppSyncingStatus) : LocalSettings.getInAppSyncSetting(context);
    }

    boolean getIsDebugMode()
    {
        return this.isDebugMode != null ? Boolean.parseBoolean(isDebugMode) : LocalSettings.getIsDebugMode(context);
    }

    boolean getSessionTrackingStatus()
    {
        return this.sessionTrackingStatus != null ? Boolean.parseBoolean(sessionTrackingStatus) : LocalSettings.getSessionTrackingSetting(context);
    }

    /**
     * <p>
     * to enable/disable the auto session tracking, set true for enable and false to disable</p>
     * @param sessionTrackingStatus
     */
    public void setSessionTrackingStatus(boolean sessionTrackingStatus)
    {
        LocalSettings.saveSessionTrackingSettings(context, sessionTrackingStatus);
        this.sessionTrackingStatus = sessionTrackingStatus+"";
    }

    boolean getCrashTrackingStatus()
    {
        return this.crashTrackingStatus !=null?Boolean.parseBoolean(crashTrackingStatus):LocalSettings.getCrashTrackingSetting(context);
    }
    /**
     * <p>
     * to enable/disable the auto crash dump tracking, set true for enable and false to disable</p>
     * @param crashTrackingStatus
     */
    public void setCrashTrackingStatus(boolean crashTrackingStatus)
    {
        LocalSettings.saveCrashTrackingSettings(context, crashTrackingStatus);
        this.crashTrackingStatus = crashTrackingStatus+"";
    }
}
