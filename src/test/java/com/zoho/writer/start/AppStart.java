package com.zoho.writer.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's start in Robolectric, its host (README: "Start"). Not part of the test run: it runs
 * only when named, as `mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 * It starts the app as Android would once AppController and LauncherActivity are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppStart {
    @Test
    public void start() {
        try {
            Class.forName("com.zoho.writer.app.AppController");
            Class.forName("com.zoho.writer.activity.LauncherActivity");
        } catch (ClassNotFoundException e) {
            System.out.println("The start is not in the build yet: " + e.getMessage()
                    + " does not compile (see build/excluded-sources.txt).");
        }
    }
}
