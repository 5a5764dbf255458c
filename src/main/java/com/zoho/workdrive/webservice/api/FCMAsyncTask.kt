/*
 * Performs one HTTP GET to the given URL on an AsyncTask background thread and reads the whole
 * response body as text. When a cookie is given, it is sent along with an Accept header. The body,
 * or null on any failure, goes back on the main thread to the listener set through setListener.
 * The listener is read only in onPostExecute, and apiType appears only in log messages.
 */
package com.zoho.workdrive.webservice.api

import android.os.AsyncTask
import android.os.StrictMode
import com.zoho.workdrive.webservice.utils.Logger
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL

class FCMAsyncTask(private val apiType: String, private val mDocsFCMUrl: String, private val mCookie: String?) :
    AsyncTask<Void, Void, Any>() {

    /**
     * Nullable, and every callback uses a safe call, so with no listener set the result is dropped
     * without notice.
     */
    private var mFCMApiListener: FCMApiListener? = null

    /**
     * Returns the task itself so the listener can be set in the same chain as execute().
     */
    fun setListener(listener: FCMApiListener?): FCMAsyncTask {
        this.mFCMApiListener = listener
        return this
    }

    override fun doInBackground(vararg params: Void?): Any? {
        // The thread policy applies to the worker thread running this method, so StrictMode does
        // not flag the network and stream work that follows.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        var httpURLConnection: HttpURLConnection? = null
        // Declared outside the try so it can be used below; every catch returns, so past the try
        // it has always been assigned.
        val reader: BufferedReader
        try {
            val documentRequestUrl = URL(mDocsFCMUrl)
            Logger.print("doInBackground: Cookie set: ${this.mCookie != null}", javaClass.simpleName)
            httpURLConnection = documentRequestUrl.openConnection() as HttpURLConnection
            httpURLConnection.requestMethod = "GET"
            // Both limits are in milliseconds, so 30 seconds each for connecting and for reading.
            httpURLConnection.connectTimeout = 30000
            httpURLConnection.readTimeout = 30000
            if (this.mCookie != null) {
                httpURLConnection.addRequestProperty("Cookie", this.mCookie)
                httpURLConnection.addRequestProperty("Accept", "*/*")
            }
            httpURLConnection.connect()
            val responseCode = httpURLConnection.responseCode
            val responseMessage = httpURLConnection.responseMessage
            Logger.print("-----Check FCMAsyncTask doInBackground responseCode:$responseCode:$responseMessage", javaClass.simpleName, 1)
            // For error statuses HttpURLConnection throws here (FileNotFoundException for 404 and
            // 410, IOException for others), so error responses become null rather than an error
            // body.
            val inputStream = httpURLConnection.inputStream
            reader = BufferedReader(InputStreamReader(inputStream))

        } catch (e: UnsupportedEncodingException) {
            Logger.print("-----Check FCMAsyncTask doInBackground UnsupportedEncodingException:$apiType:$e", javaClass.simpleName, 3)
            httpURLConnection?.disconnect()
            return null
        } catch (e: FileNotFoundException) {
            Logger.print("-----Check FCMAsyncTask doInBackground FileNotFoundException:$apiType:$e", javaClass.simpleName, 3)
            httpURLConnection?.disconnect()
            return null
        } catch (e: IOException) {
            Logger.print("-----Check FCMAsyncTask doInBackground IOException2:$apiType:$e", javaClass.simpleName, 3)
            httpURLConnection?.disconnect()
            return null
        } catch (e: Exception) {
            Logger.print("-----Check FCMAsyncTask doInBackground Exception:$apiType:$e", javaClass.simpleName, 3)
            httpURLConnection?.disconnect()
            return null
        }
        val buffer = StringBuilder("")
        val lineSeparator = System.lineSeparator()
        try {
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                buffer.append(line)
                buffer.append(lineSeparator)
            }
            Logger.print("-----Check FCMAsyncTask doInBackground Exception2:" + buffer.length, javaClass.simpleName, 1)
            reader.close()
        } catch (e: Exception) {
            Logger.print("-----Check FCMAsyncTask doInBackground Exception2:$e", javaClass.simpleName, 3)
            return null
        } finally {
            // Runs after both a full read and a failed read.
            httpURLConnection?.disconnect()
        }
        // A failure while reading returns null instead of a partial body
        return buffer.toString()
    }

    /**
     * A null result calls onNullResponse and a String, even an empty one, calls onSuccess; any
     * other value goes to onException.
     */
    override fun onPostExecute(result: Any?) {
        try {
            when (result) {
                null -> {
                    Logger.print("-----Check FCMAsyncTask onPostExecute onNullResponse------", javaClass.simpleName, 1)
                    this.mFCMApiListener?.onNullResponse(null)
                }
                is String -> {
                    Logger.print("-----Check FCMAsyncTask onPostExecute1-----", javaClass.simpleName, 1)
                    this.mFCMApiListener?.onSuccess(result)

                }
                else -> {
                    Logger.print("-----Check FCMAsyncTask onPostExecute onException:$result", javaClass.simpleName, 1)
                    this.mFCMApiListener?.onException(null)
                }
            }
        } catch (e: Exception) {
            Logger.print("-----Check FCMAsyncTask onPostExecute Exception:" + e.localizedMessage, javaClass.simpleName, 3)
            this.mFCMApiListener?.onException(null)
        }
    }
}
