/*
 * Lets the user mark up a screenshot and send it with a typed report. onCreate decodes the image
 * named by the "imageuri" extra into two bitmaps, binds the layout's views, and routes taps on the
 * blur, scribble and arrow buttons through fab.mapper to matching TouchView calls. The next button
 * flips the card to the feedback face and saves the edited TouchView as a JPEG, recorded in the
 * static imageFile. The send button builds the feedback URL, hands it and imageFile to a
 * HelperAsyncTask, and finishes. face_states is set before each flip and decides what the
 * animation listener does when the flip starts and ends.
 */
package com.zoho.janalytics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class ShakeForFeedbackActivity extends Activity implements View.OnClickListener {
    View blur, scribble, arrow, cardFace, cardBack, rootLayout;
    EditText feedback;
    JpFab fab;
    TouchView touchView;
    /**
     * Stream of the latest save; ShakeForFeedbackFrontFragment also assigns and writes it through
     * its host activity.
     */
    FileOutputStream fOut;
    /**
     * Static, so the send handler uploads whatever file "next" last wrote. It is null until
     * saveFinalEditedBitmapToFile has run once, and after a save that failed.
     */
    static File imageFile;
    /**
     * Both are decoded from the same image URI by getIntentDatas, giving two separate bitmaps;
     * they stay null if decoding fails.
     */
    public Bitmap screenBlur, screenToBlur;
    /**
     * Static fields, so they hold the views of the most recently created instance of this
     * activity until that instance is destroyed.
     */
    public static LinearLayout redo, undo, next, back, send;
    /**
     * The face the next flip ends on. The back and next handlers set it before calling flipCard,
     * and the animation listener reads it when the flip starts and ends.
     */
    CURRENT_FACE_STATES face_states = CURRENT_FACE_STATES.SCREEN_SHOT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentDatas();
        touchView = new TouchView(ShakeForFeedbackActivity.this, null);
        setContentView(R.layout.shake_for_feedback_activity);
        touchView = (TouchView) findViewById(R.id.civ_touchview);
        blur = findViewById(R.id.b_blur);
        scribble = findViewById(R.id.b_scribble);
        arrow = findViewById(R.id.b_arrow);
        feedback = (EditText) findViewById(R.id.et_feedback);
        fab = (JpFab) findViewById(R.id.hellofab);
        // Each tool button carries a JpFab constant as its tag; onClick passes the tapped view to
        // fab.mapper along with a listener whose callbacks forward to TouchView.
        blur.setTag(JpFab.blur);
        scribble.setTag(JpFab.scribble);
        arrow.setTag(JpFab.arrow);
        redo = (LinearLayout) findViewById(R.id.ll_redo);
        undo = (LinearLayout) findViewById(R.id.ll_undo);
        send = (LinearLayout) findViewById(R.id.ll_send);
        next = (LinearLayout) findViewById(R.id.ll_next);
        back = (LinearLayout) findViewById(R.id.ll_back);

        rootLayout = findViewById(R.id.main_activity_root);
        cardFace = findViewById(R.id.main_activity_card_face);
        cardBack = findViewById(R.id.main_activity_card_back);

        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                touchView.onUndoPress();
            }
        });
        // Returns to the screenshot face: the keyboard is hidden when the flip starts, and the
        // editing controls come back when it ends.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face_states = CURRENT_FACE_STATES.SCREEN_SHOT;
                flipCard();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save starts right after the flip. On a failure imageFile is cleared, so the
                // report is sent without a screenshot.
                face_states = CURRENT_FACE_STATES.FEEDBACK;
                flipCard();
                try {
                    saveFinalEditedBitmapToFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    imageFile = null;
                }
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Toast.makeText(ShakeForFeedbackActivity.this, "Sending bug report", Toast.LENGTH_SHORT).show();
                try {
                    // The URL carries the device id, the URL-encoded canonical class name of
                    // CommonUtils' current activity, and the API token. Report text is added only
                    // if it has non-whitespace characters, so a blank field sends no report
                    // parameter.
                    String temp = feedback.getText().toString();
                    String url = Constants.getJproxyUrl(CommonUtils.getCurrentContext()) + "api/jproxy/feedback?deviceID=" + CommonUtils.getJproxyDeviceId() + "&screenName=" + CommonUtils.encodeUrl(CommonUtils.getCurrentActivity().getClass().getCanonicalName()) + "&apitoken=" + Constants.getAptApiToken(CommonUtils.getCurrentContext());
                    if (temp != null && !temp.trim().isEmpty()) {
                        url = url + "&report=" + CommonUtils.encodeUrl(temp);
                    }
                    // The auth token is added on top of the API token only when one exists and the
                    // user registration setting is exactly 2.
                    if (CommonUtils.getAuthToken() != null) {
                        if (LocalSettings.getUserRegistration(CommonUtils.getCurrentContext()) == 2) {
                            url = url + "&authtoken=" + CommonUtils.getAuthToken();
                        }
                    }
                    // imageFile is null here if next was never tapped or its save failed.
                    // onPostExecute does nothing, and the activity finishes right after execute
                    // without waiting for the upload.
                    HelperAsyncTask aT = new HelperAsyncTask(imageFile, url) {
                        @Override
                        protected void onPostExecute(String s) {
                        }
                    };
                    aT.execute();
                    hideSoftKeyboard(v);
                    ShakeForFeedbackActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ShakeForFeedbackActivity.this, "Bug report could not be sent", Toast.LENGTH_SHORT).show();
                }
            }
        });
        blur.setOnClickListener(this);
        scribble.setOnClickListener(this);
        arrow.setOnClickListener(this);
    }

    /**
     * On the feedback face only send and back stay visible; the drawing tools, next, undo and redo
     * are hidden.
     */
    public void hideScreenShotShowFeedback() {
        send.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        fab.setVisibility(View.GONE);
        next.setVisibility(View.GONE);
        undo.setVisibility(View.GONE);
        redo.setVisibility(View.GONE);
    }

    /**
     * Undo and redo are not forced visible here; TouchView.toggleVisibilityOfUndoRedo sets their
     * state.
     */
    public void hideFeedbackShowScreenshot() {
        send.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        next.setVisibility(View.VISIBLE);
        touchView.toggleVisibilityOfUndoRedo();
        fab.setVisibility(View.VISIBLE);
    }

    /**
     * The animation is reversed when the front face is GONE, so the same method turns the card in
     * either direction. It runs on the root layout.
     */
    private void flipCard() {
        FlipAnimation flipAnimation = new FlipAnimation(cardFace, cardBack);
        if (cardFace.getVisibility() == View.GONE) {
            flipAnimation.reverse();
        }
        rootLayout.startAnimation(flipAnimation);
        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // At the start of a flip, only the return to the screenshot acts, closing the
                // keyboard before the feedback field is hidden.
                switch (face_states) {
                    case SCREEN_SHOT:
                        hideSoftKeyboard(feedback);
                        break;
                    case FEEDBACK:
                        break;
                }


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end, the controls for the new face are shown; the keyboard opens on the
                // feedback field only after the flip has finished.
                switch (face_states) {
                    case SCREEN_SHOT:
                        hideFeedbackShowScreenshot();
                        break;
                    case FEEDBACK:
                        hideScreenShotShowFeedback();
                        showSoftKeyboard(feedback);
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Overriding backbutton of phone
     */
    @Override
    public void onBackPressed() {
        ShakeForFeedbackActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static views are cleared only when send was inflated by this instance, so a newer
        // instance that already replaced them keeps its own.
        if (send != null && send.getContext() == this) {
            redo = undo = next = back = send = null;
        }
    }

    /**
     * Any failure is caught and printed, and the bitmaps not yet assigned stay null, so the
     * activity still opens.
     */
    public void getIntentDatas() {
        try {
            Uri imageUri = Uri.parse(getIntent().getStringExtra("imageuri"));
            screenToBlur = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            screenBlur = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * imageFile is set to the new path before the stream opens, so on any failure it already names
     * the new file and the next handler's catch must clear it. Each save creates another file with
     * a new timestamp.
     */
    public void saveFinalEditedBitmapToFile() throws Exception {
        // Example file name: <app files>/bug_reporter/bugreport_screenshot_<current
        // millis>.jpg.
        String bug_reporter = getFilesDir().toString() + "/bug_reporter/";
        File pathValidator = new File(bug_reporter);
        if (!pathValidator.exists()) {
            pathValidator.mkdirs();
        }
        String path = bug_reporter + "bugreport_screenshot_" + System.currentTimeMillis() + ".jpg";
        imageFile = new File(path);
        fOut = new FileOutputStream(imageFile);
        try {
            // The drawing cache is enabled only for this capture, then destroyed and disabled so
            // the view does not keep holding the cached bitmap.
            touchView.setDrawingCacheEnabled(true);
            touchView.buildDrawingCache();
            if (touchView.getDrawingCache() != null) {
                Log.d("save to file", "saveFinalEditedBitmapToFile() called with: ");
                touchView.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            } else {
                // With no cache nothing is written, yet the empty file stays and imageFile still
                // names it.
                Log.v(TouchView.class.getSimpleName(), "Drawing cache is null");
            }
            touchView.destroyDrawingCache();
            touchView.setDrawingCacheEnabled(false);
            fOut.flush();
        } finally {
            // Closed in finally so the stream is released even when compress or flush throws.
            fOut.close();
        }
    }


    /**
     * Shared by the blur, scribble and arrow buttons; fab.mapper decides which TouchView tool gets
     * selected.
     */
    @Override
    public void onClick(View v) {
        fab.mapper(v, new JpFabClickListener() {
            @Override
            public void onScribbleSelected() {
                touchView.onClickScribble();
            }

            @Override
            public void onBlurSelected() {
                touchView.onClickBlur();
            }

            @Override
            public void onArrowSelected() {
                touchView.onClickArrow();
            }
        });
    }

    public void hideSoftKeyboard(View view) {
        // A null view is ignored; otherwise the keyboard for the view's window is closed.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first so the keyboard opens for this view. Unlike hideSoftKeyboard,
        // there is no null check, so callers must pass a real view.
        view.requestFocus();
        inputManager.showSoftInput(view, 0);
    }

    /**
     * SCREEN_SHOT is the editing face and FEEDBACK the text face; the field starts at SCREEN_SHOT.
     */
    enum CURRENT_FACE_STATES {
        SCREEN_SHOT,
        FEEDBACK;
    }
}
