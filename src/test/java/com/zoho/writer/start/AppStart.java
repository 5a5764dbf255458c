package com.zoho.writer.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zoho.writer.host.AppHost;
import com.zoho.writer.host.AppHostRunner;
import com.zoho.writer.server.WriterServer;
import com.zoho.workdrive.server.WorkDriveServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start in Robolectric, its host (README: "Start"). Not part of the test run: it runs
 * only when named, as `mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 * As Android would: the manifest's Application (AppController) is created, LauncherActivity is
 * launched with ACTION_MAIN and followed to the screen it opens (the tour or the dashboard), whose
 * view tree is printed and drawn to target/start-screen.png. The app's services are the Writer
 * and WorkDrive server stand-ins on this machine; the host is AppHostRunner. While AppController or LauncherActivity is not in the build,
 * it says so and stops.
 */
public class AppStart {
    static final String APPLICATION = "com.zoho.writer.app.AppController";
    static final String LAUNCHER = "com.zoho.writer.activity.LauncherActivity";

    @Test
    public void start() {
        List<String> missing = new ArrayList<>();
        for (String name : new String[] {APPLICATION, LAUNCHER}) {
            try {
                Class.forName(name, false, AppStart.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            System.out.println("The start is not in the build yet: " + String.join(" and ", missing)
                    + " not compiled. From build/excluded-sources.txt:");
            try {
                for (String line : Files.readAllLines(Paths.get("build/excluded-sources.txt"))) {
                    for (String name : missing) {
                        if (line.startsWith("src/main/java/" + name.replace('.', '/') + ".")) {
                            System.out.println("  " + line.replace('\t', ':'));
                        }
                    }
                }
            } catch (IOException e) {
                System.out.println("  (" + e + ")");
            }
            return;
        }
        // the app's services (the Writer server stand-in, and the WorkDrive server stand-in the setting
        // workdrive.baseUrl points the kit at); the device's keystore, the runtime's crash handler
        // and the manifest's providers come with the host (AppHostRunner)
        WriterServer server = WriterServer.Companion.start();
        WorkDriveServer workDrive = AppHost.INSTANCE.startWorkDrive();
        try {
            Result result = JUnitCore.runClasses(Launch.class);
            for (Failure failure : result.getFailures()) {
                throw new AssertionError("The start failed: " + failure.getMessage(), failure.getException());
            }
        } finally {
            server.stop();
            workDrive.stop();
        }
    }

    /** The start itself: the Application is the manifest's, as Android creates it. */
    @RunWith(AppHostRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            Activity screen = AppHost.INSTANCE.launch();
            String screenName = screen.getClass().getName();
            System.out.println("LauncherActivity opened " + screenName);
            AppHost.INSTANCE.settle(1000);
            View root = screen.getWindow().getDecorView();
            System.out.println("View tree of " + screenName + ":\n" + AppHost.INSTANCE.tree(root, "", new StringBuilder()));
            File png = new File("target/start-screen.png");
            draw(root, png);
            System.out.println("Screen drawn to " + png.getAbsolutePath());
        }

        private static void draw(View root, File png) throws Exception {
            int width = root.getWidth() > 0 ? root.getWidth() : 1080;
            int height = root.getHeight() > 0 ? root.getHeight() : 1920;
            if (root.getWidth() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, width, height);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
