/*
 * Captures an activity's visible windows into one ARGB bitmap, which callers get back or save as a
 * PNG file. It reads the window manager's private root-view and layout-param lists by reflection
 * and pairs each visible root view with its params and on-screen frame. It then shifts all frames
 * so the top-left-most edges sit at zero and moves each dialog after its parent activity window.
 * The roots are drawn in list order onto a bitmap just large enough to cover them, on the main
 * thread either directly or by posting and blocking. Failures are logged and rethrown as
 * UnableToTakeScreenshotException.
 */
package com.zoho.writer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.zoho.writer.zutils.ZWLogger;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class ScreenshotHelper {

  private static final String TAG = "ScreenShotHelper";

  /**
   * Unlike takeScreenshotBitmap, this path does not check FLAG_SECURE before capturing.
   */
  public static void takeScreenshot(Activity activity, final File toFile) {
    if (activity == null) {
      throw new IllegalArgumentException("Parameter activity cannot be null.");
    }
    if (toFile == null) {
      throw new IllegalArgumentException("Parameter toFile cannot be null.");
    }

    // Starts as null so the finally block recycles only a bitmap that was actually created.
    Bitmap screenshotBitmap = null;
    try {
      screenshotBitmap = takeBitmapUnchecked(activity);
      writeBitmap(screenshotBitmap, toFile);
    } catch (Exception exc) {
      final String message = "Unable to take screenshot to file " + toFile.getAbsolutePath() + " of activity " + activity.getClass().getName();
      ZWLogger.INSTANCE.e(exc, TAG, message);
      throw new UnableToTakeScreenshotException(message, exc);
    } finally {
      // The bitmap is only needed for the write, so its pixel memory is released on success and on
      // failure alike.
      if (screenshotBitmap != null)
        screenshotBitmap.recycle();
    }

    ZWLogger.INSTANCE.d("Screenshot captured to " + toFile.getAbsolutePath());
  }

  public static Bitmap takeScreenshotBitmap(Activity activity) {
    if (activity == null) {
      throw new IllegalArgumentException("Parameter activity cannot be null.");
    }

    // A secure window is not captured; the result is an all-black bitmap the size of the decor
    // view.
    if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0) {

      final View decorView = activity.getWindow().getDecorView();
      final Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(Color.BLACK);

      return bitmap;
    }

    try {
      return takeBitmapUnchecked(activity);
    } catch (Exception exc) {
      final String message = "Unable to take screenshot to bitmap of activity " + activity.getClass().getName();
      ZWLogger.INSTANCE.e(exc, TAG, message);
      throw new UnableToTakeScreenshotException(message, exc);
    }
  }

  private static Bitmap takeBitmapUnchecked(final Activity activity) throws InterruptedException {

    final List<ViewRootInfo> viewRoots = getRootViews(activity);

    // An empty list means no shown roots were found, so there is nothing to size or draw.
    if (viewRoots.isEmpty()) {
      throw new UnableToTakeScreenshotException("Unable to capture any view data in " + activity);
    }

    // Frames are already shifted to start at zero, so the largest right and bottom edges give the
    // covering size; the list is non-empty, so both minimums are replaced.
    int width = Integer.MIN_VALUE;
    int height = Integer.MIN_VALUE;
    for (final ViewRootInfo viewRootInfo : viewRoots) {
      if (viewRootInfo.winFrame.right > width)
        width = viewRootInfo.winFrame.right;
      if (viewRootInfo.winFrame.bottom > height)
        height = viewRootInfo.winFrame.bottom;
    }

    final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

    // Views must be drawn on the main thread, so other threads hand the drawing over and wait.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      drawRootsToBitmap(viewRoots, bitmap);
    } else {
      drawRootsToBitmapOtherThread(activity, viewRoots, bitmap);
    }

    return bitmap;
  }

  private static void drawRootsToBitmapOtherThread(final Activity activity, final List<ViewRootInfo> viewRoots,
      final Bitmap bitmap) throws InterruptedException {

    // Carries a failure from the UI-thread runnable back to the waiting caller.
    final AtomicReference<Exception> errorInMainThread = new AtomicReference<>();

    final CountDownLatch latch = new CountDownLatch(1);
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        try {
          drawRootsToBitmap(viewRoots, bitmap);
        } catch (Exception exc) {
          errorInMainThread.set(exc);
        } finally {
          latch.countDown();
        }
      }
    });

    // Blocks until the runnable ends; countDown sits in finally, so a draw failure still releases
    // the wait.
    latch.await();

    final Exception occurredException = errorInMainThread.get();
    if (occurredException != null) {
      throw new UnableToTakeScreenshotException(occurredException);
    }
  }

  private static void drawRootsToBitmap(List<ViewRootInfo> viewRoots, Bitmap bitmap) {
    for (final ViewRootInfo viewRootInfo : viewRoots)
      drawRootToBitmap(viewRootInfo, bitmap);
  }

  private static void drawRootToBitmap(ViewRootInfo config, Bitmap bitmap) {
    // A dim-behind window darkens everything drawn before it, because roots are painted in list
    // order.
    if ((config.layoutParams.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
      final Canvas dimCanvas = new Canvas(bitmap);
      // Alpha is dimAmount scaled to 0–255, so a dimAmount of 0.6 gives 153.
      dimCanvas.drawARGB((int) (config.layoutParams.dimAmount * 255f), 0, 0, 0);
    }
    final Canvas canvas = new Canvas(bitmap);
    // Moves the canvas origin to the window's shifted frame so the view paints at its screen
    // position.
    canvas.translate(config.winFrame.left, config.winFrame.top);
    config.view.draw(canvas);
  }

  private static void writeBitmap(Bitmap screenshotBitmap, File toFile) throws IOException {
    BufferedOutputStream fileStream = null;
    try {
      fileStream = new BufferedOutputStream(new FileOutputStream(toFile));
      // PNG is lossless, so the quality argument of 100 has no effect on the output.
      screenshotBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileStream);
      // Closing inside the try lets a flush failure surface as IOException; closeQuietly covers
      // paths that fail earlier.
      fileStream.close();
    } finally {
      closeQuietly(fileStream);
    }
  }

  private static void closeQuietly(final Closeable closable) {
    if (closable != null) {
      try {
        closable.close();
      } catch (IOException ignored) {
      }
    }
  }

  static List<ViewRootInfo> getRootViews(Activity activity) {
    final Object globalWindowManager = getFieldValue("mGlobal", activity.getWindowManager());
    final Object rootObjects = getFieldValue("mRoots", globalWindowManager);
    final Object rootLayoutParams = getFieldValue("mParams", globalWindowManager);
    // mRoots and mParams are read as parallel lists; the same index is assumed to describe the
    // same window.
    final Object[] rootObjects1 = ((List<?>) rootObjects).toArray();
    WindowManager.LayoutParams[] layoutParamField = ((List<WindowManager.LayoutParams>) rootLayoutParams).toArray(new WindowManager.LayoutParams[((List<WindowManager.LayoutParams>) rootLayoutParams).size()]);
    final List<ViewRootInfo> rootViews1 = viewRootData(rootObjects1, layoutParamField);

    if (rootViews1.isEmpty())
      return Collections.<ViewRootInfo>emptyList();

    offsetRootsTopLeft(rootViews1);
    ensureDialogsAreAfterItsParentActivities(rootViews1);

    return rootViews1;
  }

  private static List<ViewRootInfo> viewRootData(final Object[] rootObjects, final WindowManager.LayoutParams[] rootLayoutParams) {
    final List<ViewRootInfo> rootViews = new ArrayList<ViewRootInfo>();

    // Index i ties each root object to rootLayoutParams[i], so skipped roots never shift that
    // pairing.
    for (int i = 0; i < rootObjects.length; ++i) {
      final View view = (View) getFieldValue("mView", rootObjects[i]);

      if (view == null) {
        ZWLogger.INSTANCE.e(new Exception("null View stored as root in Global window manager, skipping"), TAG, "");
        continue;
      }

      // Hidden roots are left out, so they do not affect the bitmap size or the drawing.
      if (!view.isShown())
        continue;

      final int[] location = new int[2];
      view.getLocationOnScreen(location);

      // For a 1080x1920 root whose screen location is (0, 63), the frame is (0, 63, 1080, 1983).
      final Rect winFrame = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());

      rootViews.add(new ViewRootInfo(view, winFrame, rootLayoutParams[i]));
    }

    return rootViews;
  }

  /**
   * Subtracts the smallest left and top across all frames; frames at tops 63 and 300 with left 0
   * become tops 0 and 237.
   */
  private static void offsetRootsTopLeft(List<ViewRootInfo> viewRoots) {
    int topLeft = Integer.MAX_VALUE;
    int leftMost = Integer.MAX_VALUE;
    for (final ViewRootInfo viewRoot : viewRoots) {
      if (viewRoot.winFrame.top < topLeft)
        topLeft = viewRoot.winFrame.top;
      if (viewRoot.winFrame.left < leftMost)
        leftMost = viewRoot.winFrame.left;
    }

    for (final ViewRootInfo viewRoot : viewRoots)
      viewRoot.winFrame.offset(-leftMost, -topLeft);
  }

  /**
   * Drawing order follows list order, so a parent activity listed after its dialog would paint
   * over it; the matching activity is moved in front. For [dialog D, activity A] sharing a token
   * the list becomes [A, D].
   */
  private static void ensureDialogsAreAfterItsParentActivities(List<ViewRootInfo> viewRoots) {
    if (viewRoots.size() <= 1)
      return;

    for (int i = 0; i < viewRoots.size() - 1; ++i) {
      final ViewRootInfo currentRoot = viewRoots.get(i);
      if (currentRoot.isDialogType()) {
        final IBinder dialogToken = currentRoot.getWindowToken();
        // A dialog with no token ends the whole reordering, leaving the remaining entries as they
        // are.
        if (dialogToken == null)
          return;

        for (int j = i + 1; j < viewRoots.size(); ++j) {
          final ViewRootInfo possibleParentRoot = viewRoots.get(j);
          if (!possibleParentRoot.isActivityType())
            continue;

          // Tokens are compared by reference, since the parent and its dialog carry the same token
          // object.
          if (possibleParentRoot.getWindowToken() == dialogToken) {
            viewRoots.remove(possibleParentRoot);
            // Inserting at i pushes the dialog to i+1; on its next pass the parent is already
            // earlier, so the inner search finds no match.
            viewRoots.add(i, possibleParentRoot);
            break;
          }
        }
      }
    }
  }

  private static Object getFieldValue(String fieldName, Object sourceObject) {
    try {
      return getFieldValueUnchecked(fieldName, sourceObject);
    } catch (Exception exc) {
      throw new UnableToTakeScreenshotException(exc);
    }
  }

  private static Object getFieldValueUnchecked(String fieldName, Object sourceObject) throws NoSuchFieldException, IllegalAccessException {
    final Field field = findField(fieldName, sourceObject.getClass());
    field.setAccessible(true);
    return field.get(sourceObject);
  }

  static Field findField(String name, Class clazz) throws NoSuchFieldException {

    // Walks up from the runtime class and stops before Object, returning the first declared field
    // with that name, private ones included.
    for (Class currentClass = clazz; currentClass != Object.class; currentClass = currentClass.getSuperclass()) {
      for (Field field : currentClass.getDeclaredFields()) {
        if (name.equals(field.getName())) {
          return field;
        }
      }
    }

    throw new NoSuchFieldException("Field " + name + " not found for class " + clazz);
  }

  private ScreenshotHelper() {
  }

  /**
   * winFrame is final but mutable; offsetRootsTopLeft shifts it in place after creation.
   */
  static class ViewRootInfo {
    final View view;
    private final Rect winFrame;
    private final WindowManager.LayoutParams layoutParams;

    ViewRootInfo(View view, Rect winFrame, WindowManager.LayoutParams layoutParams) {
      this.view = view;
      this.winFrame = winFrame;
      this.layoutParams = layoutParams;
    }

    /**
     * TYPE_APPLICATION windows are treated as dialogs and TYPE_BASE_APPLICATION windows as
     * activities for the reordering.
     */
    boolean isDialogType() {
      return this.layoutParams.type == WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    boolean isActivityType() {
      return this.layoutParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
    }

    IBinder getWindowToken() {
      return this.layoutParams.token;
    }

    Context context() {
      return this.view.getContext();
    }
  }

  public static class UnableToTakeScreenshotException extends RuntimeException {
    private UnableToTakeScreenshotException(String detailMessage) {
      super(detailMessage);
    }

    private UnableToTakeScreenshotException(String detailMessage, Exception exception) {
      super(detailMessage, extractException(exception));
    }

    private UnableToTakeScreenshotException(Exception exc) {
      super(extractException(exc));
    }

    /**
     * Prevents double wrapping: an inner UnableToTakeScreenshotException is replaced by its cause,
     * which is null when it was built from a message only.
     */
    private static Throwable extractException(Exception exc) {
      if (exc instanceof UnableToTakeScreenshotException)
        return exc.getCause();
      else
        return exc;
    }
  }
}
