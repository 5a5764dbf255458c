package com.zoho.writer.zeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.jakewharton.rxrelay2.BehaviorRelay
import java.io.InputStream

/**
 * The app's resources and display as the new editor reads them, and the activity it is shown in.
 */
interface ResourceAPI {

    val context: Context

    var networkCallbackStream: BehaviorRelay<Boolean>?

    fun getDrawable(id: Int): Drawable

    fun openRawResource(id: Int): InputStream

    val density: Float

    val displayWidth: Int

    val displayHeight: Int

    fun getScreenWidthPx(): Int

    fun getScreenHeightPx(): Int

    fun getDownscaledBitmap(filePath: String): Bitmap?

    fun getString(resId: Int): String

    fun getDownscaledBitmap(byteArray: ByteArray): Bitmap?

    fun setActivity(activity: WriterBaseActivity)

    fun getCustomLocalizedString(key: String): String
}
