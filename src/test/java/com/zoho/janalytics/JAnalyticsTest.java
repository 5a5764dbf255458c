/*
 * Drives JAnalytics through an app's life under Robolectric: each test calls JAnalytics.init with
 * a Builder, moves Robolectric activities through their lifecycle, and then reads what the library
 * stored through JAnalyticsPersistence or what reached a local HTTP server. setUp starts that
 * server on a free port, publishes its address in the NetworkCall.SERVER_PROPERTY system property
 * and resets the library's static counters and arrays; tearDown stops the server and clears the
 * property. The server records each request and replies with the current answer, which tests
 * change to make uploads succeed or fail. await polls for up to about five seconds and then drains
 * the main looper.
 */
package com.zoho.janalytics;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * The library's jobs as an app starts them: JAnalytics.init, then activities coming and going.
 * A local server in the test stands for the analytics server ("janalytics.server").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JAnalyticsTest {

    private HttpServer server;
    /**
     * The server's thread appends while the test thread reads, hence a copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the test thread swaps it while the server's thread reads it; the default
     * reply carries a device id and success.
     */
    private volatile String answer = "{\"deviceid\":\"device-1\",\"result\":\"success\"}";

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            // The URI and the body are joined by one space, so tests match the query with
            // startsWith and the body with contains.
            requests.add(exchange.getRequestURI() + " " + body);
            byte[] reply = answer.getBytes(UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            // Closing ends the exchange, which lets the library's read of the reply finish.
            exchange.close();
        });
        server.start();
        System.setProperty(NetworkCall.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // the library's static state outlives a test
        Flags.totalActivityCount = 0;
        Flags.appBackgroundFlag = false;
        JAnalyticsEvents.eventsArray = new JSONArray();
        JAnalyticsScreenTracker.screensArray = new JSONArray();
        RegisterAnalytics.dialog = null;
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(NetworkCall.SERVER_PROPERTY);
    }

    private Application start(boolean shakeToFeedback) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Crash tracking is off, so the default uncaught handler stays untouched; session and
        // activity tracking are on, so sessions and screens get stored; the dialog header is the
        // title the shake test reads.
        JAnalytics.init(app, new JAnalytics.Builder(app, "com.zoho.writer.janalytics")
                .setCrashTrackingStatus(false)
                .setSessionTrackingStatus(true)
                .setActivityTrackingStatus(true)
                .setShakeToFeedbackStatus(shakeToFeedback)
                .setDialogHeader("Tell us")
                .build());
        return app;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 tries, 50 ms apart, about five seconds; it returns without failing on
        // timeout and leaves the asserts to report it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        // Runs what background work posted to the main thread before the asserts look at it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sessionAndEventAreRecordedAndPersisted() throws Exception {
        start(false);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // Read while the activity is shown: the session's start time is the key that events and
        // screens are stored under.
        String sessionIn = CommonUtils.getCurrentSessionInTime();
        JAnalyticsEvents.addEvent("Bold", "editor");
        // Hiding the only activity ends the session, and the test expects events, sessions and
        // screens stored by the time this returns.
        screen.pause().stop();

        JAnalyticsPersistence store = JAnalyticsPersistence.getInstance();
        JSONObject event = new JSONObject(store.getAllEvents().get(sessionIn)).getJSONArray("events").getJSONObject(0);
        assertEquals("Bold", event.getString("event"));
        assertEquals("editor", event.getString("eventgroup"));
        List<SessionPojo> sessions = store.getAllSessions().get(CommonUtils.getDeviceChangeState());
        // Two rows: one for the session start (sessionstate 1) and one for its end (0), the end
        // row repeating the start time.
        assertEquals(2, sessions.size());
        assertEquals(1, new JSONObject(sessions.get(0).getSessionJson()).getInt("sessionstate"));
        JSONObject sessionOut = new JSONObject(sessions.get(1).getSessionJson());
        assertEquals(0, sessionOut.getInt("sessionstate"));
        assertEquals(sessionIn, sessionOut.getString("starttime"));
        JSONObject screenView = new JSONObject(store.getAllScreens().get(sessionIn)).getJSONArray("screens").getJSONObject(0);
        assertEquals(Activity.class.getCanonicalName(), screenView.getString("screenname"));
    }

    @Test
    public void storedDataIsRemovedOnlyOnceTheServerAcceptsIt() throws Exception {
        start(false);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // the session start registers the device
        await(() -> CommonUtils.getJproxyDeviceId() != null);
        assertEquals("device-1", CommonUtils.getJproxyDeviceId());
        // The first request is the device registration, with app name, mode and API token in the
        // query.
        assertTrue(requests.get(0).startsWith("/api/jproxy/uaregdevice?os=android&appname=writer&mode=0&apitoken=local"));
        JAnalyticsEvents.addEvent("Bold");
        screen.pause().stop();
        JAnalyticsPersistence store = JAnalyticsPersistence.getInstance();

        // With a failure reply, stored data must stay in place for a later attempt.
        answer = "{\"result\":\"failure\"}";
        // The asserts follow at once, so this call completes its requests before it returns.
        JAnalytics.flushAllDataFromBackground();
        assertNotNull(store.getAllEvents());
        assertNotNull(store.getAllSessions());

        answer = "{\"result\":\"success\"}";
        JAnalytics.flushAllDataFromBackground();
        // Once the server accepts the upload, each getter returns null rather than an empty map.
        assertNull(store.getAllEvents());
        assertNull(store.getAllSessions());
        assertNull(store.getAllScreens());
        // The space after the token ends the query, so the body with the event follows it.
        assertTrue(requests.stream().anyMatch(r ->
                r.startsWith("/api/jproxy/janalytic/addevent?appname=writer&deviceID=device-1&mode=0&apitoken=local ")
                        && r.contains("\"event\":\"Bold\"")));
    }

    @Test
    public void everyStoredRowOfASessionKeepsItsEvents() throws Exception {
        start(false);
        JAnalyticsPersistence store = JAnalyticsPersistence.getInstance();
        // Two rows under the same key "100"; reading them back must merge their events arrays in
        // insertion order.
        store.addEvent("{\"events\":[{\"event\":\"Bold\"}]}", "100");
        store.addEvent("{\"events\":[{\"event\":\"Italic\"}]}", "100");
        JSONArray events = new JSONObject(store.getAllEvents().get("100")).getJSONArray("events");
        assertEquals("[{\"event\":\"Bold\"},{\"event\":\"Italic\"}]", events.toString());
    }

    /** A phone with an accelerometer starts the library with shake to feedback; returns the accelerometer. */
    private Sensor startWithAccelerometer() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // A shadow accelerometer added to the sensor manager lets the library register its shake
        // listener.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // a device has the folder whose screenshots the library watches
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Screenshots").mkdirs();
        // Shake to feedback is switched on only after the sensor and the folder exist.
        start(true);
        return accelerometer;
    }

    private void shake(Sensor accelerometer) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{30f, 30f, 30f}).build());
    }

    @Test
    public void shakeOpensTheBugReportScreenWhichSendsTheReport() throws Exception {
        Sensor accelerometer = startWithAccelerometer();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();

        shake(accelerometer);
        // The shake opens an options dialog titled with the header given in start.
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("Tell us", ((TextView) options.findViewById(R.id.title_txt)).getText().toString());
        // Choosing the bug option starts ShakeForFeedbackActivity, carrying the screenshot's uri
        // in the imageuri extra.
        options.findViewById(R.id.bug_txt).performClick();

        Intent started = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ShakeForFeedbackActivity.class.getName(), started.getComponent().getClassName());
        // the screenshot stays in the app's own storage, not shared storage other apps can read
        String ownFiles = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        assertTrue(Uri.parse(started.getStringExtra("imageuri")).getPath().startsWith(ownFiles));
        // Built from the recorded intent so that it gets the same extras.
        ShakeForFeedbackActivity report = Robolectric.buildActivity(ShakeForFeedbackActivity.class, started).setup().get();
        assertTrue(report.findViewById(R.id.civ_touchview) instanceof TouchView);
        // At first only the next step shows, and send stays hidden, so ll_next has to be clicked
        // before ll_send.
        assertEquals(View.VISIBLE, report.findViewById(R.id.hellofab).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.ll_send).getVisibility());

        ((EditText) report.findViewById(R.id.et_feedback)).setText("It stops");
        report.findViewById(R.id.ll_next).performClick();
        report.findViewById(R.id.ll_send).performClick();
        await(() -> requests.stream().anyMatch(r -> r.startsWith("/api/jproxy/feedback?")));
        // The report screen closes once the report is sent.
        assertTrue(report.isFinishing());
        // The query carries the text form-encoded, space as +, and the body holds a multipart part
        // named bug.
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/api/jproxy/feedback?deviceID=")
                && r.contains("&report=It+stops") && r.contains("name=\"bug\"")));
        // The screenshot file the activity keeps also lives under the app's files directory.
        assertTrue(ShakeForFeedbackActivity.imageFile.getPath().startsWith(ownFiles));
    }

    @Test
    public void reportWhoseScreenshotCannotBeSavedIsStillSent() throws Exception {
        start(false);
        // a file where the screenshot folder belongs makes the save fail
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "bug_reporter").createNewFile();
        ShakeForFeedbackActivity report = Robolectric.buildActivity(ShakeForFeedbackActivity.class).setup().get();
        ((EditText) report.findViewById(R.id.et_feedback)).setText("It stops");
        report.findViewById(R.id.ll_next).performClick();
        report.findViewById(R.id.ll_send).performClick();
        await(() -> requests.stream().anyMatch(r -> r.startsWith("/api/jproxy/feedback?")));
        // The report still reaches the server, without a screenshot.
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/api/jproxy/feedback?") && r.contains("&report=It+stops")));
    }

    @Test
    public void shakeStillWorksAfterMovingToAnotherScreen() throws Exception {
        Sensor accelerometer = startWithAccelerometer();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The second activity resumes before the first one stops, as on a real screen change, so
        // the shake listener has to survive that overlap.
        first.pause();
        Robolectric.buildActivity(Activity.class).setup();
        first.stop();

        shake(accelerometer);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noSessionIsStoredWhileSessionTrackingIsOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JAnalytics.init(app, new JAnalytics.Builder(app, "com.zoho.writer.janalytics").setCrashTrackingStatus(false)
                .setSessionTrackingStatus(false).setActivityTrackingStatus(true).setShakeToFeedbackStatus(false).build());
        // Shows and hides an activity in full, which would store a session if tracking were on.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        assertNull(JAnalyticsPersistence.getInstance().getAllSessions());
    }

    @Test
    public void endedApiCallIsRecordedOnceWithItsDomain() throws Exception {
        start(false);
        // Reset here because setUp leaves this array alone.
        JAnalyticsApiTracker.apiTrackArray = new JSONArray();
        String call = JAnalyticsApiTracker.startTrackApi("https://writer.zoho.com/api/documents", "GET", "443", "list");
        JAnalyticsApiTracker.endTrackApi(call, 200, null);
        // A second end for the same call must not add another entry.
        JAnalyticsApiTracker.endTrackApi(call, 200, null);
        assertEquals(1, JAnalyticsApiTracker.apiTrackArray.length());
        // The domain keeps scheme and host and drops the path.
        assertEquals("https://writer.zoho.com", JAnalyticsApiTracker.apiTrackArray.getJSONObject(0).getString("domain"));
    }

    @Test
    public void crashIsPersistedWithItsStackTrace() throws Exception {
        // Saved and restored in finally, because the default handler is shared by every thread in
        // the JVM.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new CopyOnWriteArrayList<>();
        // Installed before init, so the library's handler can hand the crash on to this one.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        try {
            Application app = RuntimeEnvironment.getApplication();
            JAnalytics.init(app, new JAnalytics.Builder(app, "com.zoho.writer.janalytics")
                    .setCrashTrackingStatus(true).setSessionTrackingStatus(false)
                    .setActivityTrackingStatus(false).setShakeToFeedbackStatus(false).build());
            IllegalStateException crash = new IllegalStateException("no document");
            // Calls the handler directly instead of throwing, so the test thread keeps running.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            CrashPojo stored = JAnalyticsPersistence.getInstance().getAllCrash().get(0);
            // A throwable records its stack where it was created, which is inside this test
            // method.
            assertTrue(stored.getStackTrace().contains("crashIsPersistedWithItsStackTrace"));
            String message = new JSONObject(stored.getCrashJson()).getJSONObject("crashinfo").getString("message");
            assertTrue(message.contains("exception no document"));
            // The library hands the same throwable on, exactly once, to the handler that was in
            // place before init.
            assertEquals(List.of(crash), handedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
