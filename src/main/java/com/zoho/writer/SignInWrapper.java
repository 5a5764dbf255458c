/*
 * Runs sign-in and sign-up through IAMOAuth2SDK and reports the outcome to listeners queued in one
 * static list shared by every flow. Each entry point first queues its listener. When the device's
 * default language is Chinese, it shows a data-centre chooser, where item 0 enables CN support
 * before the account chooser or sign-up screen opens. The token callbacks bring the earlier task
 * back after a 300 ms delay and, on success, run the post-sign-in setup. They then notify and
 * clear all queued listeners with either signInCompleted or signInError.
 */
package com.zoho.writer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.writer.activity.HandleRedirectActivity;
import com.zoho.writer.app.AppController;
import com.zoho.writer.callbacks.TaskListener;
import com.zoho.writer.fragment.SignInIntermediate;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.utils.EditorDialogUtils;
import com.zoho.writer.utils.NotificationHelper;
import com.zoho.writer.utils.PrefUtil;
import com.zoho.writer.view.CustomProgressBarSingleton;
import com.zoho.writer.zeditor.dialog.CustomProgressBar;
import com.zoho.writer.zeditor.utils.AndroidUtils;
import com.zoho.writer.zutils.listener.SignInListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SignInWrapper {
	/**
	 * Created eagerly and shared by every caller through getInstance.
	 */
	private static SignInWrapper signInWrapper = new SignInWrapper();

	/**
	 * Static, so listeners from any caller wait here until the next success or failure is
	 * published, and publishing clears them all.
	 */
	private static List<SignInListener> signInListeners = new ArrayList<>();

	public static SignInWrapper getInstance() {
		return signInWrapper;
	}

	/**
	 * Positions 1 to 3 open the SignInIntermediate fragment instead of the chooser. The listener
	 * set on it here only publishes failure. Any other pos goes straight to signIn.
	 */
	public void signInWithIntermediateScreen(AppCompatActivity currentActivity, int pos, SignInListener signInListener) {
		if(pos == 1 || pos == 2 || pos == 3) {
			if(signInListener != null) signInListeners.add(signInListener);
			SignInWrapper wrapper = this;
			// The lambda captures this instance so that closing the fragment fails every queued
			// listener.
			SignInIntermediate.Companion.openFragment(currentActivity, pos).setFragmentListener(() -> wrapper.publishSignInFailure());
		} else {
			signIn(currentActivity, signInListener);
		}
	}

	public void signIn(Activity currentActivity) {
		signIn(currentActivity, null);
	}

	public void signIn(Activity currentActivity, SignInListener signInListener) {
		signIn(currentActivity, signInListener, null);
	}

	/**
	 * Sign in action, it will open the IAMOAuth2SDK account chooser.
	 *
	 * @param currentActivity Current activity
	 * @param signInListener Listener for the sign in result
	 * @param dcChooserSelectBtnListener Callback for DC chooser select button click
	 */
	public void signIn(final Activity currentActivity, SignInListener signInListener, final TaskListener<Object> dcChooserSelectBtnListener){
		if (signInListener != null) {
			signInListeners.add(signInListener);
		}
		final IAMOAuth2SDK sdk = IAMOAuth2SDK.getInstance(currentActivity);
		if (isChinaUser()) {
			EditorDialogUtils.INSTANCE.dCChooser(currentActivity, new MaterialDialog.ListCallback() {
				@Override
				public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
					// Item 0 turns on CN support. Any other item keeps the SDK's default before
					// the chooser opens.
					if (which == 0) {
						sdk.isCNSupported(true, false);
					}

					presentAccountChooser(currentActivity, dcChooserSelectBtnListener, sdk);
				}
			});
		} else {
			// Non-Chinese locales skip the data-centre chooser entirely.
			presentAccountChooser(currentActivity, dcChooserSelectBtnListener, sdk);
		}
	}

	/**
	 * Passed as extra parameters to both presentAccountChooser and presentSignUpScreen.
	 */
	private HashMap<String, String> getCustomParams() {
		HashMap<String, String> customParamsMap = new HashMap<>();
		customParamsMap.put("servicename", "ZohoWriter");
		return customParamsMap;
	}

	private void presentAccountChooser(
			final Activity currentActivity,
			TaskListener<Object> DCChooserSelectBtnListener,
			IAMOAuth2SDK sdk
	) {

		// The caller's callback fires with null as soon as the chooser is about to open, not after
		// sign-in finishes.
		if (DCChooserSelectBtnListener != null) {
			DCChooserSelectBtnListener.onTaskSuccess(null);
		}

		sdk.presentAccountChooser(currentActivity, new IAMTokenCallback() {
			@Override
			public void onTokenFetchInitiated() {
				// The progress dialog stays up from fetch start until either the complete or the
				// failed callback dismisses it.
				CustomProgressBar.ProgressBarBuilder progressBuilder = new CustomProgressBar.ProgressBarBuilder(currentActivity);
				CustomProgressBarSingleton.getInstance().buildDialog(progressBuilder).show();
				bringPreviousTask(currentActivity);
			}

			@Override
			public void onTokenFetchComplete(IAMToken iamToken) {
				CustomProgressBarSingleton.getInstance().dismiss();
				// Setup runs before listeners hear of success, so they already see isSignedIn set
				// to true.
				signInaction(currentActivity);
				// true marks the result as coming from sign-in, while presentSignUpScreen passes
				// false.
				publishSignInSuccess(true);
				AndroidUtils.INSTANCE.hideSoftKeyboard(currentActivity);
			}

			@Override
			public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
				CustomProgressBarSingleton.getInstance().dismiss();
				// Only the refresh-token-limit and network errors get a dialog. Every failure
				// still restores the task and publishes failure.
				if (iamErrorCodes == IAMErrorCodes.refresh_token_limit_reached) {
					// refresh token limit reached
					EditorDialogUtils.INSTANCE.showRefreshLimitReachedDialog(currentActivity, AppController.Companion.getInstance().getAuthenticatorAPI(), null);
				} else if (iamErrorCodes == IAMErrorCodes.NETWORK_ERROR) {
					// network error
					EditorDialogUtils.INSTANCE.showNetworkErrorDialog(currentActivity, null);
				}

				bringPreviousTask(currentActivity);
				publishSignInFailure();
			}
		}, getCustomParams());
	}

	/**
	 * The no-argument Handler binds to the calling thread's Looper, so this must run on such a
	 * thread. After 300 ms it asks HandleRedirectActivity to bring back the task of
	 * currentActivity's class.
	 */
	public void bringPreviousTask(Activity currentActivity) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				HandleRedirectActivity.Companion.bringPreviousTask(currentActivity, currentActivity.getClass());
			}
		}, 300L);
	}

	public void signUp(Activity currentActivity) {
		signUp(currentActivity, null);
	}

	public void signUp(Activity currentActivity, SignInListener signInListener) {
		signUp(currentActivity, signInListener, null);
	}

	public void signUp(final Activity currentActivity, SignInListener signInListener, final TaskListener<Object> dcChooserSelectBtnListener){
		if (signInListener != null) {
			signInListeners.add(signInListener);
		}
		final IAMOAuth2SDK sdk = IAMOAuth2SDK.getInstance(currentActivity);
		if (isChinaUser()) {
			EditorDialogUtils.INSTANCE.dCChooser(currentActivity, new MaterialDialog.ListCallback() {
				@Override
				public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
					if (which == 0) {
						sdk.isCNSupported(true, false);
					}

					presentSignUpScreen(currentActivity, dcChooserSelectBtnListener, sdk);
				}
			});
		} else {
			presentSignUpScreen(currentActivity, dcChooserSelectBtnListener, sdk);
		}
	}

	/**
	 * Sign up action, it will open the IAMOAuth2SDK sign up screen.
	 *
	 * @param currentActivity Current activity
	 * @param DCChooserSelectBtnListener Callback for DC chooser select button click
	 */
	private void presentSignUpScreen(final Activity currentActivity, TaskListener<Object> DCChooserSelectBtnListener, IAMOAuth2SDK sdk) {

		if (DCChooserSelectBtnListener != null) {
			DCChooserSelectBtnListener.onTaskSuccess(null);
		}

		sdk.presentSignUpScreen(new IAMTokenCallback() {
			@Override
			public void onTokenFetchInitiated() {
				bringPreviousTask(currentActivity);
			}

			@Override
			public void onTokenFetchComplete(IAMToken iamToken) {
				// Uses the application context, whereas the sign-in path passes the activity
				// itself.
				signInaction(currentActivity.getApplicationContext());
				publishSignInSuccess(false);
				AndroidUtils.INSTANCE.hideSoftKeyboard(currentActivity);
			}

			@Override
			public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
				bringPreviousTask(currentActivity);
				publishSignInFailure();
			}
		}, getCustomParams());
	}

	/**
	 * Verifies whether the current default locale's language is Chinese or not.
	 *
	 * @return True - if the default language is Chinese, False - otherwise.
	 */
	private boolean isChinaUser() {
		// Compares only the language code, so every Chinese locale matches regardless of region.
		String language = Locale.getDefault().getLanguage();
		return Locale.CHINESE.getLanguage().equals(language);
	}

	/**
	 * Shared by sign-in and sign-up success. It sets the isSignedIn flag that
	 * SignOutWrapper.processSessionExpiry checks before doing anything.
	 */
	private void signInaction(Context context) {
		// sign in or sign up has finished
		NotificationHelper.INSTANCE.registerFireBaseToken(context);
		PrefUtil.setPrefValueBoolean(context, "isSignedIn", true);
		// Check whether the current IAM account has the enhanced WorkDrive scope.
		AuthTokenUtils.INSTANCE.setWorkDriveScopeEnhanced(context);
		AppController.Companion.getInstance().personalContactsManager.onLogIn();
	}

	private void publishSignInSuccess(Boolean isSignIn) {
		// Clearing after notifying means each queued listener receives exactly one result, and the
		// next flow starts with an empty list.
		for (SignInListener listener : signInListeners) {
			listener.signInCompleted(isSignIn);
		}
		signInListeners.clear();
	}

	private void publishSignInFailure() {
		for (SignInListener listener : signInListeners) {
			listener.signInError(null);
		}
		signInListeners.clear();
	}
}
