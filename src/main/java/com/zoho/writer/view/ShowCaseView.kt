/*
 * Draws a tutorial overlay that dims a ring around a point, cuts a transparent circle at its
 * centre, and animates a swipe-left hint that slides leftwards and wraps back beside it. The
 * caller supplies the point through setLocation. Until then onDraw draws nothing and does not
 * schedule another frame. Once a point is set, every onDraw ends with invalidate, so the hint
 * moves one step per frame. Touches outside a thumbnail-sized box around the point are swallowed,
 * and only touches inside the box reach the children.
 */
package com.zoho.writer.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.zoho.writer.DashboardObjectHolder
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.zeditor.utils.DisplayUtils.convertDpToPixel

class ShowCaseView : FrameLayout {
    lateinit private var strokePaint: Paint
    lateinit private var showCasePaint: Paint
    lateinit private var textPaint: TextPaint
    lateinit private var swipeLeftImage: Bitmap
    lateinit private var imageCircle: Paint
    private var imagePaint: Paint? = null
    private var bitmapHeight: Int = 0
    private var location: FloatArray? = null
    private var orientation: Int = 0
    private var radius: Int = 0
    private var moveIndex: Float = 0.toFloat()
    private var textSize: Float = 0.toFloat()
    /**
     * -1 marks the swipe bounds as not yet computed; onDraw fills them in on its first pass that
     * has a location.
     */
    private var leftExtreme = -1f
    private var rightExtreme = -1f
    private var swipeImageX = -1f

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Expects at least two entries, x then y, and stores the point shifted 10dp left and 2dp down;
     * onDraw and the touch test both use this shifted point.
     */
    fun setLocation(value: IntArray) {
        location = floatArrayOf(value[0].toFloat(), value[1].toFloat())
        location!![0] -= convertDpToPixel(10f, context)
        location!![1] += convertDpToPixel(2f, context)
    }

    private fun init() {
        leftExtreme = -1f
        rightExtreme = -1f
        isDrawingCacheEnabled = true
        setWillNotDraw(false)
        // The hardware layer gives the CLEAR-mode showCasePaint this view's own surface to erase,
        // so the hole exposes whatever lies beneath the view.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        orientation = resources.configuration.orientation
        val instance = DashboardObjectHolder.getInstance()
        radius = instance.getThumbanailRadius()
        moveIndex = convertDpToPixel(2f, context).toInt().toFloat()
        textSize = convertDpToPixel(18f, context).toInt().toFloat()
        showCasePaint = Paint()
        showCasePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        showCasePaint.setAntiAlias(true)
        strokePaint = Paint()
        strokePaint.setColor(resources.getColor(R.color.dim_background1))
        strokePaint.setAntiAlias(true)
        textPaint = TextPaint()
        textPaint.setColor(Color.WHITE)
        textPaint.setTextSize(textSize)
        imagePaint = Paint()
        imageCircle = Paint()
        imageCircle.setColor(resources.getColor(R.color.swipe_border))
        swipeLeftImage = getBitmapFromVectorDrawable(context, R.drawable.swipe_left)
        bitmapHeight = swipeLeftImage.getHeight()
    }

    override fun onDraw(canvas: Canvas) {
        run {
            if (location != null) {
                val size: Int
                // Example at density 2 with radius 60px: size is 60-12=48 and strokeRadius is
                // 48+64=112, so a 64px dim ring surrounds a 48px hole.
                size = radius - convertDpToPixel(6f, context).toInt()
                val strokeRadius = size + convertDpToPixel(32f, context).toInt()
                val yValue = location!![1]
                // The bounds are computed only once, so a later setLocation does not move them;
                // for example, x 500 with a thumbnail width of 400 gives bounds of 400 and 600.
                if (leftExtreme == -1f) {
                    leftExtreme = location!![0] - DashboardActivity.thumbWidth / 4
                    rightExtreme = location!![0] + DashboardActivity.thumbWidth / 4
                    swipeImageX = rightExtreme
                }
                // The dim disc is drawn first so the clearing disc can punch out its centre.
                canvas.drawCircle(location!![0], location!![1], strokeRadius.toFloat(), strokePaint)
                canvas.drawCircle(location!![0], location!![1], size.toFloat(), showCasePaint)
                // Once the image reaches the left bound it wraps back to the right; with a 4px
                // step, the 400 to 600 range takes 50 frames per sweep.
                if (swipeImageX <= leftExtreme) {
                    swipeImageX = rightExtreme
                }
                swipeImageX -= moveIndex

                val px = convertDpToPixel(30f, context).toInt()
                // The highlight circle is centred 30dp right of and 30dp below the image's
                // top-left corner, with a 40dp radius.
                canvas.drawCircle(swipeImageX + px.toFloat(), yValue + px.toFloat(), convertDpToPixel(40f, context), imageCircle)
                canvas.drawBitmap(swipeLeftImage, swipeImageX, yValue, imagePaint)
            } else {
                // Because run is inline, this return leaves onDraw itself, which skips invalidate
                // and stops the animation.
                return
            }
        }
        invalidate()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true reports the event as handled without passing it on to the children.
        return if (!isTouchedFocusedView(ev.x, ev.y)) true else super.dispatchTouchEvent(ev)

    }

    private fun isTouchedFocusedView(pressedX: Float, pressedY: Float): Boolean {

        val rect = Rect()
        // The box is one thumbnail wide and one thumbnail tall, centred on the shifted location.
        rect.left = location!![0].toInt() - DashboardActivity.thumbWidth.toInt() / 2
        rect.right = location!![0].toInt() + DashboardActivity.thumbWidth.toInt() / 2
        rect.top = location!![1].toInt() - DashboardActivity.thumbHeight.toInt() / 2
        rect.bottom = location!![1].toInt() + DashboardActivity.thumbHeight.toInt() / 2

        return rect.contains(pressedX.toInt(), pressedY.toInt())

    }

    companion object {

        fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
            var drawable = ContextCompat.getDrawable(context, drawableId)

            // Below API 21 the drawable is wrapped and mutated, so drawing it leaves the shared
            // drawable state unchanged.
            if (Build.VERSION.SDK_INT < 21) {
                drawable = DrawableCompat.wrap(drawable!!).mutate()
            }

            val bitmap = Bitmap.createBitmap(drawable!!.intrinsicWidth,
                    drawable!!.getIntrinsicHeight(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable!!.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
            drawable!!.draw(canvas)

            return bitmap
        }
    }
}
