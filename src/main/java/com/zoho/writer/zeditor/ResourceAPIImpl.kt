/*
 * Gives editor code Android resources, display metrics and downscaled bitmaps through the
 * ResourceAPI contract, all taken from the supplied context. The network callback relay and custom
 * localized strings come from an activity, so they only work after setActivity has attached one.
 */
package com.zoho.writer.zeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.WindowManager

import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.utils.EditorUtils

import java.io.InputStream

class ResourceAPIImpl(override val context: Context) : ResourceAPI {

    private var attachedActivity: WriterBaseActivity? = null
    var windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * One shared buffer that getScreenWidthPx and getScreenHeightPx fill in place, so it holds
     * whatever the most recent call read.
     */
    val metrics = DisplayMetrics()

    override var networkCallbackStream: BehaviorRelay<Boolean>? = null

    override fun getDrawable(id: Int): Drawable = context.resources.getDrawable(id)

    override fun openRawResource(id: Int): InputStream = context.resources.openRawResource(id)

    /**
     * Read from the resources' display metrics on every access, while the screen methods below
     * query the window manager's default display instead.
     */
    override val density: Float
        get() = context.resources.displayMetrics.density

    override val displayWidth: Int
        get() = context.resources.displayMetrics.widthPixels

    override val displayHeight: Int
        get() = context.resources.displayMetrics.heightPixels

    override fun getScreenWidthPx(): Int {
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    override fun getScreenHeightPx(): Int {
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    override fun getDownscaledBitmap(filePath: String): Bitmap? {
        return EditorUtils.getDownScaledImage(context, filePath)
    }

    override fun getString(resId: Int): String = context.resources.getString(resId)

    override fun getDownscaledBitmap(byteArray: ByteArray): Bitmap? {
        return EditorUtils.getDownScaledImage(context, byteArray)
    }

    override fun setActivity(activity: WriterBaseActivity) {
        this.attachedActivity = activity
        this.networkCallbackStream = activity.networkCallbackStream
    }

    /**
     * Throws NullPointerException if setActivity has not been called yet.
     */
    override fun getCustomLocalizedString(key: String): String {
        return attachedActivity!!.getLocalizedString(key)
    }


}
