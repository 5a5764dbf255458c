/*
 * Sets up the analytics and shake-to-feedback libraries and forwards user and settings actions to
 * them. init must run after Logger.initLogger, because it reads Logger.logFile to attach the log
 * file to feedback reports. It also registers a session observer so that login and logout keep the
 * feedback user details current. The remaining methods are thin calls into the ZAnalytics user
 * instance or ShakeForFeedback.
 */
package com.zoho.writer.zutils

import android.app.Application
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.zanalytics.ShakeForFeedback
import com.zoho.zanalytics.SupportStatus
import com.zoho.zanalytics.ZAnalytics

object ZAnalyticsHelper {

    val TAG:String = ZAnalyticsHelper::class.java.simpleName

    @Throws(Exception::class)
    fun init(application: Application, authenticatorAPI: AuthenticatorAPI, feedbackTheme:Int) {
        ZAnalytics.init(application)
        ShakeForFeedback.init(application)
        ShakeForFeedback.setFeedbackStyle(feedbackTheme)
        // Shake detection is left switched off at the end of setup.
        ShakeForFeedback.switchOff()
        ShakeForFeedback.setAcceptableFileForLogs(Uri.fromFile(Logger.logFile))
        ShakeForFeedback.setDeviceDetails("Os Version", Build.VERSION.SDK_INT.toString())
        // versionCode is the integer build number, not the display version name; getPackageInfo
        // can throw NameNotFoundException, which the @Throws declaration lets escape to the
        // caller.
        ShakeForFeedback.setDeviceDetails("App Version", application.packageManager.getPackageInfo(application.packageName, 0).versionCode.toString())
        authenticatorAPI.addSessionObserver(object : AuthenticatorAPI.SessionListener{
            override fun onLogIn(isSignIn: Boolean) {
                // Both callbacks read zuid from the authenticator when the event fires, so logout
                // records whatever zuid the authenticator holds at that moment.
                setUserDetails(true , authenticatorAPI.zuid)
            }

            override fun onLogout() {
                setUserDetails(false , authenticatorAPI.zuid)
            }
        })
    }
    fun setUserDetails(isLoggedIn:Boolean, zuID:String?){
        ShakeForFeedback.setUserDetails("Login status", isLoggedIn.toString())
        ShakeForFeedback.setUserDetails("ZUID", zuID)
    }

    fun setUser(activity: AppCompatActivity, emailID:String,consentTheme:Int, stylesTheme:Int){
        ZAnalytics.getUserInstance().setEmailId(emailID).openUserConsentReview(activity, consentTheme, stylesTheme)
    }
    fun removeUser(emailID:String){
        ZAnalytics.getUserInstance().setEmailId(emailID).removeUser()
    }
    fun openSettings(activity: AppCompatActivity , theme:Int){
        ZAnalytics.openSettings(activity, theme)
    }
    fun openFeedback(feedback : SupportStatus){
        ShakeForFeedback.openFeedback(feedback)
    }
}
