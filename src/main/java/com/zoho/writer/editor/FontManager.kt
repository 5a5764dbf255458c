/*
 * Loads a table of web font names from a raw JSON resource, keeps an in-memory cache of Typefaces,
 * and fetches missing fonts in the background. getFont looks in the cache first, then in fonts
 * stored through fileAPI. If the font is in neither, it starts downloadFontsAsync, which runs
 * requestFont on the IO dispatcher for each name. requestFont lets only one download per name run
 * at a time, and downloadFromZoho asks a JS function in the V8 runtime for the URL before
 * downloading through networkAPI. Font names are emitted on downloadStatusStream when getFont
 * loads a font from disk and when a requestFont download completes.
 */
package com.zoho.writer.editor

import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import androidx.core.content.res.ResourcesCompat
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.delegates.RemoteConfigAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.exceptions.IgnorableException
import com.zoho.writer.editor.logging.ZWNonFatalData
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.ZWFontInfo
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import org.json.JSONObject

/**
 * Collaborators supply the network, file storage, resources, non-fatal reporting and the V8 task
 * runner that resolves font URLs.
 */
class FontManager(val networkAPI: PrivateNetworkAPI,
                  val fileAPI: FileAPI,
                  val resourceAPI: ResourceAPI,
                  val nonFatalAPI: ZWNonFatalHelper,
                  val remoteConfigAPI: RemoteConfigAPI,
                  val dashboardV8API: DashboardV8API)
{
    /**
     * Created on first use by getHandlerThreadHandler and reused afterwards; it only serves
     * FontsContractCompat callbacks.
     */
    private var handler : Handler? = null

    /**
     * Keys are font names; isWebFont treats a key as a web font only when its value is a JSON
     * object.
     */
    val fontsNameList: JSONObject

    /**
     * Reads the whole resource as UTF-8 while the object is constructed, so malformed JSON makes
     * the constructor throw; use closes the source.
     */
    init
    {
        val inputStream = resourceAPI.openRawResource(R.raw.fonts)
        val bufferedSource = inputStream.source().buffer()
        val contents = bufferedSource.use { it.readUtf8() }
        fontsNameList = JSONObject(contents)
    }

    /**
     * Written from network listener callbacks, the font handler thread and coroutines, so it needs
     * a concurrent map.
     */
    internal val availableFonts: ConcurrentHashMap<String, Typeface> = ConcurrentHashMap()
    /**
     * Names whose download is in progress; every access is synchronized on the list itself.
     */
    private val requestsList = arrayListOf<String>()

    private fun getHandlerThreadHandler(): Handler
    {
        if (handler == null)
        {
            val handlerThread = HandlerThread("fonts")
            handlerThread.start()
            handler = Handler(handlerThread.looper)
        }

        // The elvis only satisfies the compiler, because a mutable property cannot be smart-cast
        // after the null check.
        return handler ?: throw AssertionError("Set to null by another thread")
    }

    fun isWebFont(name: String): Boolean
    {
        return fontsNameList.optJSONObject(name) != null
    }

    fun getFontURL(): String
    {
        return networkAPI.publicURLApi.webfontsURL
    }

    // Font Changes
    val downloadStatusStream: MutableSharedFlow<String> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Runs function with the V8 instance through submitTask, passing an empty two-parameter
     * lambda, and returns the Job without waiting.
     */
    fun coroutineLaunch(context: CoroutineContext = EmptyCoroutineContext,
                        function     : suspend CoroutineScope.(V8) -> Unit) : Job
    {
        return dashboardV8API.submitTask (context, { _, _ -> }, function)
    }

    /**
     * Suspends until executeTask hands back the value produced by function.
     */
    suspend fun <T> coroutineAsync(context: CoroutineContext = EmptyCoroutineContext,
                                   function   : suspend CoroutineScope.(V8) -> T) : T
    {
        return dashboardV8API.executeTask(context, function)
    }

    /**
     * Example: getFont("Lato", provideFallback = true) with nothing cached or on disk starts a
     * background download and returns bundled Roboto Regular. The fallback is not cached, so a
     * later call returns Lato once it is downloaded. Disk lookups always use weight 400.
     */
    fun getFont(fontName: String, provideFallback: Boolean = false, fetchIfNotPresent: Boolean = true): Typeface?
    {
        var font = availableFonts[fontName]
        if(font != null)
        {
            return font
        }

        font = fileAPI.getFont(ZWFontInfo(fontName, 400))
        if(font != null)
        {
            availableFonts[fontName] = font
            // tryEmit never suspends; with one extra buffer slot and DROP_OLDEST, a slow collector
            // misses older names rather than blocking this call.
            downloadStatusStream.tryEmit(fontName)
        }
        else{
            if(fetchIfNotPresent)
            {
                downloadFontsAsync(arrayListOf(fontName))
            }

            if(provideFallback)
            {
                // The !! throws if the bundled font resource cannot be resolved.
                font = ResourcesCompat.getFont(resourceAPI.getContext(), R.font.roboto_regular)!!
            }
        }

        return font
    }

    /**
     * Returns immediately; failures are handled inside downloadFontsSuspended.
     */
    fun downloadFontsAsync(list: List<String>)
    {
        dashboardV8API.launchInV8Scope {
            downloadFontsSuspended(list)
        }
    }

    suspend fun downloadFontsSuspended(list: List<String>)
    {
        for(font in list)
        {
            try
            {
                // Passing fetchIfNotPresent = false stops getFont from launching another download
                // for this same name, while still filling the cache from disk.
                if(getFont(font, false, false) == null)
                {
                    withContext(Dispatchers.IO)
                    {
                        requestFont(font)
                    }
                }
            }
            catch (exception: Exception)
            {
                // IgnorableException, thrown when offline or when no URL is found, is dropped
                // silently; other exceptions are logged. In both cases the loop goes on to the
                // next font.
                if(exception !is IgnorableException)
                {
                    ZWLogger.printLog(exception)
                }
            }
        }
    }

    fun isFontAvailable(fontName: String): Boolean
    {
        return availableFonts[fontName] != null
    }

    fun getDefaultFonts(): List<String>
    {
        return resourceAPI.getContext().resources.getStringArray(R.array.default_fonts).toList()
    }

    suspend fun requestFont(fontName: String): Typeface?
    {
        if(!resourceAPI.getUtilStreams().isNetworkConnected())
        {
            throw IgnorableException("Internet not available")
        }

        // The synchronized expression checks and claims the name in one step and is true only for
        // the caller that added it. Other callers poll the cache every second. If the first
        // download fails or yields null, the name is freed and a waiting caller claims it and
        // downloads again.
        while (!synchronized(requestsList) { !requestsList.contains(fontName) && requestsList.add(fontName) })
        {
            // Another request for this font is in progress; wait for it to finish
            delay(1000)

            val font = availableFonts[fontName]

            if(font != null)
            {
                return font
            }
        }

        // The name is removed on both the failure and the success path so that a later request can
        // retry it. The failure is rethrown to the caller, and the emit happens even when the
        // typeface is null.
        val typeface = try
        {
            val typeface =
                downloadFromZoho(fontName)
            downloadStatusStream.tryEmit(fontName)
            typeface
        }
        catch (exception: Exception)
        {
            synchronized(requestsList) { requestsList.remove(fontName) }

            throw exception
        }

        synchronized(requestsList) { requestsList.remove(fontName) }
        return typeface
    }

    /**
     * Queries the Google Play Services font provider with besteffort=true. The request is issued
     * on the Main dispatcher and its callback runs on the "fonts" handler thread. Success caches
     * the typeface; failure reports a non-fatal and resumes with the exception.
     */
    suspend fun downloadFromGoogle(fontName: String): Typeface?
    {
        return suspendCoroutine { continuation ->
            val fontQueryString = "name="+  fontName + "&besteffort=true"

            val provider = "com.google.android.gms.fonts"
            val packageName = "com.google.android.gms"
            val fontRequest = FontRequest(provider, packageName, fontQueryString, R.array.com_google_android_gms_fonts_certs)

            val fontCallBack = object : FontsContractCompat.FontRequestCallback()
            {
                override fun onTypefaceRetrieved(typeface: Typeface) {
                    availableFonts[fontName] = typeface
                    continuation.resume(typeface)
                }
                override fun onTypefaceRequestFailed(reason: Int) {
                    val exception = Exception("Error occurred while downloading fonts. Reason: $reason")
                    val extraData = ZWNonFatalData(exception, "FontName: $fontName")
                    nonFatalAPI.sendNonFatal("Error occurred while downloading fonts from Google.",  extraData)
                    continuation.resumeWithException(exception)
                }
            }


            dashboardV8API.launchInV8Scope (Dispatchers.Main) {
                FontsContractCompat.requestFont(
                    resourceAPI.getContext(),
                    fontRequest,
                    fontCallBack,
                    getHandlerThreadHandler()
                )
            }
        }
    }

    /**
     * The JS function getWebFontURL receives the font name and the webfonts base URL; a null
     * result means the name was not resolved.
     */
    @Throws(IgnorableException::class)
    suspend fun downloadFromZoho(fontName: String): Typeface?
    {
        // Resolves the font's download URL through the editor's JS
        val fontURL = coroutineAsync<String?> { v8 ->
                            val parameters = V8Array(v8).push(fontName).push(getFontURL())
                            try
                            {
                                v8.executeStringFunction("getWebFontURL", parameters)
                            }
                            finally
                            {
                                // The native V8Array is released in finally so its memory is freed
                                // even when the JS call throws.
                                parameters.release()
                            }
                        }
                        ?: throw IgnorableException("Font URL is null. Either it's JS error or it may not be a WebFont at all.")

        // Connectivity is checked again because it may have been lost during the JS call.
        if(!resourceAPI.getUtilStreams().isNetworkConnected())
        {
            throw IgnorableException("Internet not available")
        }

        val typeface = suspendCoroutine<Typeface?> { continuation ->

           networkAPI.downloadFont(fontName, fontURL, object : AsyncTaskListener
           {
               // The response is ignored; the font is read back through fileAPI with weight 400
               // and is cached only when non-null, otherwise null is returned.
               override fun onSuccess(response: Any, extras: Any?)
               {
                   val font = fileAPI.getFont(ZWFontInfo(fontName, 400))
                   if(font != null)
                   {
                       availableFonts[fontName] = font
                   }
                   continuation.resume(font)
               }

               override fun onError(errorObject: ErrorObject, extras: Any?)
               {
                   continuation.resumeWithException(Exception(errorObject.toString()))
               }
           })
        }

        return typeface
    }


    /**
     * Example: "a.b.c".replaceLast(".", "-") gives "a.b-c"; when find is absent the receiver is
     * returned unchanged. As a member extension it is only callable within FontManager's scope.
     */
    fun String.replaceLast(find: String, replace: String): String {
        val index = lastIndexOf(find)
        return if (index < 0) this else this.substring(0, index) + replace + this.substring(index + find.length)
    }

    companion object
    {
        val TAG: String = FontManager::class.java.simpleName

    }
}
