/*
 * Checks ShapeApi under Robolectric by building ShapeObject protos with ShapeObjectUtil and the
 * oval and solid helpers. Each test asks ShapeApi for an immutable, etched or editable layout,
 * draws it through render into an ARGB bitmap and compares pixel colours at chosen slide points.
 * The editor tests send taps and drags through touch, and a Recorder listener collects the
 * selections, transforms and drag event types that the EditableArea reports. The other tests cover
 * a picture fill loaded from a local HttpServer, a Writer picture URL and NumberBulletSpan labels;
 * they share only the shapeApi field.
 */
package com.zoho.shapes

import Show.Fields
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.squareup.picasso.Target
import com.sun.net.httpserver.HttpServer
import com.zoho.graphikos.slideshow.api.HeadersProvider
import com.zoho.graphikos.slideshow.api.ShowPreview
import com.zoho.shapes.ColorProtos.Color
import com.zoho.shapes.ColorTweaksProtos.ColorTweaks
import com.zoho.shapes.FillProtos.Fill
import com.zoho.shapes.ParaStyleProtos.ParaStyle
import com.zoho.shapes.ParaStyleProtos.ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType
import com.zoho.shapes.ParagraphProtos.Paragraph
import com.zoho.shapes.PortionProtos.Portion
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.TransformProtos.Transform
import com.zoho.shapes.editor.DragEventType
import com.zoho.shapes.editor.EditableArea
import com.zoho.shapes.editor.EditorEventListener
import com.zoho.shapes.editor.TextAction
import com.zoho.shapes.editor.ZoomView
import com.zoho.shapes.text.spans.NumberBulletSpan
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.shapes.view.TwitterRequestCallback
import okhttp3.Headers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.Duration

/**
 * NATIVE graphics mode makes Canvas draw real pixels, which every pixel assertion here depends on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShapeApiTest {

    /**
     * The Robolectric application, shared by ShapeApiImpl and each ZoomView the tests build.
     */
    private val context = RuntimeEnvironment.getApplication()

    /** The shapes here have no pictures, so no image is ever asked for. */
    private val shapeApi: ShapeApi = ShapeApiImpl(context, object : ShapeNetworkRequestApi {
        // Any image request throws an AssertionError carrying the URL, so a test that unexpectedly
        // asks for a picture fails and names it.
        override fun requestExternalImage(url: String, responseInterface: Target): Bitmap = throw AssertionError(url)
        override fun requestInternalImage(url: String, responseInterface: Target): Bitmap = throw AssertionError(url)
        // Feed requests are ignored; no test here needs them.
        override fun requestLiveFeeds(zuid: String, keyword: String, twitterResponseCallback: TwitterRequestCallback) = Unit
        override fun requestMarkedFeeds(zuid: String, twitterIdsAsString: String, twitterResponseCallback: TwitterRequestCallback) = Unit
    })

    /**
     * Builds a SOLID fill with a CUSTOM colour whose rgb list is added in r, g, b order; for
     * example, solid(255, 0, 0) comes back from render as 0xFF0000.
     */
    private fun solid(r: Int, g: Int, b: Int): Fill = Fill.newBuilder().setType(Fields.FillField.FillType.SOLID).apply {
        solidBuilder.colorBuilder.setType(Color.ColorReference.CUSTOM).addRgb(r).addRgb(g).addRgb(b)
    }.build()

    /** An oval 100 x 60 at (20, 30), filled red with a 6 px blue outline. */
    private fun oval(id: String, left: Float = 20f, top: Float = 30f): ShapeObject =
        ShapeObjectUtil.makeShapeObject(left, top, 100f, 60f, id, Fields.GeometryField.PresetShapeGeometry.OVAL).apply {
            // The fill covers the interior, while the 6 px blue stroke runs along the oval's
            // outline.
            shapeBuilder.propsBuilder.fill = solid(255, 0, 0)
            shapeBuilder.propsBuilder.strokeBuilder.setWidth(6f).fill = solid(0, 0, 255)
        }.build()

    /**
     * Measures the view at exactly width x height (200 x 150 by default) and lays it out at the
     * origin before drawing, because draw needs children with sizes. Pixels that nothing paints
     * stay fully transparent.
     */
    private fun render(view: View, width: Int = 200, height: Int = 150): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /**
     * Masks off alpha, leaving 0xRRGGBB, so a transparent pixel reads as 0x000000.
     */
    private fun Bitmap.rgb(x: Int, y: Int) = getPixel(x, y) and 0xFFFFFF

    @Test
    fun shapeViewDrawsThePresetWithItsFillAndStroke() {
        // A single proto gives a view that keeps the proto's id.
        val view = shapeApi.getShapeView(oval("s1"))!!
        assertEquals("s1", view.shapeId)
        val bitmap = render(shapeApi.getImmutableLayout(listOf(oval("s1"))))
        // The oval's box spans x 20 to 120 and y 30 to 90, so (70, 60) is its centre.
        assertEquals(0xFF0000, bitmap.rgb(70, 60))   // centre: fill
        // x 21 is 1 px inside the oval's left end at mid-height, well within the 6 px stroke.
        assertEquals(0x0000FF, bitmap.rgb(21, 60))   // left end of the oval: stroke
        // (24, 34) lies inside the bounding box near its top-left corner, but outside the curve of
        // the ellipse.
        assertEquals(0x000000, bitmap.rgb(24, 34))   // corner of the box, outside the oval: nothing
    }

    @Test
    fun layoutLeavesOutANodeWithNoView() {
        // A bare PARAGRAPH node; since only one child results, getImmutableLayout adds no entry
        // for a node that yields no view.
        val paragraph = ShapeObject.newBuilder().setType(ShapeNodeTypeProtos.ShapeNodeType.PARAGRAPH).build()
        assertEquals(1, shapeApi.getImmutableLayout(listOf(oval("s1"), paragraph)).childCount)
    }

    @Test
    fun neutralHueTweakKeepsTheFillColour() {
        val pink = oval("s1").toBuilder().apply {
            shapeBuilder.propsBuilder.fill = solid(255, 0, 128).toBuilder().apply {
                // A hue tweak in MODIFY mode with value 1; the test expects the centre pixel to
                // keep the original 0xFF0080.
                solidBuilder.colorBuilder.tweaksBuilder.hslBuilder.addHueBuilder().setMode(ColorTweaks.Tweak.TweakMode.MODIFY).value = 1f
            }.build()
        }.build()
        assertEquals(0xFF0080, render(shapeApi.getImmutableLayout(listOf(pink))).rgb(70, 60))
    }

    @Test
    fun innerShadowIsDrawnAgainOnARedraw() {
        // A red box from x 20 to 120 whose green inner shadow, 10 px at angle 0, lines its right edge.
        val box = ShapeObjectUtil.makeShapeObject(20f, 30f, 100f, 60f, "b1", Fields.GeometryField.PresetShapeGeometry.RECT).apply {
            shapeBuilder.propsBuilder.fill = solid(255, 0, 0)
            // An INNER shadow in green, offset by radius 10 at angle 0.
            shapeBuilder.propsBuilder.effectsBuilder.shadowBuilder.setType(Fields.EffectsField.ShadowType.INNER)
                .setColor(solid(0, 255, 0).solid.color).distanceBuilder.setRadius(10f).setAngle(0f)
        }.build()
        val layout = shapeApi.getImmutableLayout(listOf(box))
        // Two renders of the same layout check the same pixels, so the shadow must appear on a
        // redraw and not only on the first draw.
        for (pass in 1..2) {
            val bitmap = render(layout)
            assertEquals(0xFF0000, bitmap.rgb(70, 60))
            // x 115 is 5 px inside the right edge at 120, within the 10 px shadow, while the
            // centre stays red.
            assertEquals(0x00FF00, bitmap.rgb(115, 60))
        }
    }

    @Test
    fun etchedLayoutShowsTheShapesButTakesNoTouch() {
        // The second oval spans x 80 to 180, so the point (70, 60) falls only in the first oval.
        val etched = shapeApi.getEtchedLayout(listOf(oval("a"), oval("b", left = 80f)))
        assertEquals(2, etched.childCount)
        assertEquals(0xFF0000, render(etched).rgb(70, 60))
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 70f, 60f, 0)
        // false means no view in the etched layout consumed the DOWN at the oval's centre.
        assertFalse(etched.dispatchTouchEvent(down))
    }

    @Test
    fun pictureInAShapeLoadsWithTheSignInHeader() {
        // Written on the server's thread when the request arrives, and read after the polling
        // loop.
        var authorization: String? = null
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Port 0 lets the system pick a free port, which the picture URL reads back through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/image") { exchange ->
                authorization = exchange.requestHeaders.getFirst("Authorization")
                exchange.sendResponseHeaders(200, png.size.toLong())
                exchange.responseBody.use { it.write(png) }
            }
            start()
        }
        try {
            // The editor's ShapeApi, with the sign-in headers the editor hands it.
            val editorShapes = ShowPreview.provideShapeApi(context, object : HeadersProvider {
                override suspend fun getHeaders() = Headers.headersOf("Authorization", "Zoho-oauthtoken local-user")
            })
            val picture = ShapeObjectUtil.makeShapeObject(20f, 30f, 100f, 60f, "p1", Fields.GeometryField.PresetShapeGeometry.RECT).apply {
                shapeBuilder.propsBuilder.fillBuilder.setType(Fields.FillField.FillType.PICT).pictBuilder.apply {
                    // A FRAME picture fill with a USERDEFINED value pointing at the local server's
                    // /image path.
                    typeBuilder.type = PictureFillProtos.PictureFill.PictureFillType.FillPictureAs.FRAME
                    valueBuilder.setType(PictureValueProtos.PictureValue.PictureType.USERDEFINED).url = "http://127.0.0.1:${server.address.port}/image"
                }
            }.build()
            val layout = editorShapes.getImmutableLayout(listOf(picture))
            // The picture arrives asynchronously. The loop re-renders every 20 ms until the centre
            // turns green or 10 s pass, and a timeout then shows up as a wrong colour in the
            // assertion below.
            val deadline = System.currentTimeMillis() + 10_000
            while (render(layout).rgb(70, 60) != 0x00FF00 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                // Runs the tasks queued on Robolectric's paused main looper, so work posted to the
                // main thread gets its turn.
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(0x00FF00, render(layout).rgb(70, 60))
            assertEquals("Zoho-oauthtoken local-user", authorization)
        } finally {
            // Placed in finally so the server is released even when an assertion fails.
            server.stop(0)
        }
    }

    /**
     * Records selected ids in order, the latest transform map and each drag event type; every
     * other callback does nothing.
     */
    private class Recorder : EditorEventListener {
        val selected = mutableListOf<String>()
        /**
         * Holds only the latest reported map, and stays null until a modification is reported.
         */
        var modified: HashMap<String, Transform>? = null
        override fun onShapeSelected(shapeId: String) { selected.add(shapeId) }
        override fun onShapeModified(transformList: HashMap<String, Transform>) { modified = transformList }
        override fun onLongPress() = Unit
        override fun onShapeUnselected(shapeId: String) = Unit
        override fun onUnselectAllShapes() = Unit
        override fun onShowPastePopup(canShow: Boolean, x: Float, y: Float) = Unit
        override fun onTextSelectionChanged(selectionStartIndex: Int, selectionEndIndex: Int) = Unit
        val drags = mutableListOf<Int>()
        override fun onDragEvent(@DragEventType eventType: Int, x: Float, y: Float) { drags.add(eventType) }
        override fun onLockedShapeSelected() = Unit
        override fun onLockedSlideSelected() = Unit
        override fun onResize(x: Float, y: Float) = Unit
        override fun onShapeDoubleTap() = Unit
        override fun onTextTouched() = Unit
        override fun onTextCut(textAction: TextAction) = Unit
        override fun onTextPaste(si: Int, ei: Int) = Unit
        override fun onTextCopy(si: Int, ei: Int) = Unit
        override fun onTextModified(textAction: TextAction) = Unit
        override fun onConnectorModifierUpdated(shapeId: String, modifiers: ArrayList<Float>) = Unit
    }

    /**
     * Converts a slide point to the view's own coordinates by subtracting its left and top;
     * setLocation then also subtracts translation. For a view laid at (20, 30) with no
     * translation, (70, 60) arrives as (50, 30).
     */
    private fun touch(view: View, action: Int, rawX: Float, rawY: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, rawX - view.left, rawY - view.top, 0)
        event.setLocation(rawX - view.left - view.translationX, rawY - view.top - view.translationY)
        view.dispatchTouchEvent(event)
    }

    /** An editable layout of the oval "s1", drawn, with the oval tapped once. */
    private fun tappedOval(recorder: Recorder): EditableArea {
        // Rendered before any touch, because touch reads the shape view's left, top and
        // translation, which are only set after layout.
        val area = shapeApi.getEditableLayout(listOf(oval("s1")), recorder, ZoomView(context, 1f, 200f, 150f))
        render(area)
        val shape = area.getShapeByID("s1")!!
        // A DOWN followed by an UP at the same point forms the tap, which the Recorder sees as
        // onShapeSelected("s1").
        touch(shape, MotionEvent.ACTION_DOWN, 70f, 60f)
        touch(shape, MotionEvent.ACTION_UP, 70f, 60f)
        return area
    }

    @Test
    fun editableLayoutSelectsATappedShapeAndMovesItOnDrag() {
        val recorder = Recorder()
        val area = tappedOval(recorder)
        val shape = area.getShapeByID("s1")!!
        assertEquals(listOf("s1"), recorder.selected)

        // Runs after the tap has selected s1 and before the drag starts.
        area.updateSelectedShapes()
        touch(shape, MotionEvent.ACTION_DOWN, 70f, 60f)
        // Two moves of (25, 10) each bring the total drag to (50, 20).
        touch(shape, MotionEvent.ACTION_MOVE, 95f, 70f)
        touch(shape, MotionEvent.ACTION_MOVE, 120f, 80f)
        touch(shape, MotionEvent.ACTION_UP, 120f, 80f)
        // The entry for s1 in the last onShapeModified map holds the new position and size.
        val moved = recorder.modified!!["s1"]!!
        // Dragged by (50, 20): across to 70, and down to 50, where its centre (80) comes within
        // the snap distance of the line its bottom edge stood on (90), so it snaps to top 60.
        assertEquals(70f, moved.pos.left, 1f)
        assertEquals(60f, moved.pos.top, 1f)
        // The drag keeps the width at about its original 100.
        assertTrue(moved.dim.width > 99f)
    }

    @Test
    fun editableLayoutResizesASelectedShapeByItsCorner() {
        val recorder = Recorder()
        val area = tappedOval(recorder)
        area.updateSelectedShapes()
        // The first child of the container at BBOX_CONTAINER_INDEX receives the handle touches.
        val bBox = (area.getChildAt(EditableArea.BBOX_CONTAINER_INDEX) as ViewGroup).getChildAt(0)
        // The bottom-right handle, on the oval's corner (120, 90), dragged 30 to the right, where
        // no edge or centre comes within the snap distance of a line.
        touch(bBox, MotionEvent.ACTION_DOWN, 120f, 90f)
        touch(bBox, MotionEvent.ACTION_MOVE, 135f, 90f)
        touch(bBox, MotionEvent.ACTION_MOVE, 150f, 90f)
        touch(bBox, MotionEvent.ACTION_UP, 150f, 90f)
        val resized = recorder.modified!!["s1"]!!
        // Width 100 + 30 = 130, and the height stays at 60.
        assertEquals(130f, resized.dim.width, 1f)
        assertEquals(60f, resized.dim.height, 1f)
    }

    @Test
    fun aLongPressDragEndsWhileAShapeIsSelected() {
        val recorder = Recorder()
        val zoom = ZoomView(context, 1f, 200f, 150f)
        // The editable layout sits inside the ZoomView, and the FrameLayout gives the ZoomView a
        // parent.
        zoom.addView(shapeApi.getEditableLayout(listOf(oval("s1")), recorder, zoom))
        FrameLayout(context).addView(zoom)
        zoom.setSlideEventListener(recorder)
        // s1 is selected directly, without a tap, before the gesture.
        zoom.onShapeSelected("s1")
        // Events go straight to zoom.onTouchEvent at y 10, above the oval's top at 30.
        fun touch(action: Int, x: Float) = SystemClock.uptimeMillis().let { zoom.onTouchEvent(MotionEvent.obtain(it, it, action, x, 10f, 0)) }
        // held on the slide's empty part, then dragged and let go
        touch(MotionEvent.ACTION_DOWN, 150f)
        // One second of looper time passes with the finger down before the moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(MotionEvent.ACTION_MOVE, 160f)
        touch(MotionEvent.ACTION_MOVE, 170f)
        touch(MotionEvent.ACTION_UP, 170f)
        // a later swipe is no drag
        touch(MotionEvent.ACTION_DOWN, 150f)
        touch(MotionEvent.ACTION_MOVE, 170f)
        touch(MotionEvent.ACTION_MOVE, 190f)
        touch(MotionEvent.ACTION_UP, 190f)
        // Exactly three drag events, with types 0, 1 and 2 in order, come from the held gesture,
        // and the later swipe adds none.
        assertEquals(listOf(0, 1, 2), recorder.drags)
    }

    @Test
    fun aWriterPicturesUrlTakesTheDocumentsHostAndItsIdStaysAsItIs() {
        // A picture value whose id is img1 and whose url points to a different host.
        val shape = org.json.JSONObject("{\"picture\":{\"value\":{\"type\":\"USERDEFINED\",\"id\":\"img1\",\"url\":\"https://old.example.com/image.do?id=img1\"}}}")
        val value = com.zoho.writer.editor.utils.WriterShapeUtil.getShapeObject(shape, com.zoho.writer.editor.model.ShapeHostData("writer.example.com", "r1"))!!.picture.value
        // The URL takes the host from ShapeHostData's first argument and gains &rid= with its
        // second; for example, old.example.com becomes writer.example.com with &rid=r1.
        assertEquals("https://writer.example.com/image.do?id=img1&rid=r1", value.url)
        assertEquals("img1", value.id)
    }

    @Test
    fun romanNumberedListsShowRomanNumerals() {
        // Four identical non-empty paragraphs, so none of them is skipped when counting.
        val paras = List(4) { Paragraph.newBuilder().addPortions(Portion.newBuilder().setT("Item")).build() }
        // A list starting at 1 with suffix "."; charCode is the label text, including the suffix.
        fun bullet(type: NumberedBulletType) = NumberBulletSpan(3, 10, 0, ParaStyle.newBuilder().apply {
            listStyleBuilder.bulletBuilder.setType(ParaStyle.ListStyle.BulletData.BulletType.NUMBER).numberBuilder.setType(type).setStartat(1).suffix = "."
        }.build(), paras).charCode
        // the fourth item
        assertEquals("iv.", bullet(NumberedBulletType.LCROMAN))
        assertEquals("IV.", bullet(NumberedBulletType.UCROMAN))
    }

    @Test
    fun letteredListsSkipEmptyParagraphsLikeNumberedLists() {
        val item = Paragraph.newBuilder().addPortions(Portion.newBuilder().setT("Item")).build()
        // The middle paragraph holds one empty portion. The third paragraph is therefore numbered
        // 2, not 3, in every numbering style.
        val paras = listOf(item, Paragraph.newBuilder().addPortions(Portion.newBuilder()).build(), item)
        fun bullet(type: NumberedBulletType) = NumberBulletSpan(2, 10, 0, ParaStyle.newBuilder().apply {
            listStyleBuilder.bulletBuilder.setType(ParaStyle.ListStyle.BulletData.BulletType.NUMBER).numberBuilder.setType(type).setStartat(1).suffix = "."
        }.build(), paras).charCode
        // the second item, after an empty paragraph
        assertEquals("2.", bullet(NumberedBulletType.NUMERIC))
        assertEquals("b.", bullet(NumberedBulletType.LCALPHABET))
        assertEquals("B.", bullet(NumberedBulletType.UCALPHABET))
    }
}
