/*
 * Reacts to dashboard navigation drawer selections: importing a document, switching among the
 * recent, owned and shared-with-me lists, or opening settings. Each list tab marks its menu item
 * checked and records the tab name in the static currentTab. It also resets the dashboard to the
 * root folder with a matching toolbar title, then reloads documents through FileManager with a
 * sync or web-fetch callback. Because currentTab and the last checked item are static, every
 * instance shares them, and other code reads the tab through getCurrentTab. All dashboard access
 * goes through ActivityHolder, and a NoActivityException ends the handling after being printed.
 */
package com.zoho.writer.activity.listener;

import android.Manifest;
import android.content.Intent;
import com.google.android.material.navigation.NavigationView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.GravityCompat;
import android.view.MenuItem;

import com.greysonparrelli.permiso.Permiso;
import com.zoho.janalytics.JAnalyticsEvents;
import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.activity.SettingsFragment;
import com.zoho.writer.activity.callbacks.FetchAllWebFilesCallback;
import com.zoho.writer.activity.callbacks.RecentWebFilesCallback;
import com.zoho.writer.activity.callbacks.SyncFilesCallback;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.editormodule.Constants;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.utils.NetworkUtils;
import com.zoho.writer.utils.ToastUtils;

import org.json.JSONException;

/**
 * Listener class for the dashboard navigation items
 */
public class DashboardNavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Last item checked through setChecked, kept so the next selection can uncheck it; being
     * static, it is shared by all listener instances.
     */
    static MenuItem mPreviousMenuItem;
    /**
     * Name of the selected list tab; the only values ever assigned are RECENT, OWNED and SHARED.
     */
    private static String currentTab = "RECENT";

    /**
     * Click action event when navigation item is clicked
     */
    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();
        // If the dashboard lookup throws, every branch is skipped and the method still returns
        // true.
        try {
            final DashboardActivity dashboard = (DashboardActivity) ActivityHolder.getDashboardActivity();
            if (id == R.id.navdrawer_import) {
                JAnalyticsEvents.addEvent(" IMPORT DOCUMENT");
                // Import needs a network connection; without one only a toast is shown and no
                // permission is requested.
                if (NetworkUtils.isNetworkAvailable(dashboard)) {
                    // Import resets the tab name to RECENT without changing the toolbar title or
                    // the current directory.
                    currentTab = "RECENT";
                    // Storage read permission is requested through Permiso, and the chooser is
                    // launched only from the result callback once the outcome is known.
                    Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
                        @Override
                        public void onPermissionResult(Permiso.ResultSet resultSet) {
                            if (resultSet.areAllPermissionsGranted()) {
                                Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                // setType gives the base type, and EXTRA_MIME_TYPES below widens
                                // the picker to the listed document formats.
                                getContentIntent.setType("text/plain");
                                String[] mimeTypes={"application/vnd.oasis.opendocument.text",
                                        "application/msword",
                                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                        "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
                                        "application/vnd.ms-word.document.macroEnabled.12",
                                        "application/vnd.ms-word.template.macroEnabled.12",
                                        "text/plain",
                                        "application/rtf"};
                                getContentIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                                Intent intent3 = Intent.createChooser(getContentIntent, "Import Document");
                                // The chosen file comes back to the dashboard's onActivityResult
                                // under the FILE_CHOOSER request code.
                                dashboard.startActivityForResult(intent3, Constants.REQUESTCODES.FILE_CHOOSER.getValue());
                            } else {
                                // Each asterisk in the denial message is replaced with the app
                                // name before the toast is shown.
                                ToastUtils.makeToastLong(dashboard, (dashboard.getResources().getString(R.string.import_permission_error)).replaceAll("\\*", "Zoho Writer"));
                            }
                        }

                        @Override
                        public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                            // Continuing at once lets the request go ahead without showing any
                            // explanation first.
                            callback.onRationaleProvided();
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE);


                } else {
                    ToastUtils.makeToastLong(dashboard, dashboard.getResources().getString(R.string.toast_no_internet_error));
                }
                // The drawer closes whether or not the import could start.
                dashboard.getDrawerLayout().closeDrawer(GravityCompat.START);
            } else if (id == R.id.navdrawer_recent) {
                setChecked(menuItem);
                JAnalyticsEvents.addEvent("RECENT");
                setRecentTab();
                try {
                    // When getAllDocumentStatus is true, the latest documents are refreshed with
                    // SyncFilesCallback; otherwise recent documents are fetched from the web.
                    if(AuthTokenUtils.getAllDocumentStatus(dashboard)){
                        FileManager.refreshLatestDocuments(dashboard, new SyncFilesCallback());
                    }
                    else {
                        FileManager.fetchRecentWebDocuments(dashboard, new RecentWebFilesCallback());
                    }
                    
                } catch (JSONException e) {
                    // A JSON failure is only printed, and the drawer still closes afterwards.
                    e.printStackTrace();
                }
                dashboard.getDrawerLayout().closeDrawer(GravityCompat.START);
            } else if (id == R.id.navdrawer_owned) {
                setChecked(menuItem);
                JAnalyticsEvents.addEvent("OWNED");
                setOwnedTab();
                try {
                    // Same choice as the recent tab, except the web branch calls
                    // fetchAllWebDocuments, which the shared-with-me branch below also uses.
                    if(AuthTokenUtils.getAllDocumentStatus(dashboard)){
                        FileManager.refreshLatestDocuments(dashboard, new SyncFilesCallback());
                    }
                    else {
                        FileManager.fetchAllWebDocuments(dashboard, 0, new FetchAllWebFilesCallback());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dashboard.getDrawerLayout().closeDrawer(GravityCompat.START);
            } else if (id == R.id.navdrawer_sharedwithme) {
                setChecked(menuItem);
                JAnalyticsEvents.addEvent("SHARED WITH ME");
                setSharedTab();
                try {
                    if(AuthTokenUtils.getAllDocumentStatus(dashboard)){
                        FileManager.refreshLatestDocuments(dashboard, new SyncFilesCallback());
                    }
                    else {
                        FileManager.fetchAllWebDocuments(dashboard, 0, new FetchAllWebFilesCallback());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dashboard.getDrawerLayout().closeDrawer(GravityCompat.START);
            } else if (id == R.id.navdrawer_settings) {
                JAnalyticsEvents.addEvent("SETTINGS");
                FragmentManager fm = dashboard.getSupportFragmentManager();
                // Looking up the tag first keeps repeated taps from stacking a second settings
                // fragment on top of the first.
                Fragment fragment = fm.findFragmentByTag("settingsFragment");
                if (fragment == null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    // The four animations are for enter, exit, and the pair used when the back
                    // stack pops the fragment.
                    ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_left, R.anim.exit_to_right);
                    Fragment fragment1 = new SettingsFragment();
                    ft.add(android.R.id.content, fragment1, "settingsFragment");
                    // Adding to the back stack lets Back remove the settings fragment; unlike the
                    // other items, this branch does not close the drawer.
                    ft.addToBackStack("SETTINGS_FRAGMENT");
                    ft.commit();
                }
            }
        } catch (NoActivityException e) {
            e.printStackTrace();
        }

        // The item is reported as handled in every branch, including after a caught exception.
        return true;
    }

    /**
     * Function to set the selected tab in menu
     * @param menuItem 
     */
    public void setChecked(MenuItem menuItem) {
        // The item is made checkable first so that its checked state can take effect.
        menuItem.setCheckable(true);
        menuItem.setChecked(true);

        // The previous item is unchecked after the new one is checked, and the new one is then
        // remembered for the next call.
        if (mPreviousMenuItem != null) {
            mPreviousMenuItem.setChecked(false);
        }

        mPreviousMenuItem = menuItem;
    }

    /**
     * Function to get the string of current tab param
     * @return
     */
    public static String getCurrentTab() {
        return currentTab;
    }

    
    /**
     * Function to update the current tab param to recent
     */
    public static void resetCurrentTab() {
        // Restores only the tab name; unlike setRecentTab, it leaves the directory and toolbar
        // title unchanged.
        currentTab = "RECENT";
    }

    /**
     * Function to set the current tab param to recent
     * @throws NoActivityException
     */
    public static void setRecentTab() throws NoActivityException {
        // The dashboard lookup comes first, so if it throws, currentTab is left unchanged.
        DashboardActivity dashboard = (DashboardActivity) ActivityHolder.getDashboardActivity();
        currentTab = "RECENT";
        // Switching tabs always returns to the root folder id given by AuthTokenUtils.
        dashboard.setCurrentDirectory(AuthTokenUtils.getGetRootFolderId(dashboard));
        dashboard.setToolbarTitle(dashboard.getResources().getString(R.string.ui_recent));
    }

    /**
     * Same steps as setRecentTab, with the OWNED name and the owned title.
     */
    public static void setOwnedTab() throws NoActivityException {
        DashboardActivity dashboard = (DashboardActivity) ActivityHolder.getDashboardActivity();
        currentTab = "OWNED";
        dashboard.setCurrentDirectory(AuthTokenUtils.getGetRootFolderId(dashboard));
        dashboard.setToolbarTitle(dashboard.getResources().getString(R.string.ui_owned));
    }

    /**
     * Same steps as setRecentTab, with the SHARED name and the shared-with-me title.
     */
    public static void setSharedTab() throws NoActivityException {
        DashboardActivity dashboard = (DashboardActivity) ActivityHolder.getDashboardActivity();
        currentTab = "SHARED";
        dashboard.setCurrentDirectory(AuthTokenUtils.getGetRootFolderId(dashboard));
        dashboard.setToolbarTitle(dashboard.getResources().getString(R.string.ui_sharedwithme));
    }

}
