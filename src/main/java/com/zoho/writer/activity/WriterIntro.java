/*
 * Shows a full-screen intro slideshow with the action bar hidden. The boolean extra "fromSignIn"
 * picks between a plain tour and the sign-in flow. In the sign-in flow the done button reads "SIGN
 * IN", and both skip and done record that the tour was shown. Skip then opens the dashboard and
 * done opens the login screen; otherwise both just finish. Because onPause finishes the activity,
 * any screen that covers it also ends it.
 */
package com.zoho.writer.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.paolorotolo.appintro.AppIntro;
import com.zoho.writer.utils.AuthTokenUtils;

/**
 * Activity which shows the user the new features from the App Intro.
 */
public class WriterIntro extends AppIntro {

    /**
     * Set once in onCreate from the launching intent. It stays false when the extra is absent.
     */
    boolean fromSignIn=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        fromSignIn=getIntent().getBooleanExtra("fromSignIn",false);
        if(fromSignIn) {
            setDoneText("SIGN IN");
        }
    }

    @Override
    public void onSkipPressed() {
        // Do something when users tap on Skip button.
        super.onSkipPressed();
        if(!fromSignIn) {
            finish();
        }else{
            // The dashboard is started without calling finish here. The onPause override ends this
            // activity once the new screen covers it.
            AuthTokenUtils.INSTANCE.setTourShown(this,true);
            startActivity(new Intent(WriterIntro.this,DashboardActivity.class));
        }
    }

    @Override
    public void onDonePressed() {
        // Do something when users tap on Done button.
        super.onDonePressed();
        if(!fromSignIn) {
            finish();
        }else{
            AuthTokenUtils.INSTANCE.setTourShown(this,true);
            startActivity(new Intent(WriterIntro.this,LoginActivity.class));
        }
    }

    @Override
    public void onSlideChanged() {
        super.onSlideChanged();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause keeps the intro off the back stack, so Back from the dashboard
        // or login screen never returns to it.
        finish();
    }

    public static class SlideFragments extends Fragment {

        public int drawableId;


        public SlideFragments getInstance(int drawId) {
            SlideFragments fragment = new SlideFragments();
            Bundle bundle = new Bundle();
            // The drawable id is stored as a string and parsed back in onCreate. For example, 42
            // becomes "42" and is read back as 42.
            bundle.putString("drawableId",drawId+"");
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            drawableId = Integer.parseInt(getArguments().getString("drawableId"));
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            LinearLayout v = new LinearLayout(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(params);

            ImageView iv = new ImageView(getActivity());
            iv.setLayoutParams(params);
            // FIT_XY stretches the image to fill the whole page and ignores its aspect ratio. The
            // container and the image share the same MATCH_PARENT params.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(drawableId);




            v.addView(iv);
            return v;
        }
    }
}
