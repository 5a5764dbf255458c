/*
 * Connects the analytics library to an Android app's lifecycle. init stores the settings, can
 * chain a crash handler that persists crash details, loads device data, syncs pending data and
 * registers activity lifecycle callbacks. Those callbacks count started activities: the first
 * start, or a return from the background, opens a session, and a count of zero closes it.
 * Sessions, events, screens and API records are written to persistence and, when the network and a
 * device id are available, handed to JAnalyticService in an intent. A shake, or a new file in the
 * screenshots folder, opens a dialog offering feedback or a bug report with a screenshot.
 */
package com.zoho.janalytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so the receivers, timer, dialog, sensor objects and file observer kept
 * here are shared by all the callbacks registered below.
 */
class RegisterAnalytics {

    /**
     * Created in init, then registered in startSession and unregistered in stopSession, but only
     * when battery and wifi tracking is enabled.
     */
    static BatteryLevelReceiver batteryReceiver;
    static WifiStateReceiver wifiReceiver;
    static Dialog dialog;
    /**
     * A new Timer is created on each successful device registration during startSession, and
     * stopSession cancels it.
     */
    static Timer syncTimer;

    /**
     * Holds whatever handler was installed before init replaced it. The crash handler forwards to
     * it so normal crash handling still happens, or kills the process when it is null.
     */
    static Thread.UncaughtExceptionHandler defaultSystemHandler;
    /**
     * Used as the insert id when session tracking is off; triggerSessionOut compares against it so
     * that nothing is sent for an untracked session.
     */
    static final String SESSIONS_NOT_TRACKED = "session_not_tracked";

    /**
     * File name prefix for bug report screenshots. openBugReport adds an underscore, the current
     * millis and ".jpg".
     */
    public static final String FILENAME = "bugreport_screenshot";
    /**
     * Sub-folder of the app's internal files directory; openBugReport creates it on first use.
     */
    public static final String FOLDER_FOR_FILES = "/bug_reporter/";
    private static SensorManager mSensorManager;
    private static Sensor mAccelerometer;
    private static Bitmap screen;
    private static ShakeDetector mShakeDetector;
    /**
     * Filled in pixels by getDisplaySize and read by loadBitmapFromView.
     */
    public static float displayWidth;
    public static float displayHeight;
    /**
     * Watches the screenshots folder for created files. It is stopped when the app goes to the
     * background and started again when a session resumes.
     */
    static FileObserver dcimPathFileObserver;

    /**
     * Order matters here: the settings must be stored first because every later step reads them
     * through getJAnalyticsSettings, and the context must be set before loadEssentialData and the
     * sync. Exceptions from these steps reach the caller.
     */
    static void init(final Application application, JAnalyticsSettings settings) throws Exception {

        //Set settings to local var
        CommonUtils.setJAnalyticsSettings(settings);

        //if crash tracking status is true add crash tracking
        if (CommonUtils.getJAnalyticsSettings().getCrashTrackingStatus()) {
            // The current handler is captured before the new one is installed, so the new handler
            // can chain to it.
            defaultSystemHandler = Thread.getDefaultUncaughtExceptionHandler();

            //Getting a Crash Message and adding it to Persistence
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {

                    // The crash message, stack trace and recent logs are combined into one JSON
                    // record and stored in persistence before the process goes down.
                    try {
                        JAnalyticsCrashTracker.setCrashMessage(ex);
                        String crashStack = JAnalyticsCrashTracker.getStackTrace(ex);
                        String logData = JLogger.getAllMaxLogs();
                        JSONObject jObj = new JSONConstructor().formJSONForCrash(crashStack , logData);

                        JAnalyticsPersistence persistence = JAnalyticsPersistence.getInstance();
                        persistence.addCrash(jObj.toString(), crashStack); //add crash details to Persistence
                        // Forwarding only after the write gives the stored crash a chance to be
                        // saved before the default handler ends the process.
                        if (defaultSystemHandler != null) {
                            defaultSystemHandler.uncaughtException(thread, ex);
                        } else {
                            android.os.Process.killProcess(android.os.Process.myPid());

                        }

                    } catch (Exception e) {
                        // If building or storing the record fails, the original throwable is still
                        // forwarded, so the crash is not silently swallowed.
                        e.printStackTrace();
                        if (defaultSystemHandler != null) {
                            defaultSystemHandler.uncaughtException(thread, ex);
                        } else {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                }
            });
        }


        //WifiStateReceiver Object Creation
        wifiReceiver = new WifiStateReceiver();

        //BatteryLevelReceiver Object Creation
        batteryReceiver = new BatteryLevelReceiver();

        //Current app is started for the first time
        Flags.appFirstStarted = true;

        // The application context is stored so that CommonUtils calls made before any activity
        // starts have a context to use.
        CommonUtils.setCurrentContext(application.getApplicationContext());

        //Loading app metadata
        CommonUtils.getAppMetaData();

        //Loading Essential data to be sent to server in the form of JSON
        loadEssentialData();

        //Sync any pending Persistence data.
        SyncUtil.syncNow(application);

        //Registering to activity life cycle
        monitorActivityLifeCycle(application);

        /**
         * Detect Screen Capture option.
         */

        if (CommonUtils.getJAnalyticsSettings().getShakeToFeedbackStatus()) {

            // Only set up when shake-to-feedback is enabled; a new screenshot file then opens the
            // same dialog as a shake.
            detectScreenShotCapture();

        }
    }

    /**
     * Analytics Life cycle is controlled by checking the number of activity's visible at the time
     */

    private static void monitorActivityLifeCycle(Application application) {
        // Sessions are driven by Flags.totalActivityCount instead of by single activities. When
        // moving from A to B, B starts (count 2) before A stops (count 1), so the session stays
        // open during the switch.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            /**
             * Set the current activity, start shake detection, increase the activity count and
             * track the screen.
             * If the application is started for the first time, start the session.
             */
            @Override
            public void onActivityStarted(Activity activity) {

                try {
                    // The current activity and context are updated first, because the shake
                    // detector, the dialogs and the session code all read them from CommonUtils.
                    CommonUtils.setCurrentActivity(activity);
                    CommonUtils.setCurrentContext(activity.getApplicationContext());

                    //Shake Detector initialization
                    shakeDetectorInitialization();

                    if (CommonUtils.getJAnalyticsSettings().getShakeToFeedbackStatus()) {
                        mSensorManager.registerListener(mShakeDetector, mAccelerometer,
                                SensorManager.SENSOR_DELAY_UI);
                    }

                    Flags.totalActivityCount++;

                    if (CommonUtils.getJAnalyticsSettings().getActivityTrackingStatus()) {
                        JAnalyticsScreenTracker.registerInScreen(activity);
                    }

                    /*
                     * If First activity is started then session is set to IN.
                     */
                    if (Flags.appFirstStarted) {

                        // The flag is cleared before startSession, so only the first activity
                        // started in the process opens a session here. Later returns from the
                        // background go through onActivityResumed.
                        Flags.appFirstStarted = false;
                        startSession();

                        // A stored user registration value of 1 triggers registration with the
                        // current auth token on the first session. Elsewhere, the value 2 selects
                        // the auth token for URLs.
                        if(LocalSettings.getUserRegistration(activity.getApplicationContext()) == 1)
                        {
                            UserRegAbetter.registerUserWithDcl(CommonUtils.getAuthToken(), null);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Decrease the activity count and track the screen being left.
             * When no activity is visible any more, stop the session.
             */
            @Override
            public void onActivityStopped(Activity activity) {

                try {
                    // Each stop undoes one start. Together with the increment in
                    // onActivityStarted, the count equals the number of started activities.
                    Flags.totalActivityCount--;

                    if (CommonUtils.getJAnalyticsSettings().getActivityTrackingStatus()) {
                        JAnalyticsScreenTracker.registerOutScreen(activity);
                    }
                    // At zero visible activities the session is closed and the background flag is
                    // set, so the next resume with a count of 1 opens a new session. The
                    // screenshot observer is paused meanwhile.
                    if (Flags.totalActivityCount <= 0) {

                        stopSession();
                        Flags.appBackgroundFlag = true;
                        if (dcimPathFileObserver != null) {
                            dcimPathFileObserver.stopWatching();
                        }
                    }

                    // Compared by identity: if a newer activity has already become current, its
                    // freshly registered detector is left in place. Only the listener belonging to
                    // the stopped current activity is removed.
                    if (mSensorManager != null && CommonUtils.getCurrentActivity() == activity) {
                        mSensorManager.unregisterListener(mShakeDetector);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

                try {
                    // Resetting the current activity here covers returning to an activity that
                    // resumes without starting again, such as after a dialog or another window.
                    CommonUtils.setCurrentActivity(activity);
                    CommonUtils.setCurrentContext(activity.getApplicationContext());

                    if (CommonUtils.getJAnalyticsSettings().getShakeToFeedbackStatus()) {
                        mSensorManager.registerListener(mShakeDetector, mAccelerometer,
                                SensorManager.SENSOR_DELAY_UI);
                    }

                    /*
                      Check app Background flag and also assures that activity count as 1 while the activity is recreated
                     */
                    if (Flags.appBackgroundFlag && Flags.totalActivityCount == 1) {
                        Flags.appBackgroundFlag = false;
                        if (dcimPathFileObserver != null) {
                            dcimPathFileObserver.startWatching();
                        }
                        startSession();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Removing the listener on pause stops accelerometer events while no activity is
                // in the foreground; onActivityResumed registers it again.
                if (mSensorManager != null) {
                    mSensorManager.unregisterListener(mShakeDetector);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }
        });

    }

    //Start the receivers for battery and Wifi level changes
    private static void registerAllReceivers() throws Exception {

        // Listens for wifi signal strength changes and battery changes. Both receivers are
        // registered on the current context, which is the application context, so
        // unRegisterAllReceivers must use that same context.
        CommonUtils.getCurrentContext().registerReceiver(wifiReceiver, new IntentFilter("android.net.wifi.RSSI_CHANGED"));

        CommonUtils.getCurrentContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    //Unregister all the receivers
    private static void unRegisterAllReceivers() throws Exception {
        // The receivers are created in init, so these checks only matter if this runs before init.
        if (wifiReceiver != null) {
            CommonUtils.getCurrentContext().unregisterReceiver(wifiReceiver);
        }

        if (batteryReceiver != null) {
            CommonUtils.getCurrentContext().unregisterReceiver(batteryReceiver);
        }

    }

    //Loading necessary data needed for server registration
    private static void loadEssentialData() throws Exception {

        // Battery and wifi levels are read only when that tracking is on. The carrier, edge
        // status, time zone and device info JSON are always loaded.
        if (CommonUtils.getJAnalyticsSettings().getBatteryAndWifiTrackingStatus()) {
            CommonUtils.setBatteryLevel();
            CommonUtils.setWifiLevel();
        }
        CommonUtils.setEdgeStatus();
        CommonUtils.setServiceProvider();
        CommonUtils.setSystemtTimeZone();
        CommonUtils.setDeviceInfoJSON(new DeviceInfoJson().getDeviceInfoJSON());
    }

    //start session will start all receivers and it will forms session-in details into json
    //and adds to Persistence
    private static void startSession() throws Exception {

        // Failures are caught and printed here, so despite the throws clause a failing session
        // start never reaches the lifecycle callbacks.
        try {

            if (CommonUtils.getJAnalyticsSettings().getBatteryAndWifiTrackingStatus()) {
                registerAllReceivers();
            }

            // In this file formJSON codes are 1 for session in, 0 for session out, 3 for events, 4
            // for screens and 6 for API records; the session code matches the sessionid given to
            // triggers.
            final JSONObject sessionInJson = new JSONConstructor().formJSON(1);
            CommonUtils.printLog(sessionInJson.toString());

            JAnalyticsPersistence persist = JAnalyticsPersistence.getInstance();

            // When session tracking is on, the id returned by persistence identifies the stored
            // session-in row; otherwise the marker is used and nothing is stored.
            final String insertId = CommonUtils.getJAnalyticsSettings().getSessionTrackingStatus()
                    ? persist.addOfflineSessions(sessionInJson.toString(), CommonUtils.getDeviceInfoJSON().toString() ,CommonUtils.getDeviceChangeState())
                    : SESSIONS_NOT_TRACKED;

            //trigger session to send data to server if possible
            RegisterDevice.registerDevicetoJproxy(CommonUtils.getCurrentContext(), new RegisterDeviceListener() {
                @Override
                public boolean onRegisterSuccess(String success) {

                    CommonUtils.printLog("JProxy Registration Complete");

                    if (CommonUtils.getJAnalyticsSettings().getInAppSyncStatus()) {
                        syncTimer = new Timer();

                        // The start offset and the repeat interval come from LocalSettings in
                        // milliseconds, as Timer expects. The timer repeats until stopSession
                        // cancels it.
                        syncTimer.scheduleAtFixedRate(new SyncTimerTask(), LocalSettings.getTimerStartOffset(CommonUtils.getCurrentContext()), LocalSettings.getTimerInterval(CommonUtils.getCurrentContext()));
                    }
                    if (CommonUtils.getJAnalyticsSettings().getSessionTrackingStatus()) {
                        triggers(1, sessionInJson, insertId);
                    }
                    return false;
                }

                @Override
                public void onRegisterFailed(String error) {

                    CommonUtils.printLog(error);

                    if (CommonUtils.getJAnalyticsSettings().getSessionTrackingStatus()) {
                        triggers(1, sessionInJson, insertId);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //stop session will stop and unregister all receivers and it will forms session-out details into json
    //and adds to Persistence
    private static void stopSession() throws Exception {
        // cancel stops further runs and purge clears the cancelled tasks from the timer's queue.
        if (syncTimer != null) {
            syncTimer.cancel();
            syncTimer.purge();
        }
        if (CommonUtils.getJAnalyticsSettings().getBatteryAndWifiTrackingStatus()) {
            unRegisterAllReceivers();
        }
        // The session-out record is stored first, and only then offered for sending, so it stays
        // in persistence even if it cannot be sent now.
        if (CommonUtils.getJAnalyticsSettings().getSessionTrackingStatus()) {

            JAnalyticsPersistence persist = JAnalyticsPersistence.getInstance();
            final JSONObject sessionOutJson = new JSONConstructor().formJSON(0);
            CommonUtils.printLog("Session out: " + sessionOutJson.toString());
            String insertId = persist.addOfflineSessions(sessionOutJson.toString() , CommonUtils.getDeviceInfoJSON().toString() ,CommonUtils.getDeviceChangeState());
            CommonUtils.printLog("DeviceState: "+CommonUtils.getDeviceChangeState());
            //trigger session to send data to server if possible
            triggers(0, sessionOutJson, insertId);
        } else {
            // Even without session tracking, triggerSessionOut still runs so that pending events,
            // API records and screens are moved into persistence. The null JSON and the marker
            // skip the network send.
            triggers(0, null, SESSIONS_NOT_TRACKED);
        }
    }

    /**
     * Three guards must all pass: network available, a device id present and session tracking
     * enabled. Otherwise nothing is sent, and the record stored by startSession stays in
     * persistence.
     */
    private static void triggerSessionIn(JSONObject sessionJson, String insertId) throws Exception {
        if (CommonUtils.isNetAvailable()) {
            if (CommonUtils.getJproxyDeviceId() != null) {
                if (CommonUtils.getJAnalyticsSettings().getSessionTrackingStatus()) {
                    JSONObject reqBodyJsonObj = new SessionJson().addDeviceInfoWithSession(sessionJson);
                    // Built from the proxy base URL, the API path, the app name, the trimmed
                    // device id and the app mode.
                    String url = Constants.getJproxyUrl(CommonUtils.getCurrentContext()) + "api/jproxy/janalytic/addsessions?appname=" + CommonUtils.getAppName() + "&deviceID=" + CommonUtils.getJproxyDeviceId().trim() + "&mode=" + CommonUtils.getAppMode();
                    CommonUtils.printLog(url);

                    // The auth token is used only when one exists and the stored registration
                    // value is 2. In every other case the API token is appended instead.
                    if (CommonUtils.getAuthToken() != null && LocalSettings.getUserRegistration(CommonUtils.getCurrentContext()) == 2) {
                        url += "&authtoken=" + CommonUtils.getAuthToken();
                    } else {
                        url += "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                    }

                    //Intent to process JAnalyticService
                    Intent intent = new Intent(CommonUtils.getCurrentContext(), JAnalyticService.class);
                    intent.putExtra("url", url);
                    intent.putExtra("jsonbody", reqBodyJsonObj.toString());
                    intent.putExtra("primaryData", "session");
                    intent.putExtra("insertid", insertId);
                    CommonUtils.getCurrentContext().startService(intent);
                }
            }
        }
    }

    /**
     * First moves in-memory events, API records and screens into persistence under the current
     * session-in time, then tries to send the session-out record.
     */
    private static void triggerSessionOut(JSONObject sessionJson, String insertId) throws Exception {
        String sessionInTime = CommonUtils.getCurrentSessionInTime();

        JAnalyticsPersistence persist = JAnalyticsPersistence.getInstance();
        JSONObject jObj;

        // If Events array is not empty, Add events to persitence
        if (!JAnalyticsEvents.eventsArray.isNull(0)) {
            jObj = new JSONConstructor().formJSON(3);
            CommonUtils.printLog(jObj.toString());
            persist.addEvent(jObj.toString(), sessionInTime);
            JAnalyticsEvents.eventsArray = new JSONArray();
        } else {
            CommonUtils.printLog("no Events");
        }

        // If API's array is not empty, Add API's to persitence
        if (!JAnalyticsApiTracker.apiTrackArray.isNull(0)) {
            // Same pattern as for events: store the API records as one JSON record, then reset the
            // array.
            jObj = new JSONConstructor().formJSON(6);
            persist.addAPI(jObj.toString(), sessionInTime);
            JAnalyticsApiTracker.apiTrackArray = new JSONArray();
        } else {
            CommonUtils.printLog("no apis");
        }

        // If Screens array is not empty, Add Screens to persitence
        if (!JAnalyticsScreenTracker.screensArray.isNull(0)) {
            // Screens are flushed the same way and the screens array is reset.
            jObj = new JSONConstructor().formJSON(4);
            CommonUtils.printLog(jObj.toString());
            persist.addScreens(jObj.toString(), sessionInTime);
            JAnalyticsScreenTracker.screensArray = new JSONArray();
        } else {
            CommonUtils.printLog("no Screens");
        }
        if (CommonUtils.isNetAvailable()) {
            if (CommonUtils.getJproxyDeviceId() != null) {
                // The send is skipped when isNewDeviceInfoRegistered is true, when the JSON is
                // null, or when the insert id is the untracked marker.
                if(!CommonUtils.isNewDeviceInfoRegistered()) {
                    if (sessionJson != null) {
                        if (!insertId.equals(SESSIONS_NOT_TRACKED)) {

                            JSONObject reqBodyJsonObj = new SessionJson().addDeviceInfoWithSession(sessionJson);
                            String url = Constants.getJproxyUrl(CommonUtils.getCurrentContext()) + "api/jproxy/janalytic/addsessions?appname=" + CommonUtils.getAppName() + "&deviceID=" + CommonUtils.getJproxyDeviceId().trim() + "&mode=" + CommonUtils.getAppMode();
                            CommonUtils.printLog(url);

                            // Token choice is the same as in triggerSessionIn: the auth token only
                            // with registration value 2, otherwise the API token.
                            if (CommonUtils.getAuthToken() != null && LocalSettings.getUserRegistration(CommonUtils.getCurrentContext()) == 2) {
                                url += "&authtoken=" + CommonUtils.getAuthToken();
                            } else {
                                url += "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                            }

                            //Intent to process JAnalyticService
                            Intent intent = new Intent(CommonUtils.getCurrentContext(), JAnalyticService.class);
                            intent.putExtra("url", url);
                            intent.putExtra("jsonbody", reqBodyJsonObj.toString());
                            intent.putExtra("primaryData", "session");
                            intent.putExtra("insertid", insertId);
                            CommonUtils.getCurrentContext().startService(intent);
                        }
                    }
                }
            }
        }
    }


    //when trigger is called it process other details associated with session and it will
    //append this data to the server.
    static void triggers(int sessionid, JSONObject sessionJson, String insertId) {
        // A sessionid of 1 sends the session-in record and 0 handles session out; any other value
        // does nothing. Exceptions are caught here, so callers never see them.
        try {
            if (sessionid == 1) {
                triggerSessionIn(sessionJson, insertId);
            } else if (sessionid == 0) {
                triggerSessionOut(sessionJson, insertId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the default accelerometer and builds a new ShakeDetector whose shake callback opens
     * the report options dialog.
     */
    private static void shakeDetectorInitialization() {
        mSensorManager = (SensorManager) CommonUtils.getCurrentContext().getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {

                CommonUtils.printLog("shaked");
                showDialog();

            }
        });
    }


    /**
     * Captures the current activity's root view, saves it as a JPEG at quality 100 under the files
     * folder (for example bug_reporter/bugreport_screenshot_<millis>.jpg), and opens
     * ShakeForFeedbackActivity with a content URI for that image.
     */
    private static void openBugReport() {
        getDisplaySize();

        Bitmap bitmap;

        String folder = CommonUtils.getCurrentContext().getFilesDir().toString() + FOLDER_FOR_FILES;
        File folderFile = new File(folder);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        String bitmapPath = folder + FILENAME + "_" + System.currentTimeMillis() + ".jpg";


        final View v1 = CommonUtils.getCurrentActivity().getWindow().getDecorView().getRootView();


        v1.setDrawingCacheEnabled(true);
        // The cache bitmap is copied before the drawing cache is disabled, because disabling it
        // can release the cached bitmap.
        bitmap = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);

        File imagePath = new File(bitmapPath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The stream is flushed before the file is decoded and handed on, so the later readers
            // see the complete image.
            fos.flush();

            screen=   BitmapFactory.decodeFile(imagePath.getAbsolutePath());

            Intent intent = new Intent(CommonUtils.getCurrentActivity(), ShakeForFeedbackActivity.class);
            intent.putExtra("imageuri", CommonUtils.getImageContentUri(CommonUtils.getCurrentContext(), imagePath).toString());
            CommonUtils.getCurrentActivity().startActivity(intent);


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {

            // The stream is closed in finally, so the file handle is released whether or not the
            // write or the activity launch failed.
            try {
                if (fos != null) fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static Bitmap loadBitmapFromView(View v) {


        // Uses displayWidth and displayHeight, so getDisplaySize must have run first; otherwise
        // both are 0. The view is laid out at full display size and drawn onto the new ARGB_8888
        // bitmap.
        Bitmap b = Bitmap.createBitmap((int) displayWidth, (int) displayHeight, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);
        v.layout(0, 0, (int) displayWidth, (int) displayHeight);
        v.draw(c);

        return b;

    }


    private static void getDisplaySize() {
        // The size comes from the display metrics of the current context's resources, in pixels.
        DisplayMetrics metrics = CommonUtils.getCurrentContext().getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;

    }

    private static void showDialog() {

       try {

           // A dialog that is already showing is dismissed first, so repeated shakes or
           // screenshots do not stack dialogs on top of each other.
           if (dialog != null && dialog.isShowing()) {
               dialog.dismiss();
           }
           dialog = new Dialog(CommonUtils.getCurrentActivity(), R.style.ThemeWithCorners);
           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           dialog.setContentView(R.layout.report_options_dialog);

           //setting dialog width
           // Get width of the display
           DisplayMetrics displayMetrics = CommonUtils.getCurrentActivity().getResources().getDisplayMetrics();
           int windowWidth = displayMetrics.widthPixels;
           // Integer maths: with a 1080 px wide screen, 6 * 1080 / 7 = 6480 / 7 = 925 px wide, and
           // the height wraps its content.
           dialog.getWindow().setLayout(6 * windowWidth / 7, ViewGroup.LayoutParams.WRAP_CONTENT);

           TextView title = (TextView) dialog.findViewById(R.id.title_txt);
           title.setText(CommonUtils.getJAnalyticsSettings().getDialogHeader());
           TextView feedbck = (TextView) dialog.findViewById(R.id.feedback_txt);
           TextView bug_report = (TextView) dialog.findViewById(R.id.bug_txt);
           feedbck.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   // Each option dismisses this dialog before opening the next screen, because
                   // openFeedback reuses the same static dialog field.
                   dialog.dismiss();
                   openFeedback();
               }
           });
           bug_report.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   dialog.dismiss();
                   openBugReport();
               }
           });
           dialog.show();

       } catch (Exception e) {
           e.printStackTrace();
       }


    }

    @SuppressLint("ClickableViewAccessibility")
    private static void openFeedback() {

        // Reuses the shared dialog field and fills the whole window, so showDialog can dismiss the
        // feedback dialog if a shake arrives while it is open.
        dialog = new Dialog(CommonUtils.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.feedback_dialog);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        final ScrollView sv = (ScrollView) dialog.findViewById(R.id.sv_feedback_text);
        sv.setVisibility(View.VISIBLE);
        final EditText mFeedback_et = (EditText) dialog.findViewById(R.id.et_feedback);

        mFeedback_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // When the text field gains focus, the soft keyboard is forced to stay
                    // visible.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        final Button b_send = (Button) dialog.findViewById(R.id.b_feedback_send);
        b_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mFeedback_et.getText() != null) {

                    try {
                        String feedbackMessage = mFeedback_et.getText().toString();
                        // A blank or whitespace-only message closes the dialog without sending
                        // anything. In both branches the keyboard is hidden first, using the send
                        // button's window token.
                        if (feedbackMessage != null && !feedbackMessage.trim().isEmpty()) {


                            // The screen name and the report text are URL-encoded. The API token
                            // is always included, and the auth token is added only when the
                            // registration value is 2.
                            String url = Constants.getJproxyUrl(CommonUtils.getCurrentContext()) + "api/jproxy/feedback?deviceID=" + CommonUtils.getJproxyDeviceId() + "&screenName=" + CommonUtils.encodeUrl(CommonUtils.getCurrentActivity().getClass().getCanonicalName()) + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext()) + "&report=" + CommonUtils.encodeUrl(feedbackMessage);

                            if (CommonUtils.getAuthToken() != null && LocalSettings.getUserRegistration(CommonUtils.getCurrentContext()) == 2) {
                                url += "&authtoken=" + CommonUtils.getAuthToken();
                            }

                            HelperAsyncTask helperAsyncTask = new HelperAsyncTask(true, url) {
                            };
                            // The request runs in HelperAsyncTask, off the click handler, and the
                            // dialog closes without waiting for the result.
                            helperAsyncTask.execute();

                            InputMethodManager imm = (InputMethodManager) CommonUtils.getCurrentContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            dialog.dismiss();

                        } else {

                            InputMethodManager imm = (InputMethodManager) CommonUtils.getCurrentContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        dialog.show();
    }

    private static void detectScreenShotCapture() {
        // The path is the Screenshots folder inside DCIM on external storage, and only CREATE
        // events are watched.
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Screenshots";
        CommonUtils.printLog("DCIMpath" + path);
        dcimPathFileObserver = new FileObserver(path, FileObserver.CREATE) {// set up a file observer to watch this directory on sd card
            @Override
            public void onEvent(final int event, final String file) {
                CommonUtils.printLog("Screenshotpath" + event + " " + file);
                // FileObserver delivers events on its own thread, so showing the dialog is posted
                // to the current activity's UI thread.
                CommonUtils.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       dcimPathFileObserver.startWatching();
                        showDialog();


                    }
                });
            }
        };
        // Watching starts right away from init. The lifecycle callbacks later stop it in the
        // background and start it again on return.
        dcimPathFileObserver.startWatching();
    }

}
