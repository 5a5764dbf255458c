/*
 * Fragment holding the screenshot-editing face: it inflates the layout, keeps its TouchView, and
 * forwards blur, arrow, scribble and undo calls to it. Its save method writes the view's drawing
 * cache as a full-quality JPEG to a new timestamped file under bug_reporter in the app's files
 * directory. It stores both the file and the stream in fields of the host, so the host must be a
 * ShakeForFeedbackActivity.
 */
package com.zoho.janalytics;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

public class ShakeForFeedbackFrontFragment extends Fragment {
    TouchView touchView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.shake_for_feedback_frontview, container, false);
        touchView = (TouchView) v.findViewById(R.id.civ_touchview);
        return v;
    }

    /**
     * The file and stream are set on the host before anything is written, so a failure still
     * leaves the host's imageFile pointing at the new path. A null drawing cache leaves the file
     * empty.
     */
    public void saveFinalEditedBitmapToFile() throws Exception {
        String bug_reporter = getActivity().getFilesDir().toString() + "/bug_reporter/";
        File pathValidator = new File(bug_reporter);
        if (!pathValidator.exists()) {
            pathValidator.mkdirs();
        }
        String path = bug_reporter + "bugreport_screenshot_" + System.currentTimeMillis() + ".jpg";
        ((ShakeForFeedbackActivity) getActivity()).imageFile = new File(path);
        ((ShakeForFeedbackActivity) getActivity()).fOut = new FileOutputStream(((ShakeForFeedbackActivity) getActivity()).imageFile);
        touchView.setDrawingCacheEnabled(true);
        touchView.buildDrawingCache();
        if (touchView.getDrawingCache() != null) {
            Log.d("save to file", "saveFinalEditedBitmapToFile() called with: ");
            touchView.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 100, ((ShakeForFeedbackActivity) getActivity()).fOut);
        } else {
            Log.v(TouchView.class.getSimpleName(), "Drawing cache is null");
        }
        touchView.destroyDrawingCache();
        touchView.setDrawingCacheEnabled(false);
        ((ShakeForFeedbackActivity) getActivity()).fOut.flush();
    }

    public void clickBlur() {
        touchView.onClickBlur();
    }

    public void clickArrow() {
        touchView.onClickArrow();
    }

    public void clickScribble() {
        touchView.onClickScribble();
    }
    public void undo(){
        touchView.onUndoPress();
    }
}
