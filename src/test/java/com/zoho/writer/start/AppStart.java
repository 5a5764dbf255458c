package com.zoho.writer.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zoho.writer.host.AppHostRunner;
import com.zoho.writer.server.WriterServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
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

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in Robolectric, its host (README: "Start"). Not part of the test run: it runs
 * only when named, as `mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 * As Android would: the manifest's Application (AppController) is created, LauncherActivity is
 * launched with ACTION_MAIN and followed to the screen it opens (the tour or the dashboard), whose
 * view tree is printed and drawn to target/start-screen.png. The app's services are the Writer
 * server stand-in on this machine; the host is AppHostRunner. While AppController or LauncherActivity is not in the build,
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
        // the app's services (the Writer server stand-in); the device's keystore, the runtime's crash
        // handler and the manifest's providers come with the host (AppHostRunner)
        WriterServer server = WriterServer.Companion.start();
        try {
            Result result = JUnitCore.runClasses(Launch.class);
            for (Failure failure : result.getFailures()) {
                throw new AssertionError("The start failed: " + failure.getMessage(), failure.getException());
            }
        } finally {
            server.stop();
        }
    }

    /** The start itself: the Application is the manifest's, as Android creates it. */
    @RunWith(AppHostRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, LAUNCHER);
            Activity launcher = Robolectric.buildActivity(activityClass(LAUNCHER), main).setup().get();
            Intent next = null;
            long deadline = System.currentTimeMillis() + 30_000;
            while (next == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(app).getNextStartedActivity();
                if (next == null) Thread.sleep(50);
            }
            if (next == null) {
                throw new AssertionError("LauncherActivity opened no screen within 30 s (finishing: "
                        + launcher.isFinishing() + ")");
            }
            String screenName = next.getComponent().getClassName();
            System.out.println("LauncherActivity opened " + screenName);
            Activity screen = Robolectric.buildActivity(activityClass(screenName), next).setup().get();
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View root = screen.getWindow().getDecorView();
            StringBuilder tree = new StringBuilder();
            describe(root, "", tree);
            System.out.println("View tree of " + screenName + ":\n" + tree);
            File png = new File("target/start-screen.png");
            draw(root, png);
            System.out.println("Screen drawn to " + png.getAbsolutePath());
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
            return (Class<? extends Activity>) Class.forName(name);
        }

        private static void describe(View view, String indent, StringBuilder out) {
            out.append(indent).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (Resources.NotFoundException e) {
                    out.append(" #").append(view.getId());
                }
            }
            if (view.getVisibility() != View.VISIBLE) {
                out.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            out.append('\n');
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    describe(group.getChildAt(i), indent + "  ", out);
                }
            }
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
