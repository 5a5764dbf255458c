/*
 * Serves the editor's Android resources and screen metrics from the application context and holds
 * its util streams. The network stream starts from the connectivity read at construction. Once
 * setActivity is given a WriterBaseActivity, the stream takes each value that activity's network
 * callback stream emits. Images are decoded twice: first for their size only, then with a sample
 * size chosen from the screen width.
 */
package com.zoho.writer.editor.impl

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager

import androidx.core.content.ContextCompat

import com.zoho.writer.editor.R
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.model.UtilStreams

import io.reactivex.disposables.Disposable

import java.io.File
import java.io.InputStream

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The editor's resources, screen metrics and util streams, read from the application
 * context; a custom string is the string resource its key names. The network stream follows
 * the connectivity of the activity the editor is shown in.
 */
class ResourceAPIImpl(private val appContext: Context) : ResourceAPI {

    /**
     * Null until setActivity is called, and null again after setActivity(null).
     */
    private var attachedActivity: Activity? = null

    /**
     * Held so the next setActivity can dispose of it. It is null when the activity is not a
     * WriterBaseActivity.
     */
    private var networkSubscription: Disposable? = null

    /**
     * extraBufferCapacity of 1 gives a slow collector room for one pending locale value, so
     * emitting does not have to wait for it.
     */
    private val utilStreams = UtilStreams(
        networkStream = MutableStateFlow(isConnected()),
        localeStream = MutableSharedFlow(extraBufferCapacity = 1)
    )

    private fun isConnected(): Boolean {
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing connectivity service and no active network both count as disconnected.
        return manager?.activeNetworkInfo?.isConnected == true
    }

    override fun getContext(): Context = appContext

    override fun getActivity(): Activity? = attachedActivity

    override fun setActivity(activity: Activity?) {
        attachedActivity = activity
        // Disposing first stops the previous activity's stream from still writing into
        // networkStream.
        networkSubscription?.dispose()
        networkSubscription = (activity as? WriterBaseActivity)?.networkCallbackStream?.subscribe { utilStreams.networkStream.value = it }
    }

    override fun getUtilStreams(): UtilStreams = utilStreams

    override fun getString(resId: Int): String = appContext.resources.getString(resId)

    /** The string resource named by the key, or the key itself when there is none. */
    override fun getCustomLocalizedString(key: String): String {
        val id = appContext.resources.getIdentifier(key, "string", appContext.packageName)
        // getIdentifier returns 0 when no string resource has that name.
        return if (id != 0) appContext.getString(id) else key
    }

    override fun getAnonymousUserName(): String = getString(R.string.title_anonymous_user)

    override fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(appContext, resId)

    override fun openRawResource(resId: Int): InputStream = appContext.resources.openRawResource(resId)

    override fun getDensity(): Float = appContext.resources.displayMetrics.density

    override fun getDisplayWidth(): Int = appContext.resources.displayMetrics.widthPixels

    /**
     * Gives the same value as getDisplayWidth. sample uses this one as its target.
     */
    override fun getScreenWidthPx(): Int = appContext.resources.displayMetrics.widthPixels

    override fun getDownscaledBitmap(filePath: String): Bitmap? =
        sample(File(filePath).readBytes())

    override fun getDownscaledBitmap(bytes: ByteArray): Bitmap? = sample(bytes)

    /** Decodes the image at the largest power-of-two step that still fills the screen's width. */
    private fun sample(bytes: ByteArray): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds set, only the size is read into bounds and no pixels are
        // allocated.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        var inSampleSize = 1
        val target = getScreenWidthPx()
        // Example: a 4000 px wide image on a 1080 px screen. 4000/2 = 2000 passes, 4000/4 = 1000
        // fails, so inSampleSize is 2 and the bitmap is about 2000 px wide. Bytes that give no
        // width, or a target of 0, keep 1.
        while (target > 0 && bounds.outWidth / (inSampleSize * 2) >= target) {
            inSampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { this.inSampleSize = inSampleSize }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }
}
