package com.zoho.writer.zutils.network

import java.io.File
import java.util.HashMap

/**
 * An interface that holds all the API access functions.
 */
interface PublicNetworkAPI {
    /**
     * URL builder for the endpoints this interface reaches. Every method here returns Unit and
     * hands its work to a background request. The outcome reaches only the AsyncTaskListener
     * passed in, so callers must not expect results when a call returns. PrivateNetworkApiImpl
     * builds on PublicNetworkAPIImpl and keeps a separate private URL builder beside this one for
     * logged-in endpoints.
     */
    val publicURLApi: PublicURLApi

    /**
     * The responsibility of the function is to import the given file
     * as a document. This API will be made asynchronously. In success case,
     * the response will be sent in call back.
     *
     * @param file the file, that is to be posted to the API.
     * @param password optional password of the document.
     * @param extras extras contents, if the activity wants to send some extra data.
     * @param networkProgressView if the activity wants to show progress view if this
     * async task. provide this class the implementation.
     * @param importCallback
     */
    fun importDocuments(file: File, password : String?, extras: Any?, networkProgressView: NetworkProgressView?, importCallback: AsyncTaskListener)

    /**
     * It will call the public url and will fetch the unique ID for
     * the device. That id will be sent to callback.
     *
     * @param callBack
     */
    fun getInstallationId(callBack: AsyncTaskListener)

    /** Asks which data centre the device's network belongs to; the answer's suggested_dc names it. */
    fun fetchDeviceCurrentRegion(callBack: AsyncTaskListener)

    /**
     * This will call the init values api. The result will be
     * sent to callback.
     *
     * @param extras whatever extras the activity wants to send.
     * @param callBack
     */
    fun checkInitValues(extras: Any?, callBack: AsyncTaskListener)


    /**
     * this function's responsibility is to send the crash file to the backend
     * server. In success case, the data is sent to callback.
     *
     * @param filePath the path of the crash file to be sent
     * @param content the activity provides the content/description of what went wrong
     * with the app
     * @param callback
     */
    fun sendErrorFile(filePath: String, content: String, callback: AsyncTaskListener)


    /**
     * It will download the web image from the given url, if it is a success
     * data will be sent to the callback.
     *
     * @param url the url of the downloading web image
     * @param extras if te activity needs to send some extra data
     * @param callback
     */
    fun downloadWebImage(url: String, extras: HashMap<*, *>?, callback: AsyncTaskListener)

    /**
     * It will download the font from the given url, if it is a success
     * data will be sent to callback.
     *
     * @param fontName the name of the font that is to be downloaded.
     * @param url the url of the font that is to be downloaded
     * @param callback
     */
    fun downloadFont(fontName: String, url: String, callback: AsyncTaskListener)
}
