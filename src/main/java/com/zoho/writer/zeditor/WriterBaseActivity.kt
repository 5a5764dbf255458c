/*
 * Base activity that keeps a connectivity flag and a table of localized strings in step with the
 * system. onCreate points the activity holder at this activity, creates alert and progress dialog
 * helpers that observe the lifecycle, pushes the first connectivity state into a BehaviorRelay and
 * loads a properties table from assets for the default locale's language. Between onStart and
 * onStop a broadcast receiver refreshes the relay on connectivity broadcasts and reloads the table
 * when the locale changes. Each account error callback shows its matching alert dialog. The data
 * bus and snackbar hooks do nothing or return null unless a subclass overrides them.
 */
package com.zoho.writer.zeditor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPIImpl
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogImpl
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AccountErrorAPI
import java.util.Locale
import java.util.Properties

abstract class WriterBaseActivity : AppCompatActivity(), AccountErrorAPI {

    lateinit var mAlertDialogAPI: ZWAlertDialogAPI
    /**
     * A BehaviorRelay replays its latest value to each new subscriber, so a subscriber at once
     * gets the state from onCreate or from the most recent broadcast.
     */
    val networkCallbackStream = BehaviorRelay.create<Boolean>()
    lateinit var mProgressDialogAPI: ZWProgressDialogAPI

    /**
     * True only between onStart and onStop.
     */
    var isActivityInForeground: Boolean = false

    /**
     * The default does nothing; subclasses that pass data between fragments override this and the
     * two methods below.
     */
    open fun addDataBus(resID: String, dataBus: FragmentDataBus) {
    }

    open fun removeDataBus(resID: String, dataBus: FragmentDataBus) {
    }

    open fun <T : FragmentDataBus> getDataBus(key: String, type: Class<T>): FragmentDataBus? {
        return null
    }

    open fun getSnackbarManager(): SnackBarManager? {
        return null
    }

    /**
     * Key-to-text table read from assets. It is cleared on every reload and in onDestroy, and
     * getLocalizedString then returns the key itself until a new load.
     */
    private val propertyValues = Properties()

    /**
     * Active only while registered from onStart to onStop, so broadcasts sent while the activity
     * is stopped are not seen here.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == CONNECTIVITY_CHANGE) {
                // The state is read again from NetworkUtils rather than taken from the intent's
                // extras.
                networkCallbackStream.accept(NetworkUtils.isConnected())
            } else if (intent.action == Intent.ACTION_LOCALE_CHANGED) {
                loadCurrentLanguage()
            }
        }
    }

    /**
     * Looks the key up in the loaded table. An absent key, or an empty table, returns the key itself.
     */
    fun getLocalizedString(key: String): String {
        val response = propertyValues.getProperty(key, key)
        return response
    }

    private fun loadCurrentLanguage() {
        // Clearing first stops keys from the previous language from surviving when the new file
        // lacks them.
        propertyValues.clear()
        try {
            val currentLocal = Locale.getDefault()
            val currentLanguage = currentLocal.language
            val messageFileName = getPropertiesFileName(currentLanguage)
            // Properties.load reads the stream as ISO 8859-1, so non-Latin text in these files
            // must use unicode escapes.
            assets.open(messageFileName).use { propertyValues.load(it) }
        }catch (e: Exception){
            e.printStackTrace()
            // If the language file cannot be opened or read, "en" is used; "en" has no branch in
            // getPropertiesFileName, so this loads message_resources.properties. A failure here is
            // not caught and leaves this method.
            val messageFileName = getPropertiesFileName("en")
            assets.open(messageFileName).use { propertyValues.load(it) }
        }
    }

    private fun unloadCurrentLanguage(){
        propertyValues.clear()
    }

    /**
     * Builds the asset name from the language code, for example "de" gives
     * message_resources_de.properties, while "en" or any unlisted code gives
     * message_resources.properties. Each code is passed through Locale so it is compared in the
     * same normalized form that Locale.getDefault().language returns.
     */
    private fun getPropertiesFileName(currentLanguage: String): String {
        if(currentLanguage == Locale("ar").language) return "message_resources"+"_ar"+".properties"
        if(currentLanguage == Locale("bg").language) return "message_resources"+"_bg"+".properties"
        if(currentLanguage == Locale("ca").language) return "message_resources"+"_ca"+".properties"
        if(currentLanguage == Locale("cs").language) return "message_resources"+"_cs"+".properties"
        if(currentLanguage == Locale("da").language) return "message_resources"+"_da"+".properties"
        if(currentLanguage == Locale("de").language) return "message_resources"+"_de"+".properties"
        if(currentLanguage == Locale("el").language) return "message_resources"+"_el"+".properties"
        if(currentLanguage == Locale("es").language) return "message_resources"+"_es"+".properties"
        if(currentLanguage == Locale("et").language) return "message_resources"+"_et"+".properties"
        if(currentLanguage == Locale("fi").language) return "message_resources"+"_fi"+".properties"
        if(currentLanguage == Locale("fr").language) return "message_resources"+"_fr"+".properties"
        if(currentLanguage == Locale("hr").language) return "message_resources"+"_hr"+".properties"
        if(currentLanguage == Locale("hu").language) return "message_resources"+"_hu"+".properties"
        if(currentLanguage == Locale("it").language) return "message_resources"+"_it"+".properties"
        if(currentLanguage == Locale("ja").language) return "message_resources"+"_ja"+".properties"
        if(currentLanguage == Locale("ko").language) return "message_resources"+"_ko"+".properties"
        if(currentLanguage == Locale("lt").language) return "message_resources"+"_lt"+".properties"
        // The code "nb" is served by the file with suffix "_no", the one entry whose suffix
        // differs from its code.
        if(currentLanguage == Locale("nb").language) return "message_resources"+"_no"+".properties"
        if(currentLanguage == Locale("nl").language) return "message_resources"+"_nl"+".properties"
        if(currentLanguage == Locale("pl").language) return "message_resources"+"_pl"+".properties"
        if(currentLanguage == Locale("pt").language) return "message_resources"+"_pt"+".properties"
        if(currentLanguage == Locale("ro").language) return "message_resources"+"_ro"+".properties"
        if(currentLanguage == Locale("ru").language) return "message_resources"+"_ru"+".properties"
        if(currentLanguage == Locale("sk").language) return "message_resources"+"_sk"+".properties"
        if(currentLanguage == Locale("sv").language) return "message_resources"+"_sv"+".properties"
        if(currentLanguage == Locale("th").language) return "message_resources"+"_th"+".properties"
        if(currentLanguage == Locale("tr").language) return "message_resources"+"_tr"+".properties"
        if(currentLanguage == Locale("uk").language) return "message_resources"+"_uk"+".properties"
        if(currentLanguage == Locale("vi").language) return "message_resources"+"_vi"+".properties"
        if(currentLanguage == Locale("zh").language) return "message_resources"+"_zh"+".properties"
        return "message_resources" + ".properties"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here and again in onResume, so the holder points at whichever activity was most
        // recently created or resumed.
        ActivityHolder.currentActivity = this
        mAlertDialogAPI = ZWAlertDialogAPIImpl(this)
        mProgressDialogAPI = ZWProgressDialogImpl(this)

        // As lifecycle observers the dialog helpers receive this activity's lifecycle events
        // without further calls from here.
        lifecycle.addObserver(mAlertDialogAPI)
        lifecycle.addObserver(mProgressDialogAPI)

        // Seeds the relay before the receiver is registered in onStart, so subscribers have a
        // value even before any broadcast.
        networkCallbackStream.accept(NetworkUtils.isConnected())
        loadCurrentLanguage()
    }

    override fun onDestroy() {
        super.onDestroy()
        unloadCurrentLanguage()
    }

    override fun onStart() {
        isActivityInForeground = true
        super.onStart()
        val filter = IntentFilter()
        filter.addAction(CONNECTIVITY_CHANGE)
        filter.addAction(Intent.ACTION_LOCALE_CHANGED)
        // Registered on every start and unregistered on every stop, so the receiver is registered
        // at most once at a time.
        registerReceiver(broadcastReceiver, filter)
    }

    override fun onStop() {
        isActivityInForeground = false
        super.onStop()
        unregisterReceiver(broadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        ActivityHolder.currentActivity = this
    }

    override fun onPause() {
        super.onPause()
        // Logs are saved each time the activity pauses.
        Logger.saveLogs()
    }

    /**
     * All five account error callbacks pass null to their dialog method.
     */
    override fun onSessionExpired() {
        mAlertDialogAPI.showGeneralSessionExpiredDialog(null)
    }

    override fun onAccountNotVerified() {
        mAlertDialogAPI.showAccountNotVerifiedDialog(null)
    }

    override fun onAccountDeactivated() {
        mAlertDialogAPI.showAccountDeactivatedDialog(null)
    }

    override fun onIPRestricted() {
        mAlertDialogAPI.showIpRestrictedDialog(null)
    }

    override fun onFeatureRestricted() {
        mAlertDialogAPI.showFeatureRestrictedDialog(null)
    }

    companion object {
        /**
         * The system connectivity broadcast action, the same string as
         * ConnectivityManager.CONNECTIVITY_ACTION.
         */
        const val CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE"
    }
}
