/*
 * Runs the slideshow preview under Robolectric with native graphics against an HTTP server started
 * in the test. ShowPreview.init points the library at that server's host and at an OAuth helper
 * that always returns one fixed header; ShowPreviewActivity is then opened with a /show/open/<id>
 * URL. The tests poll until the activity has laid out its slides, then read pixels of the drawn
 * views. Documents are protobuf DocumentData built from a green-rectangle helper and a picture
 * shape, served as raw bytes, and openPreview stops the server even when a check fails.
 */
package com.zoho.graphikos.slideshow.api

import Show.Fields
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.zoho.graphikos.slideshow.view.ShowPreviewActivity
import com.zoho.shapes.ColorProtos
import com.zoho.shapes.FillProtos
import com.zoho.shapes.PictureFillProtos
import com.zoho.shapes.PictureValueProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.show.SlideProtos
import com.zoho.show.datahandler.DocumentDataProtos
import okhttp3.Headers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowPreviewTest {

    private val context = RuntimeEnvironment.getApplication()

    private val oAuthHelper = object : ShowOAuthHelper {
        // The second test asserts that the server received exactly this value, so the preview's
        // request must carry the helper's headers.
        override suspend fun getAuthHeaders(): Headers = Headers.headersOf("Authorization", "Zoho-oauthtoken local-user")
    }

    /** A green rectangle at (10, [top]), 80 x 40, with no outline. */
    private fun greenRect(top: Float, id: String) =
        ShapeObjectUtil.makeShapeObject(10f, top, 80f, 40f, id, Fields.GeometryField.PresetShapeGeometry.RECT).apply {
            // The RGB triple 0, 160, 0 is the 0x00A000 that the pixel checks compare against after
            // masking.
            shapeBuilder.propsBuilder.fillBuilder.setType(Fields.FillField.FillType.SOLID).solidBuilder.colorBuilder
                .setType(ColorProtos.Color.ColorReference.CUSTOM).addRgb(0).addRgb(160).addRgb(0)
            // A zero-width stroke with no fill keeps an outline from tinting the edge pixels the
            // tests read.
            shapeBuilder.propsBuilder.strokeBuilder.setWidth(0f).fill = FillProtos.Fill.newBuilder().setType(Fields.FillField.FillType.NONE).build()
        }

    /**
     * One slide holding a green rectangle at (10, 10), 80 x 40, and a picture at (10, 55), 30 x 20,
     * from [pictureUrl]; and one hidden slide.
     */
    private fun document(pictureUrl: String): DocumentDataProtos.DocumentData {
        val rect = greenRect(10f, "r1")
        // This picture covers x 10 to 40 and y 55 to 75, which holds the pixel (25, 65) the first
        // test expects blue.
        val picture = ShapeObjectUtil.makeShapeObject(10f, 55f, 30f, 20f, "p1", Fields.GeometryField.PresetShapeGeometry.RECT).apply {
            shapeBuilder.propsBuilder.fillBuilder.setType(Fields.FillField.FillType.PICT).pictBuilder.apply {
                typeBuilder.type = PictureFillProtos.PictureFill.PictureFillType.FillPictureAs.FRAME
                // An EXTERNAL picture with a URL makes the preview fetch the image over HTTP, here
                // from the test's own server.
                valueBuilder.setType(PictureValueProtos.PictureValue.PictureType.EXTERNAL).url = pictureUrl
            }
        }
        // Two slides: the second is marked hidden and repeats the rectangle, so a preview that
        // showed hidden slides would have two slide views.
        return DocumentDataProtos.DocumentData.newBuilder()
            .addSlides(SlideProtos.Slide.newBuilder().addShapes(rect).addShapes(picture))
            .addSlides(SlideProtos.Slide.newBuilder().apply { dataBuilder.hidden = true }.addShapes(rect))
            .build()
    }

    /** Serves [answers] (a path to its body) on this machine, opens the preview of /show/open/[id] there, and checks it with [check]. */
    private fun openPreview(id: String, answers: Map<String, (HttpExchange) -> ByteArray>, check: (ShowPreviewActivity) -> Unit) {
        // Port 0 lets the system pick a free port, read back from server.address; the second 0
        // asks for the default backlog.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Each path gets its own context, and each answer may read the request before producing
        // its body.
        for ((path, answer) in answers) server.createContext(path) { exchange ->
            val body = answer(exchange)
            // The exact length is sent, so the client reads a fixed-length body.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // The base is host and port only; loadPreview adds an https scheme, as the first test
            // shows, so the intent here is built by hand with plain http for the local server.
            ShowPreview.init(context, "localhost:${server.address.port}", oAuthHelper)
            val intent = Intent(context, ShowPreviewActivity::class.java).setData(Uri.parse("http://localhost:${server.address.port}/show/open/$id"))
            // setup() takes the activity through create, start and resume, so its content views
            // exist before check runs.
            check(Robolectric.buildActivity(ShowPreviewActivity::class.java, intent).setup().get())
        } finally {
            // stop(0) shuts down at once, without waiting for open exchanges.
            server.stop(0)
        }
    }

    @Test
    fun loadPreviewOpensThePresentationAtTheBaseUrl() {
        ShowPreview.init(context, "show.localhost", oAuthHelper)
        ShowPreview.loadPreview(context, "res1", isPresentationPublished = false)
        // loadPreview starts an activity instead of returning one; the shadow application records
        // the intent for the asserts.
        val started = shadowOf(context).nextStartedActivity
        assertEquals(ShowPreviewActivity::class.java.name, started.component!!.className)
        assertEquals(Uri.parse("https://show.localhost/show/open/res1"), started.data)
    }

    @Test
    fun previewShowsTheShapesOfEachVisibleSlide() {
        var authorization: String? = null
        val png = ByteArrayOutputStream().also {
            // An 8 x 8 all-blue PNG; the quality argument has no effect for PNG, which is
            // lossless.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        openPreview("res1", mapOf(
            "/show/open/res1" to { exchange ->
                authorization = exchange.requestHeaders.getFirst("Authorization")
                // The picture URL uses the port this request arrived on, so it points back at this
                // same server.
                document("http://localhost:${exchange.localAddress.port}/picture.png").toByteArray()
            },
            "/picture.png" to { _ -> png })) { activity ->
            val slides = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
            // Loading finishes off the main thread, so the test polls for up to 10 seconds and
            // idles the main looper on each pass to run the work posted to the UI.
            val deadline = System.currentTimeMillis() + 10_000
            while (slides.childCount == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // Read only after the wait, because the server's thread sets it while handling the
            // request.
            assertEquals("Zoho-oauthtoken local-user", authorization)
            // One child: the hidden slide gets no view.
            assertEquals(1, slides.childCount)
            val slide = slides.getChildAt(0)
            fun render(): Bitmap {
                // Measured and laid out by hand at exactly 120 x 80, so the drawing does not
                // depend on the activity's window size.
                slide.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY))
                slide.layout(0, 0, 120, 80)
                return Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).also { slide.draw(Canvas(it)) }
            }
            // The picture can arrive after the shapes are drawn, so the slide is redrawn until
            // that pixel turns blue or the deadline passes.
            while (render().getPixel(25, 65) != Color.BLUE && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val bitmap = render()
            // (50, 30) lies inside the rectangle spanning x 10 to 90 and y 10 to 50; the mask
            // drops alpha, leaving only the colour.
            assertEquals(0x00A000, bitmap.getPixel(50, 30) and 0xFFFFFF)
            assertEquals(Color.BLUE, bitmap.getPixel(25, 65))
            // (100, 70) is outside both shapes, and 0 is fully transparent, so the slide paints no
            // background there.
            assertEquals(0, bitmap.getPixel(100, 70))
        }
    }

    @Test
    fun previewShowsASlidesLowerShapeWhole() {
        // A COMBINEDOBJECT that takes only the props of a green rectangle, so its frame and fill
        // match greenRect at the given top.
        fun combined(top: Float) = ShapeObjectProtos.ShapeObject.newBuilder().setType(ShapeNodeTypeProtos.ShapeNodeType.COMBINEDOBJECT)
            .apply { combinedobjectBuilder.props = greenRect(top, "c").shape.props }
        // a combined shape below the lower one (250 to 290), and a slide with a combined shape alone (60 to 100 on it)
        val body = DocumentDataProtos.DocumentData.newBuilder()
            .addSlides(SlideProtos.Slide.newBuilder().addShapes(greenRect(0f, "top")).addShapes(greenRect(200f, "lower")).addShapes(combined(250f)))
            .addSlides(SlideProtos.Slide.newBuilder().addShapes(combined(60f))).build().toByteArray()
        openPreview("res2", mapOf("/show/open/res2" to { _ -> body })) { activity ->
            val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
            // The first child of the content view, then that child's first child, is the container
            // whose children are the slides.
            val slides = (content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
            val deadline = System.currentTimeMillis() + 10_000
            // Also waits until no layout is pending; idleFor moves the looper clock on by 20 ms so
            // delayed posts run too.
            while ((slides.childCount == 0 || content.isLayoutRequested) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            // the screen as drawn: the top shape's top edge and the lower shape's bottom edge show
            val bitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888).also { content.draw(Canvas(it)) }
            // Row 1 is just inside the top shape's top edge, which spans rows 0 to 40.
            assertEquals(0x00A000, bitmap.getPixel(50, 1) and 0xFFFFFF)
            // and both combined shapes' top and bottom edges (the second slide starts at 291, the first reaching 290.5)
            for (y in listOf(238, 251, 288, 291 + 61, 291 + 98)) assertEquals(0x00A000, bitmap.getPixel(50, y) and 0xFFFFFF)
        }
    }
}
