/*
 * The lifecycle order carries the rules. onCreate builds the alert, progress and bottom sheet
 * dialog APIs, sets the alert and progress APIs to observe the lifecycle, and seeds the
 * connectivity stream. onStart and onStop register and unregister the connectivity receiver and
 * flip isActivityInForeground. The account-error callbacks and the dialog getters depend on
 * onCreate having run, because the dialog APIs are null until then. The snackbar manager is built
 * on first request, and ActivityHolder is pointed at this activity on both onCreate and onResume.
 */
package com.zoho.writer.editor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.zoho.apptics.feedback.AppticsFeedback;
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI;
import com.zoho.writer.editor.delegates.ZWBottomSheetDialogAPI;
import com.zoho.writer.editor.delegates.ZWProgressDialogAPI;
import com.zoho.writer.editor.impl.ZWAlertDialogAPIImpl;
import com.zoho.writer.editor.impl.ZWBottomSheetDialogAPiImpl;
import com.zoho.writer.editor.impl.ZWProgressDialogImpl;
import com.zoho.writer.editor.model.ToastData;
import com.zoho.writer.zeditor.ActivityHolder;
import com.zoho.writer.zeditor.FragmentDataBus;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.zutils.network.AccountErrorAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the editor's and the app's activities: it sets up the alert, progress and bottom sheet
 * dialog APIs and a snackbar over the content view, keeps a connectivity stream, hands fragments
 * the data buses registered with it, shows toasts sent to it and each account error as a dialog.
 */
public abstract class WriterBaseActivity extends AppCompatActivity implements AccountErrorAPI {

    /**
     * This is the platform's connectivity broadcast action. The receiver below listens for it only
     * between onStart and onStop.
     */
    public static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * The field is static, so one setting is shared by every activity in the process.
     */
    private static boolean shakeForFeedbackMode;

    private ZWAlertDialogAPI mAlertDialogAPI;
    private ZWProgressDialogAPI mProgressDialogAPI;
    private ZWBottomSheetDialogAPI bottomSheetDialogAPI;
    private SnackBarManager snackBarManagerApi;
    private final Map<String, FragmentDataBus> dataBusMap = new HashMap<>();
    private Object screenCaptureCallback;

    /** True while connected; seeded in onCreate, updated by connectivity broadcasts. */
    public final BehaviorRelay<Boolean> networkCallbackStream = BehaviorRelay.create();

    /** The result code of the device's enrolment screen each time it closes (the app lock's set-up). */
    public final PublishRelay<Integer> enrollmentResultStream = PublishRelay.create();

    /** Opens the device's screen to set up a biometric or screen lock (the input is unused). */
    public final ActivityResultLauncher<String> enrollmentActivityResultContract = registerForActivityResult(
            new ActivityResultContract<String, Integer>() {
                // The launcher is registered in a field initializer, during construction, which
                // meets the Activity Result API's rule that registration happens before the
                // activity starts. On API 30 and later the biometric enrolment screen opens;
                // earlier devices get the general security settings.
                @Override
                public Intent createIntent(Context context, String input) {
                    return new Intent(isBioMetricAPISupported() ? Settings.ACTION_BIOMETRIC_ENROLL : Settings.ACTION_SECURITY_SETTINGS);
                }

                // Only the raw result code is passed on to enrollmentResultStream; the returned
                // intent is dropped.
                @Override
                public Integer parseResult(int resultCode, Intent intent) {
                    return resultCode;
                }
            }, enrollmentResultStream::accept);

    /**
     * This is set before super.onStart and cleared before super.onStop, so it is true only while
     * the activity is started.
     */
    public boolean isActivityInForeground;

    /**
     * The receiver reads the current state itself instead of the intent's extras. BehaviorRelay
     * does not filter repeats, so two broadcasts with the same state emit twice.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (CONNECTIVITY_CHANGE.equals(intent.getAction())) {
                networkCallbackStream.accept(isConnected());
            }
        }
    };

    /**
     * Changing this affects every activity, since the flag is static.
     */
    public static void setShakeForFeedbackMode(boolean enabled) {
        shakeForFeedbackMode = enabled;
    }

    public static boolean isShakeForFeedbackMode() {
        return shakeForFeedbackMode;
    }

    /** Biometric prompts that fall back to the device credential need Android 11. */
    public static boolean isBioMetricAPISupported() {
        // Build.VERSION_CODES.R is API 30, the level at which Settings.ACTION_BIOMETRIC_ENROLL
        // exists, so this check also picks the intent in createIntent.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** App protection the device's management asks for: the screen's content is kept from screenshots and the recents list. */
    public void enforceAppProtection() {
        // Nothing in this class clears FLAG_SECURE, so once added it stays on this window for the
        // activity's life.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    private boolean isConnected() {
        // A missing ConnectivityManager or no active network counts as disconnected. For example,
        // in airplane mode getActiveNetworkInfo gives null, so the result is false.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * This getter and the two below return null until onCreate has run.
     */
    public ZWAlertDialogAPI getMAlertDialogAPI() {
        return mAlertDialogAPI;
    }

    public ZWProgressDialogAPI getMProgressDialogAPI() {
        return mProgressDialogAPI;
    }

    public ZWBottomSheetDialogAPI getBottomSheetDialogAPI() {
        return bottomSheetDialogAPI;
    }

    public SnackBarManager getSnackBarManagerApi() {
        // The manager is built once, on first call, over the window's content frame, and later
        // calls reuse it.
        if (snackBarManagerApi == null) {
            snackBarManagerApi = new SnackBarManager(this, (ViewGroup) findViewById(android.R.id.content), 0);
        }
        return snackBarManagerApi;
    }

    public void addDataBus(String key, FragmentDataBus dataBus) {
        dataBusMap.put(key, dataBus);
    }

    public void removeDataBus(String key, FragmentDataBus dataBus) {
        // The bus is removed only when the one passed is the one stored, so an older bus's cleanup
        // cannot remove a newer bus registered under the same key.
        if (dataBusMap.get(key) == dataBus) {
            dataBusMap.remove(key);
        }
    }

    /** The bus registered under the key, else this activity when it is one; null otherwise. */
    public <T extends FragmentDataBus> FragmentDataBus getDataBus(String key, Class<T> type) {
        // A missing key, or a bus of another type, falls through to the activity itself. For
        // example, an activity implementing T is returned when no bus of type T is stored under
        // the key.
        FragmentDataBus dataBus = dataBusMap.get(key);
        if (type.isInstance(dataBus)) {
            return dataBus;
        }
        return type.isInstance(this) ? type.cast(this) : null;
    }

    public void handleToastData(ToastData toastData) {
        // Only LONG maps to Toast.LENGTH_LONG; any other duration shows short.
        int duration = toastData.getDuration() == ToastData.Duration.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(this, toastData.getMsg(), duration).show();
    }

    /** From Android 14 a screenshot of this screen opens the bug report. */
    public void registerScreenCaptureCallback() {
        // ScreenCaptureCallback exists from API 34. The null check keeps a second call from
        // registering twice, and the field is typed Object and cast back when unregistering.
        if (Build.VERSION.SDK_INT >= 34 && screenCaptureCallback == null) {
            ScreenCaptureCallback callback = () -> AppticsFeedback.INSTANCE.reportBug(this);
            registerScreenCaptureCallback(getMainExecutor(), callback);
            screenCaptureCallback = callback;
        }
    }

    public void unregisterScreenCaptureCallback() {
        if (Build.VERSION.SDK_INT >= 34 && screenCaptureCallback != null) {
            // Unregistering needs the same instance that was registered, which is why it is kept
            // in the field.
            unregisterScreenCaptureCallback((ScreenCaptureCallback) screenCaptureCallback);
            screenCaptureCallback = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set here and again in onResume, so the activity that came forward last is the
        // current one.
        ActivityHolder.INSTANCE.setCurrentActivity(this);
        mAlertDialogAPI = new ZWAlertDialogAPIImpl(this);
        mProgressDialogAPI = new ZWProgressDialogImpl(this);
        bottomSheetDialogAPI = new ZWBottomSheetDialogAPiImpl(this);
        // Only the alert and progress APIs observe the lifecycle; the bottom sheet API is not
        // registered.
        getLifecycle().addObserver(mAlertDialogAPI);
        getLifecycle().addObserver(mProgressDialogAPI);
        // Seeding the stream gives subscribers a value before any broadcast arrives.
        networkCallbackStream.accept(isConnected());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityHolder.INSTANCE.setCurrentActivity(this);
    }

    @Override
    protected void onStart() {
        isActivityInForeground = true;
        super.onStart();
        // Connectivity changes that happen while the activity is stopped are not delivered.
        registerReceiver(broadcastReceiver, new IntentFilter(CONNECTIVITY_CHANGE));
    }

    @Override
    protected void onStop() {
        isActivityInForeground = false;
        super.onStop();
        // This pairs with the registration in onStart; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs are saved each time the activity pauses.
        Logger.INSTANCE.saveLogs();
    }

    /**
     * Each account error shows its own dialog with a button listener that does nothing, so the
     * dialog only informs the user. Calling it before onCreate would find no alert API.
     */
    @Override
    public void onSessionExpired() {
        mAlertDialogAPI.showGeneralSessionExpiredDialog((dialog, which) -> { });
    }

    @Override
    public void onAccountNotVerified() {
        mAlertDialogAPI.showAccountNotVerifiedDialog((dialog, which) -> { });
    }

    @Override
    public void onAccountDeactivated() {
        mAlertDialogAPI.showAccountDeactivatedDialog((dialog, which) -> { });
    }

    @Override
    public void onIPRestricted() {
        mAlertDialogAPI.showIpRestrictedDialog((dialog, which) -> { });
    }

    @Override
    public void onFeatureRestricted() {
        mAlertDialogAPI.showFeatureRestrictedDialog((dialog, which) -> { });
    }
}
