/*
 * Signs the user out. signOut asks the private network API to unregister the stored push token
 * when one exists, without waiting for the reply. It then logs out of IAMOAuth2SDK and runs
 * WriterUtils sign-out cleanup. The listener given to signOut is kept on the shared instance and
 * told of success or failure. processSessionExpiry silently logs out a signed-in user, then either
 * restarts sign-in or opens LauncherActivity on a cleared task.
 */
package com.zoho.writer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.UserData;
import com.zoho.writer.activity.LauncherActivity;
import com.zoho.writer.app.AppController;
import com.zoho.writer.utils.PrefUtil;
import com.zoho.writer.utils.WriterUtils;
import com.zoho.writer.zeditor.ActivityHolder;
import com.zoho.writer.zeditor.utils.ToastUtils;
import com.zoho.writer.zutils.listener.SignInListener;
import com.zoho.writer.zutils.listener.SignOutListener;
import com.zoho.writer.zutils.network.AsyncTaskListener;
import com.zoho.writer.zutils.network.ErrorObject;
import com.zoho.writer.zutils.network.NetworkProgressView;

public class SignOutWrapper {
	private static SignOutWrapper signOutWrapper = new SignOutWrapper();
	/**
	 * Overwritten by each signOut call. The logout callbacks read it only when they fire, so they
	 * report to the most recent caller's listener.
	 */
	private SignOutListener signOutListener;
	public static SignOutWrapper getInstance() {
		return signOutWrapper;
	}

	/**
	 * Unregisters the notification token, then signs out the current user.
	 */
	public void signOut(Context context, SignOutListener signOutListener, NetworkProgressView networkProgressView) {
		this.signOutListener = signOutListener;
		String osVer = Build.VERSION.RELEASE;
		String devName = Build.MODEL;
		String notificationToken = PrefUtil.getPrefValueString(context, "notificationTokenV1");
		String ins_id = PrefUtil.getPrefValueString(context, "ins_id");

		// An empty stored token skips unregistration. Both unregister callbacks ignore the result,
		// and logout begins immediately after the request is made.
		if (!notificationToken.equals("")) {
			AppController.Companion.getInstance().privateNetworkAPI.unregisterUserToken(ins_id, notificationToken, osVer, devName, networkProgressView, new AsyncTaskListener() {
				@Override
				public void onSuccess(Object data, Object params) {
				}

				@Override
				public void onError(ErrorObject errorObject, Object params) {
				}
			});
		}
		logOut(context, networkProgressView);
	}

	private void logOut(Context context, NetworkProgressView networkProgressView) {
		IAMOAuth2SDK sdk = IAMOAuth2SDK.getInstance(context);
		UserData currentUser = sdk.getCurrentUser();
		// The email is read before the SDK removes the user, so signOutActions still receives it
		// afterwards.
		String emailID = currentUser != null ? currentUser.getEmail() : "";
		// This onStarted is matched by onFinished in both the success and the failure callback.
		networkProgressView.onStarted();
		sdk.logoutAndRemoveCurrentUser(new IAMOAuth2SDK.OnLogoutListener() {
									public void onLogoutSuccess() {
										ToastUtils.makeToastLong(context, context.getString(R.string.toast_successfully_signed_out));
										WriterUtils.INSTANCE.signOutActions(emailID);
										onSignoutCompletion();
										networkProgressView.onFinished();
									}

									public void onLogoutFailed() {
										networkProgressView.onFinished();
										onSignoutError();
									}
								}
		);
	}

	private void onSignoutCompletion() {
		if(signOutListener != null) signOutListener.signOutCompleted(null);
	}

	void onSignoutError() {
		if(signOutListener != null) signOutListener.signOutError(null);
	}

	public void processSessionExpiry(boolean isSignInRequired) {
		Context context = AppController.Companion.getInstance().getApplicationContext();


		// if not sigin, no need to process
		if (!PrefUtil.getPrefValueBoolean(context, "isSignedIn")) {
			return;
		}

		IAMOAuth2SDK sdk = IAMOAuth2SDK.getInstance(context);
		UserData currentUser = sdk.getCurrentUser();
		String emailID = currentUser != null ? currentUser.getEmail() : "";

		// With a null listener nothing waits for the logout result, and cleanup below runs
		// straight away.
		IAMOAuth2SDK.getInstance(context).logoutAndRemoveCurrentUser(null);

		WriterUtils.INSTANCE.signOutActions(emailID);

		// Without a current activity, the session is cleared but no screen is reopened.
		Activity currentActivity = ActivityHolder.INSTANCE.getCurrentActivity();
		if (currentActivity != null) {
			if (isSignInRequired) {
				// Only a successful sign-in opens the launcher; the error callback does nothing.
				AppController.Companion.getInstance().authenticatorAPI.signIn(currentActivity, new SignInListener() {
					@Override
					public void signInCompleted(Object data) {
						openLauncherActivity(currentActivity);
					}

					@Override
					public void signInError(Object error) {
					}
				}, -1);
			} else {
				openLauncherActivity(currentActivity);
			}
		}
	}

	private void openLauncherActivity(Activity currentActivity) {
		Intent intent = new Intent(currentActivity, LauncherActivity.class);
		// CLEAR_TASK together with NEW_TASK finishes every activity in the task, so the launcher
		// becomes its only screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		currentActivity.startActivity(intent);
	}
}
