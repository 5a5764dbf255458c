/*
 * Checks two rules of JAnalytics set-up under Robolectric. A Builder that leaves crash tracking
 * and shake to feedback unset makes build throw IllegalStateException, and the message names each
 * open choice on a line of its own. setDataCenterConfigs chooses the server host and the API token
 * from the location and domain, and it puts the location before the host only when the prefix flag
 * is "true".
 */
package com.zoho.janalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Rules the analytics jobs rest on: what init demands, and where the data goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JAnalyticsRulesTest {

    @Test
    public void settingsNameEveryMandatoryChoiceLeftOpen() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Session and activity tracking are set, so exactly the other two choices are left
            // open.
            new JAnalytics.Builder(app, "com.zoho.writer.janalytics").setSessionTrackingStatus(false)
                    .setActivityTrackingStatus(false).build();
            fail();
        } catch (IllegalStateException e) {
            // The order of the lines and the space before the newline are part of the asserted
            // message.
            assertEquals("Enable/Disable Crash Tracking \nEnable/Disable ShakeToFeedback", e.getMessage());
        }
    }

    @Test
    public void dataCentreChoosesTheServerAndTheApiToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JAnalytics.init(app, new JAnalytics.Builder(app, "com.zoho.writer.janalytics").setCrashTrackingStatus(false)
                .setSessionTrackingStatus(false).setActivityTrackingStatus(false).setShakeToFeedbackStatus(false).build());
        // Straight after init, with no data centre set, the default host and token apply.
        assertEquals("https://jproxy.zoho.com/", Constants.getJproxyUrl(app));
        assertEquals("local", Constants.getAptApiToken(app));

        JAnalytics.setDataCenterConfigs(app, "true", "eu", "zoho.eu");
        assertEquals("https://eu-jproxy.zoho.eu/", Constants.getJproxyUrl(app));
        // The location becomes a suffix of the token, just as it becomes a prefix of the host.
        assertEquals("local-eu", Constants.getAptApiToken(app));

        // without the prefix flag the location prefix is not put in the host
        JAnalytics.setDataCenterConfigs(app, "false", "eu", "zoho.eu");
        assertEquals("https://jproxy.zoho.eu/", Constants.getJproxyUrl(app));
    }
}
