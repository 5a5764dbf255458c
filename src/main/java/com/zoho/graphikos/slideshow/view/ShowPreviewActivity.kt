package com.zoho.graphikos.slideshow.view

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.zoho.graphikos.slideshow.api.ShowPreview
import com.zoho.graphikos.slideshow.commondi.CommonComponentProvider
import com.zoho.show.datahandler.DocumentDataProtos.DocumentData
import kotlinx.coroutines.runBlocking
import kotlin.math.ceil
import okhttp3.Request

/**
 * Shows a presentation read-only: fetches the document data at the intent's uri with the signed-in
 * user's headers and lays out the shapes of each slide, one slide under another.
 */
class ShowPreviewActivity : Activity() {

    private lateinit var slides: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        slides = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(slides) })
        val uri = intent.data ?: return showMessage("No presentation")
        Thread {
            val document = try {
                val request = Request.Builder().url(uri.toString())
                    .headers(runBlocking { CommonComponentProvider.headersProvider.getHeaders() }).build()
                CommonComponentProvider.client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) null else DocumentData.parseFrom(response.body!!.byteStream())
                }
            } catch (e: Exception) {
                null
            }
            Handler(Looper.getMainLooper()).post { if (document == null) showMessage("The presentation could not be opened") else show(document) }
        }.start()
    }

    private fun show(document: DocumentData) {
        val shapeApi = ShowPreview.provideShapeApi(this, CommonComponentProvider.headersProvider)
        for (slide in document.slidesList) {
            if (!slide.data.hidden) {
                // The layout places its shapes by translation, which measuring ignores: the slide is
                // made as tall as its shapes reach.
                val layout = shapeApi.getImmutableLayout(slide.shapesList)
                slides.addView(layout, LinearLayout.LayoutParams.MATCH_PARENT, ceil(reach(layout)).toInt())
            }
        }
    }

    /** How far down [group]'s children reach; a child with no height of its own (a combined shape) reaches as far as its own children. */
    private fun reach(group: ViewGroup): Float = (0 until group.childCount).maxOfOrNull {
        group.getChildAt(it).run { translationY + if (layoutParams.height < 0 && this is ViewGroup) reach(this) else layoutParams.height.toFloat() }
    } ?: 0f

    private fun showMessage(message: String) {
        slides.addView(TextView(this).apply { text = message })
    }
}
