/*
 * Builds the settings panel shown in the dashboard's navigation drawer and handles taps on its
 * rows. onCreateView inflates the layout, sizes it to the drawer's width, shows the installed
 * version name, hides sign-out when no user is signed in, and makes this fragment the click
 * listener of every row. onClick fetches the dashboard activity again through ActivityHolder,
 * records an analytics event named after the tapped row, and runs that row's action. Most branches
 * then close the drawer and call onBackPressed to leave the settings screen.
 */
package com.zoho.writer.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.app.ShareCompat;
import androidx.core.view.GravityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zoho.janalytics.JAnalyticsEvents;
import com.zoho.writer.R;
import com.zoho.writer.activity.callbacks.SignoutCallback;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.app.AppController;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.view.TextAwesome;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.utils.NetworkUtils;
import com.zoho.writer.utils.ToastUtils;
import com.zoho.writer.utils.WriterUtils;
import com.zoho.writer.view.CustomProgressDialog;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings, container, false);
        // The root is a RelativeLayout. Its width is set to the navigation view's width so the
        // panel matches the drawer, and its height wraps its content.
        RelativeLayout linearLayout=view.findViewById(R.id.settings_layout);
        DashboardActivity dashboardActivity = null;
        // If ActivityHolder throws, the exception is only printed and the local stays null.
        try {
            dashboardActivity= (DashboardActivity) ActivityHolder.getDashboardActivity();
        } catch (NoActivityException e) {
            e.printStackTrace();
        }
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(dashboardActivity.getNavigationViewWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout feedback = view.findViewById(R.id.settings_feedback);
        LinearLayout tour = view.findViewById(R.id.settings_tour);
        LinearLayout rate = view.findViewById(R.id.settings_rate);
        LinearLayout opensource = view.findViewById(R.id.settings_license);
        LinearLayout terms = view.findViewById(R.id.settings_terms);
        LinearLayout policy = view.findViewById(R.id.settings_policy);
        TextView signout=view.findViewById(R.id.settings_signout);
        TextAwesome back=view.findViewById(R.id.settings_back);
        TextView version=view.findViewById(R.id.settings_app_version);
        try {
            // Reads versionName for this app's own package with no extra flags. On
            // NameNotFoundException the version view keeps whatever text the layout gives it.
            String verionNumber = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            version.setText(verionNumber);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The sign-out row is removed from layout, not just made invisible, when no user is signed
        // in, so the rows below it move up.
        if (!AuthTokenUtils.getInstance().hasUserSignedIn(dashboardActivity)) {
            signout.setVisibility(View.GONE);
        }
        // Every row routes to the single onClick below, which branches on the view id. Each row
        // also gets its background from a separate getBorderedRippleBackgroundDrawable call.
        feedback.setOnClickListener(this);
        feedback.setBackground(DashboardActivity.getBorderedRippleBackgroundDrawable(getActivity()));
        tour.setOnClickListener(this);
        tour.setBackground(DashboardActivity.getBorderedRippleBackgroundDrawable(getActivity()));
        rate.setOnClickListener(this);
        rate.setBackground(DashboardActivity.getBorderedRippleBackgroundDrawable(getActivity()));
        opensource.setOnClickListener(this);
        opensource.setBackground(DashboardActivity.getBorderedRippleBackgroundDrawable(getActivity()));
        terms.setOnClickListener(this);
        terms.setBackground(DashboardActivity.getBorderedRippleBackgroundDrawable(getActivity()));
        policy.setOnClickListener(this);
        policy.setBackground(DashboardActivity.getBorderedRippleBackgroundDrawable(getActivity()));
        signout.setOnClickListener(this);
        signout.setBackground(DashboardActivity.getBorderedRippleBackgroundDrawable(getActivity()));
        back.setOnClickListener(this);
        back.setBackground(DashboardActivity.getBorderedRippleBackgroundDrawable(getActivity()));

        return view;
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();

        // The dashboard activity is looked up again on each click rather than kept from
        // onCreateView.
        DashboardActivity dashboardActivity = null;
        try {
            dashboardActivity= (DashboardActivity) ActivityHolder.getDashboardActivity();
        } catch (NoActivityException e) {
            e.printStackTrace();
        }
        if(id == R.id.settings_feedback) {
            JAnalyticsEvents.addEvent("FEEDBACK");
            // With model "X1", SDK version 33 and version "5.2", the subject becomes "Feedback
            // from X1 (33) App version: 5.2".
            String deviceModelName = Build.MODEL;
            try {
                String verionNumber = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                // The message/rfc822 type makes this a send intent that mail apps handle.
                // startChooser shows the system chooser with an empty body.
                ShareCompat.IntentBuilder.from(dashboardActivity)
                        .setType("message/rfc822")
                        .addEmailTo("support@docs-app.example")
                        .setSubject("Feedback" + " from " + deviceModelName + " (" + AppController.getSDKVersion() + ")" + " App version: " + verionNumber)
                        .setText("")
                        .setChooserTitle("send Mail")
                        .startChooser();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // This sits outside the try, so the feedback report is sent even when the version
            // lookup fails and no mail chooser appears.
            AppController.sendFeedbackReport(getActivity());
            dashboardActivity.getDrawerLayout().closeDrawer(GravityCompat.START);
            getActivity().onBackPressed();
        }else if(id == R.id.settings_tour) {
            JAnalyticsEvents.addEvent("TOUR");
            // The intro is started without the "fromSignIn" extra, so its skip and done buttons
            // just finish it.
            Intent intent = new Intent(getActivity(), WriterIntro.class);
            startActivity(intent);
            dashboardActivity.getDrawerLayout().closeDrawer(GravityCompat.START);
            getActivity().onBackPressed();
        }else if(id == R.id.settings_rate) {
            JAnalyticsEvents.addEvent("RATE THE APP");
            Context context = getActivity();
            String appPackageName = context.getPackageName();
            try {
                // Tries the store app's market URI first. If no activity can handle it,
                // ActivityNotFoundException falls back to the store's web page for the same
                // package id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            dashboardActivity.getDrawerLayout().closeDrawer(GravityCompat.START);
            getActivity().onBackPressed();
        }else if(id == R.id.settings_license) {
            JAnalyticsEvents.addEvent("OPEN SOURCE LICENSES");
            Intent intent = new Intent(getActivity(), OpenSourceLicensesActivity.class);
            startActivity(intent);
            dashboardActivity.getDrawerLayout().closeDrawer(GravityCompat.START);
            getActivity().onBackPressed();
        }else if(id == R.id.settings_terms) {
            JAnalyticsEvents.addEvent("TERMS OF SERVICE");
            // WebViewActivity reads the page address from the "url" extra and its heading from the
            // "title" extra, taken here from a string resource.
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", "https://www.docs-app.example/terms.html");
            intent.putExtra("title", getActivity().getResources().getString(R.string.ui_terms));
            getActivity().startActivity(intent);
            dashboardActivity.getDrawerLayout().closeDrawer(GravityCompat.START);
            getActivity().onBackPressed();
        }else if (id == R.id.settings_policy) {
            JAnalyticsEvents.addEvent("PRIVACY POLICY");
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", "https://www.docs-app.example/privacy.html");
            intent.putExtra("title", getActivity().getResources().getString(R.string.ui_privacy_policy));
            getActivity().startActivity(intent);
            dashboardActivity.getDrawerLayout().closeDrawer(GravityCompat.START);
            getActivity().onBackPressed();
        }else if(id == R.id.settings_signout) {
            JAnalyticsEvents.addEvent("SIGN OUT");
            // Sign-out needs a network connection. Without one only a toast is shown, and the
            // drawer and settings screen stay open.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // Sign-out is offered only when no documents are waiting to sync.
                int unSyncedDoccount = DatabaseWrapper.getInstance().getAllSyncPendingDocuments(getActivity()).size();
                if (unSyncedDoccount == 0) {
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.ui_signout)
                            .content(R.string.title_are_you_sure_you_want_to_signout)
                            .positiveText(R.string.title_signout_caps)
                            .negativeText(R.string.title_cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                        try {
                                            FileManager.signOut(ActivityHolder.getDashboardActivity(), new SignoutCallback());
                                        } catch (NoActivityException e) {
                                            e.printStackTrace();
                                        }
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

                                }
                            })
                            .show();
                    // These run right after show() returns, not after the user answers, so the
                    // settings screen is left while the dialog is still up.
                    dashboardActivity.getDrawerLayout().closeDrawer(GravityCompat.START);
                    getActivity().onBackPressed();
                } else {
                    // Pending documents are synced first instead of signing out
                    try {
                        // In this branch the drawer is neither closed nor popped, so the settings
                        // panel stays open while sync runs.
                        CustomProgressDialog.getInstance().showDialog(ActivityHolder.getDashboardActivity(), getActivity().getResources().getString(R.string.progressdialog_unsaved_changes_found), false);
                    } catch (NoActivityException e) {
                        e.printStackTrace();
                    }
                    WriterUtils.startSyncService(dashboardActivity);
                }
            } else {
                ToastUtils.makeToastLong(getActivity(), getActivity().getResources().getString(R.string.toast_no_internet_error));
            }
        }else if(id == R.id.settings_back) {
            JAnalyticsEvents.addEvent("BACK ARROW IN SETTINGS");
            // The back arrow only calls onBackPressed and does not close the drawer itself.
            getActivity().onBackPressed();
        }
    }
}
