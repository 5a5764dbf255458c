/*
 * Each time its snackbar is shown, this callback sets the shake-for-feedback onboarding status to
 * true in preferences.
 */
package com.zoho.writer.app

import com.google.android.material.snackbar.Snackbar

class ShakeFeedbackSnackbarCallback(private val controller: AppController) : Snackbar.Callback() {
    override fun onShown(sb: Snackbar?) {
        super.onShown(sb)
        controller.preferenceAPI.setShakeForFeedBackOnBoardingStatus(true)
    }
}
