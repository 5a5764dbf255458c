/*
 * Loads Typefaces by font name and caches them, first in memory, then on disk through fileAPI, and
 * otherwise through a background download. Startup runs on a one-thread coroutine scope. It
 * fetches the web-fonts base URL, creates a V8 runtime, passes that URL to the bundled editor
 * script, runs the script, and then queues the default fonts. A download asks the script in V8 for
 * the font's file URL through coroutineAsync, which waits for v8Ready. It then fetches the bytes
 * with networkAPI, saves and reloads them through fileAPI, stores the result in availableFonts and
 * publishes the name on downloadStatusStream. requestsList allows one download per name at a time.
 */
package com.zoho.writer.zeditor.render

import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import androidx.core.content.res.ResourcesCompat
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import com.blankj.utilcode.util.RegexUtils
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.zeditor.FileAPI
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.ResourceAPI
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.ZWFontInfo
import com.zoho.writer.zeditor.model.ZWNonFatalData
import com.zoho.writer.zeditor.model.ZWNonFatalHelper
import com.zoho.writer.zeditor.rx.exceptions.IgnorableException
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import com.zoho.zanalytics.ZRemoteConfig
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import org.json.JSONObject

class FontManager(val networkAPI: PrivateNetworkAPI, val fileAPI: FileAPI, val resourceAPI: ResourceAPI, val nonFatalAPI: ZWNonFatalHelper) {
    /**
     * In-memory cache keyed by the mapped name from getFontName, filled by getFont's disk lookup
     * and by both download paths.
     */
    val availableFonts = ConcurrentHashMap<String, Typeface>()
    /**
     * Emits a font's name after its download succeeds and it has been stored in availableFonts.
     */
    val downloadStatusStream = PublishRelay.create<String>()
    /**
     * One thread, so every V8 call made through v8Scope runs on the thread that created the
     * runtime, which J2V8 requires.
     */
    private val coroutineDispatcher = ScheduledThreadPoolExecutor(1).asCoroutineDispatcher()
    val v8Scope = CoroutineScope(SupervisorJob() + coroutineDispatcher)
    /**
     * Completed as soon as the runtime exists; coroutineLaunch and coroutineAsync wait on it
     * before touching v8Runtime.
     */
    private val v8Ready = CompletableDeferred<Unit>()
    private var handler: Handler? = null
    /**
     * Names currently being downloaded; every read and write is synchronized on the list itself.
     */
    private val requestsList = ArrayList<String>()
    /**
     * Lowercase font names mapped to the names used as cache and download keys, read from a raw
     * JSON resource.
     */
    val fontsNameList : JSONObject
    lateinit var v8Runtime: V8
    var webFontsURL: String? = null

    /**
     * Creates the "fonts" HandlerThread on the first call and reuses its Handler after that;
     * FontsContractCompat delivers its callbacks on this thread.
     */
    private fun getHandlerThreadHandler(): Handler {
        if (handler == null) {
            val handlerThread = HandlerThread("fonts")
            handlerThread.start()
            handler = Handler(handlerThread.looper)
        }

        return handler ?: throw AssertionError("Set to null by another thread")
    }

    /**
     * For example, "Arial" is looked up as "arial"; when that key is absent, "Arial" comes back
     * unchanged.
     */
    fun getFontName(name: String): String {
        return fontsNameList.optString(name.lowercase(Locale.ROOT), name)
    }

    init {
        fontsNameList = JSONObject(resourceAPI.openRawResource(R.raw.fonts).source().buffer().use { it.readUtf8() })

        v8Scope.launch {
            // Only the remote-config wait runs on IO; the rest of this block goes back to the
            // single V8 thread.
            webFontsURL = withContext(Dispatchers.IO){
                getFontURL()
            }
            // With the default context, waiters on v8Ready are dispatched to this same single
            // thread, so they run only after this block finishes and the editor script has been
            // loaded.
            v8Runtime = V8.createV8Runtime()
            v8Ready.complete(Unit)
            val zwriterMobileJS = resourceAPI.openRawResource(R.raw.zwriter_mobile_min_all).source().buffer().use { it.readUtf8() }
            val editorProps = V8Object(v8Runtime)
            val urls = V8Object(v8Runtime)
            // Builds the global editorProps = { urls: { webFontsURL: [url] } } before the script
            // runs. The local handles are released once added, because J2V8 handles must be
            // released by hand.
            val urlsArray = V8Array(v8Runtime).push(webFontsURL)
            editorProps.add("urls", urls.add(WEB_FONTS_URL_KEY, urlsArray))
            v8Runtime.add("editorProps", editorProps)
            urlsArray.release()
            urls.release()
            editorProps.release()
            v8Runtime.executeVoidScript(zwriterMobileJS)

            val defaultFonts: List<String> = getDefaultFonts()
            // The !! holds because getFontURL resumes only with a string and later writes assign
            // only non-null URLs.
            downloadFontsAsync(defaultFonts, webFontsURL!!)
        }
    }

    /**
     * Resumes with the "url" field of the remote JSON only when it is non-empty and passes
     * RegexUtils.isURL. A missing key, a bad value, a parse error (reported as a non-fatal) or a
     * failed fetch all give DEFAULT_FONT_URL.
     */
    suspend fun getFontURL() = suspendCoroutine<String> { cont ->
        ZRemoteConfig.fetchValue(WEB_FONTS_URL_KEY, true, object : ZRemoteConfig.ConfigFetchStatus{
            override fun onSuccess(result: LinkedHashMap<String, String>) {
                var fontsUrl = DEFAULT_FONT_URL
                try {
                    val webFontsConfig = result[WEB_FONTS_URL_KEY]
                    if (webFontsConfig != null) {
                        val webFontsURL = JSONObject(webFontsConfig).optString("url")
                        if(webFontsURL != "" && RegexUtils.isURL(webFontsURL))
                            fontsUrl = webFontsURL
                    }
                }
                catch (ex: Exception) {
                    nonFatalAPI.sendNonFatal("webFontsURL error.", ZWNonFatalData(ex))
                }
                cont.resume(fontsUrl)
            }

            override fun onFailure() {
                cont.resume(DEFAULT_FONT_URL)
            }

        })
    }

    /**
     * Queues function on the V8 thread after v8Ready. Any throwable that escapes it is only
     * logged.
     */
    fun coroutineLaunch(context : CoroutineContext = EmptyCoroutineContext, function : suspend CoroutineScope.(v8Runtime: V8) -> Unit)
            = v8Scope.launch(context + CoroutineExceptionHandler { _, throwable ->
                Logger.printLog(throwable)
            }, block = { v8Ready.await(); function.invoke(this, v8Runtime) })

    /**
     * Same as coroutineLaunch but returns a Deferred; for async, failures come out of await rather
     * than through the exception handler.
     */
    fun <T> coroutineAsync(context : CoroutineContext = EmptyCoroutineContext, function : suspend CoroutineScope.(v8Runtime: V8) -> T)
            = v8Scope.async(context + CoroutineExceptionHandler { _, throwable ->
        Logger.printLog(throwable)
    }, block = { v8Ready.await(); function.invoke(this, v8Runtime) })

    /**
     * Checks memory, then disk at weight 400, caching a disk hit. On a miss it can start a
     * background download whose result is not returned here; a later call picks it up from the
     * cache. On a miss it returns the bundled Roboto when provideFallback is set, otherwise null.
     */
    fun getFont(font: String, webFontURL: String? = null, provideFallback : Boolean = false, fetchIfNotPresent : Boolean = true): Typeface? {
        val name = getFontName(font)
        var typeFace = availableFonts[name]
        if (typeFace == null) {
            typeFace = fileAPI.getFont(ZWFontInfo(name, 400))
            if (typeFace != null) {
                availableFonts[name] = typeFace
                return typeFace
            } else if(fetchIfNotPresent) {
                downloadFontsAsync(arrayListOf(name), webFontURL)
            }
            return when(provideFallback) {
                true -> ResourcesCompat.getFont(resourceAPI.context, R.font.roboto_regular)!!
                false -> typeFace
            }
        }
        return typeFace
    }

    /**
     * Fire-and-forget on GlobalScope; the caller is not told about completion or failure, apart
     * from downloadStatusStream.
     */
    fun downloadFontsAsync(list: List<String>, webFontURL: String? = null) {
        GlobalScope.launch(Dispatchers.IO) {
            downloadFontsSuspended(list, webFontURL)
        }
    }

    suspend fun downloadFontsSuspended(list: List<String>, fontURL: String? = null) {
        // An invalid or null URL leaves the stored webFontsURL as it was.
        if (fontURL != null && RegexUtils.isURL(fontURL)) {
            webFontsURL = fontURL
        }

        for(fontName: String in list) {
            val name = getFontName(fontName)
            try {
                // fetchIfNotPresent = false stops getFont from launching a second download while
                // this loop handles the same name.
                val font = getFont(name, fontURL, provideFallback = false, fetchIfNotPresent = false)
                if (font == null) {
                    withContext(Dispatchers.IO) {
                        requestFont(name)
                    }
                }
            }
            catch (e: Exception) {
                // IgnorableException means no URL could be resolved for the name, so it is dropped
                // without logging.
                if (e !is IgnorableException)
                    Logger.printLog(e)
            }
        }
    }

    /**
     * Looks only at the in-memory cache, so a font saved on disk but not yet loaded by getFont
     * reports false.
     */
    fun isFontAvailable(font: String): Boolean {
        val name = getFontName(font)
        return availableFonts[name] != null
    }

    fun getDefaultFonts(): List<String> {
        val defaultFontsArray = resourceAPI.context.resources.getStringArray(R.array.default_fonts)
        val defaultFonts = defaultFontsArray.toList()
        return defaultFonts
    }

    /**
     * The synchronized check-and-add lets only one caller per name download. Others poll the cache
     * every 1000 ms. If two calls ask for "lato", the second returns as soon as the first stores
     * it. If the first fails, its name is removed and a waiting caller claims it on its next pass.
     */
    suspend fun requestFont(fontName: String): Typeface {
        while (!synchronized(requestsList) { !requestsList.contains(fontName) && requestsList.add(fontName) }) {
            delay(1000)
            val typeface = availableFonts[fontName]
            if (typeface != null) {
                return typeface
            }
        }
        var font: Typeface
        try {
            font = downloadFromZoho(fontName)
            downloadStatusStream.accept(fontName)
        }
        catch (e: Exception) {
            synchronized(requestsList) { requestsList.remove(fontName) }
            throw e
        }
        synchronized(requestsList) { requestsList.remove(fontName) }
        return font
    }

    /**
     * Asks the Google Play services font provider with besteffort=true. The request is posted from
     * Main, and the result arrives on the "fonts" handler thread, where it is cached before
     * resuming.
     */
    suspend fun downloadFromGoogle(fontName: String) = suspendCoroutine<Typeface> { cont ->
        var query = "name=$fontName&besteffort=true"
        val request = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            query,
            R.array.com_google_android_gms_fonts_certs
        )

        val callback =
            object : FontsContractCompat.FontRequestCallback() {
                override fun onTypefaceRetrieved(typeface: Typeface) {
                    availableFonts[fontName] = typeface
                    cont.resume(typeface)
                }

                override fun onTypefaceRequestFailed(reason: Int) {
                    val exception = Exception("Error occurred while downloading fonts. Reason: "+reason)
                    nonFatalAPI.sendNonFatal("Error occurred while downloading fonts from Google.", ZWNonFatalData(exception, "FontName: $fontName"))
                    cont.resumeWithException(exception)
                }
            }
        GlobalScope.launch(Dispatchers.Main) {
            FontsContractCompat.requestFont(resourceAPI.context, request, callback, getHandlerThreadHandler())
        }
    }

    /**
     * The font name is the only input to the script. It returns a URL only when Utils.isWebFont is
     * true, and then rewrites the "woff" URL to its "ttf" form.
     */
    suspend fun downloadFromZoho(fontName: String): Typeface {
        val fontURL = coroutineAsync { v8Runtime ->
            var url : String? = null
            try {
                // Quoted as a JS string literal so the name cannot alter the script
                val quotedFontName = JSONObject.quote(fontName)
                val available = v8Runtime.executeBooleanScript("Utils.isWebFont($quotedFontName)")
                if (available) {
                    val fontURLJSON = v8Runtime.executeObjectScript("FontUtils.getWebFont($quotedFontName).getFontUrls('400')")
                    // The returned V8Object is released even when getString throws.
                    val webFontURL = try { fontURLJSON.getString("woff") } finally { fontURLJSON.release() }
                    url = webFontURL.replaceLast("woff", "ttf")
                }
            }
            catch (e :Exception) {
                nonFatalAPI.sendNonFatal("Can't able to get URL from JS", ZWNonFatalData(e, "FontName: $fontName"))
            }
            url
        }.await()
        // No URL resolved, either from a script error or because the name is not a web font;
        // downloadFontsSuspended treats this as silent.
        if (fontURL == null) {
            throw IgnorableException("Font URL is null. Either it's JS error or it may not be a WebFont at all.")
        }
        return suspendCoroutine { cont ->
            networkAPI.downloadFont(fontName, fontURL, object : AsyncTaskListener {
                override fun onSuccess(response: Any, extras: Any?) {
                    // The bytes are written through fileAPI and read back, so the cached Typeface
                    // comes from the saved file; the !! assumes saveFont succeeded.
                    val font = response as ByteArray
                    val fontInfo = ZWFontInfo(fontName, 400)
                    fileAPI.saveFont(fontInfo, font)
                    val typeface = fileAPI.getFont(fontInfo)!!
                    availableFonts[fontName] = typeface
                    cont.resume(typeface)
                }

                override fun onError(errorObject: ErrorObject, extras: Any?) {
                    val exception =
                        Exception("Error occurred while downloading fonts. Reason: ${errorObject.reason}")
                    // NO_CONNECTION and TIMEOUT still fail the call but are not reported as
                    // non-fatals.
                    if (errorObject.reason != "NO_CONNECTION" && errorObject.reason != "TIMEOUT") {
                        nonFatalAPI.sendNonFatal(
                            "Error occurred while downloading fonts from ExampleSoft.",
                            ZWNonFatalData(
                                exception,
                                "FontName: $fontName"
                            )
                        )
                    }
                    cont.resumeWithException(exception)
                }
            })
        }
    }

    /**
     * Replaces only the last match. For example, ".../woff/Lato.woff" with ("woff", "ttf") becomes
     * ".../woff/Lato.ttf"; a string with no match is returned unchanged.
     */
    fun String.replaceLast(find: String, replace: String): String {
        val index = this.lastIndexOf(find)
        if(index == -1) {
            return this
        }
        var front = this.substring(0, index)
        val back = this.substring(index + find.length)
        return  front + replace + back
    }

    companion object {
        val TAG: String = FontManager::class.java.simpleName

        const val WEB_FONTS_URL_KEY = "webFontsURL"

        /**
         * Reads editorInfo.urls.webFontsURL from the document. It gives null when editorInfo or
         * urls is missing, and optString gives an empty string when only the key is absent.
         */
        fun getFontURL(documentData: DocumentData) = documentData.doc.editorInfo?.optJSONObject("urls")?.optString(WEB_FONTS_URL_KEY)
        const val DEFAULT_FONT_URL = "https://static.fonts.example/webfonts"
    }
}
