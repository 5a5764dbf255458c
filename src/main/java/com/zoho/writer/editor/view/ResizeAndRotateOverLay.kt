/*
 * Draws a selection overlay around one image (its frame, eight handle squares, a rotate line and a
 * rotate circle) and turns touches on those handles into resize and rotate edits. Each touch is
 * shifted by the scroll offsets, divided by scaleFactor, and turned back by the current angle
 * around (mCenterX, mCenterY), so hit tests and edits work in the frame's own unrotated page
 * space. ACTION_DOWN picks a handle into state, ACTION_MOVE changes resizeData.mainRect or cAngle,
 * and ACTION_UP moves the pivot, records the before and after geometry and passes resizeData to
 * pageViewAPI. onDraw reads the same shared fields, scaling and then rotating the canvas before
 * drawing. resizeData, scaleFactor and pageViewAPI must be set before a gesture starts.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.model.ResizeData
import com.zoho.writer.editor.model.ZWScaleData
import com.zoho.writer.editor.model.ZWScrollData
import com.zoho.writer.editor.utils.ImageOverlayUtils
import kotlin.math.roundToInt

/**
 * A View that draws the handles and consumes the touches that land on them; all page-space
 * geometry lives in resizeData and the fields below.
 */
class ResizeAndRotateOverLay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Rotation in degrees. onDraw rotates the canvas by it around (mCenterX, mCenterY), and
     * touches are turned back by 360 - cAngle. It is set only by a rotate drag and is snapped to
     * 0, 90, 180 or 270 when close to one.
     */
    var cAngle = 0f
    /**
     * Label position in view pixels plus scroll, placed 100 left of and 160 above the finger
     * during ACTION_MOVE so the finger does not cover the label.
     */
    var xValue = 0f
    var yValue = 0f
    /**
     * Assigning any value, even null, makes a GONE overlay visible and requests a redraw.
     */
    var resizeData: ResizeData? = null
        set(value) {
            field = value
            if (visibility == View.GONE) {
                visibility = View.VISIBLE
            }
            invalidate()
        }

    /**
     * Page zoom. Touches are divided by it and the canvas is multiplied by it, so zero would turn
     * every converted touch into an infinite or NaN value.
     */
    var scaleFactor = 0f
    /**
     * Latest touch in the frame's unrotated page space; the edge handles copy this value straight
     * into one side of the frame.
     */
    var transFormX = 0f
    var transformY = 0f
    /**
     * Size that onMeasure reports, whatever the parent's specs are.
     */
    var viewWidth = 0
    var viewHeight = 0
    var zoomFactor = 0f

    /**
     * Handle ids. getHotspots returns the list index from calculateHotspotTouchRegion as the
     * state, so the order of that list must match these values.
     */
    private var TOP_LEFT = 0
    private val TOP_CENTER = 1
    private val TOP_RIGHT = 2
    private val CENTER_LEFT = 3
    private val CENTER_RIGHT = 4
    private val BOTTOM_LEFT = 5
    private val BOTTOM_CENTER = 6
    private val BOTTOM_RIGHT = 7
    private val ROTATE_CIRCLE = 8
    /**
     * No handle grabbed: touches fall through to super and no label is drawn.
     */
    private val NULL = -1
    var state = NULL
    val textBounds = Rect()
    /**
     * Pixels of padding on the left, top and right of the label background.
     */
    val rectPadding = 20

    companion object {
        /**
         * One Paint shared by all instances. Each read of paint resets it, so settings made
         * through one paint.apply are gone at the next read and only the properties set there
         * apply.
         */
        private val sharedPaint = Paint()
        val paint: Paint
            get() {
                sharedPaint.reset()
                sharedPaint.isAntiAlias = true
                return sharedPaint
            }

        val gridBlue = Color.parseColor("#3366ff")
        val circleOutlineGreen = Color.parseColor("#3b9446")
        val textPaint: Paint = Paint().apply {
            textSize = 40F
            color = Color.WHITE
        }
        /**
         * Black at alpha 200 of 255, a see-through backing for the white label text.
         */
        val bgPaint: Paint = Paint().apply {
            color = Color.BLACK
            alpha = 200
        }
    }

    /**
     * Only stores the values. They take effect at the next measure pass, because this method does
     * not request a layout.
     */
    fun setWidthHeight(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    /**
     * Sets the View's own scroll, which offsets what the canvas draws. It also keeps float copies,
     * which touch conversion adds before dividing by scaleFactor.
     */
    fun setScroll(scrollX: Int, scrollY: Int) {
        this.scrollX = scrollX
        this.scrollY = scrollY
        scrollDx = scrollX.toFloat()
        scrollDy = scrollY.toFloat()
        invalidate()
    }

    var scrollDx = 0f
    var scrollDy = 0f
    /**
     * Last accepted corner position in unrotated page space. Corner drags measure the finger's
     * offset from it and then replace it, so each move applies only the change since the last
     * accepted step.
     */
    var pointDown = PointF(0f, 0f)
    /**
     * Rotation pivot in page units. Zero counts as unset and is filled from the frame's center
     * when a handle is first grabbed; ACTION_UP moves it to the frame's new center.
     */
    var mCenterX = 0f
    var mCenterY = 0f
    public var mat = Matrix()
    var rotateX = 0f
    var rotateY = 0f

    /**
     * Must be assigned before a grabbed gesture ends, since ACTION_UP calls it.
     */
    lateinit var pageViewAPI: PageViewAPI

    /**
     * Handled in dispatchTouchEvent, not onTouchEvent. The view returns true while a handle is
     * being dragged; anything unhandled goes to super.
     */
    override fun dispatchTouchEvent(moveEvent: MotionEvent?) : Boolean {
        moveEvent?.let { motionEvent ->
            when(motionEvent.action){
                MotionEvent.ACTION_DOWN -> {
                    resizeData?.let {
                        state = getHotspots(PointF(motionEvent.x, motionEvent.y))
                        // Touch to page space: add scroll, divide by scale, then pass 360 -
                        // cAngle, the angle that undoes the cAngle canvas rotation in onDraw.
                        pointDown = ImageOverlayUtils.calculateTransformPoint(
                            PointF((motionEvent.x + scrollDx) /scaleFactor, (motionEvent.y + scrollDy) /scaleFactor),
                            360 - cAngle,
                            mCenterX,
                            mCenterY
                        )
                        // Only a hit on a handle starts a gesture. Returning true from DOWN makes
                        // the parent send this view the rest of the gesture.
                        if (state != NULL) {
                            if (mCenterX == 0f) {
                                mCenterX = it.mainRect.centerX()
                            }
                            if (mCenterY == 0f) {
                                mCenterY = it.mainRect.centerY()
                            }
                            rotateX = motionEvent.rawX/scaleFactor
                            rotateY = motionEvent.rawY/scaleFactor
                            // Copy of the frame before any edit, stored at ACTION_UP as
                            // initialRectF and used for distanceX and distanceY.
                            oldRect = RectF(it.mainRect)
                            return true
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // The fixed offsets keep the size or angle label above and to the left of the
                    // finger.
                    xValue = motionEvent.x + scrollDx - 100
                    yValue = motionEvent.y + scrollDy - 160

                    transFormX = ImageOverlayUtils.calculateTransformPoint(
                        PointF((motionEvent.x + scrollDx) /scaleFactor, (motionEvent.y + scrollDy) /scaleFactor),
                        360 - cAngle,
                        mCenterX,
                        mCenterY
                    ).x
                    transformY = ImageOverlayUtils.calculateTransformPoint(
                        PointF((motionEvent.x + scrollDx) /scaleFactor, (motionEvent.y + scrollDy) /scaleFactor),
                        360 - cAngle,
                        mCenterX,
                        mCenterY
                    ).y


                    val newLoc = ImageOverlayUtils.calculateTransformPoint(
                        PointF((motionEvent.x + scrollDx) /scaleFactor, (motionEvent.y + scrollDy) /scaleFactor),
                        360 - cAngle,
                        mCenterX,
                        mCenterY
                    )

                    // Offset from the last accepted corner to the finger, in frame space. A
                    // positive x means the finger moved left of pointDown; a positive y means it
                    // moved above it.
                    val currentPoint = PointF(pointDown.x - newLoc.x, pointDown.y - newLoc.y)
                    // The corner moves its x and y by the same amount. Example: pointDown
                    // (100,100) with the finger at (90,95) gives currentPoint (10,5); x>0, so
                    // point is (90,90) and left and top both grow by 10.
                    if(state == TOP_LEFT){
                        val point = PointF()
                        if(currentPoint.x>0){
                            point.x = pointDown.x - currentPoint.x
                            point.y = pointDown.y - currentPoint.x
                        }else if(currentPoint.y>0){
                            point.x = pointDown.x - currentPoint.y
                            point.y = pointDown.y - currentPoint.y
                        }else if(currentPoint.x<0 && currentPoint.y <0){
                            if(currentPoint.x > currentPoint.y){
                                point.x = pointDown.x - currentPoint.x
                                point.y = pointDown.y - currentPoint.x
                            }else{
                                point.x = pointDown.x - currentPoint.y
                                point.y = pointDown.y - currentPoint.y
                            }
                        } else return super.dispatchTouchEvent(moveEvent)
                        // A corner at or past the opposite edge would give a zero or negative
                        // size, so such a step is dropped and pointDown is kept.
                        if(point.y >= resizeData!!.mainRect.bottom || point.x >= resizeData!!.mainRect.right){
                            return super.dispatchTouchEvent(moveEvent)
                        }
                        pointDown = point
                        (resizeData?.mainRect)?.also {
                            it.left = point.x
                        }
                        (resizeData?.mainRect)?.also {
                            it.top = point.y
                        }

                        // Handle squares and the rotate handle are rebuilt from the new frame
                        // before the redraw.
                        updateImageOverlay(resizeData!!.mainRect)

                        invalidate()
                        return true
                    }else if(state == TOP_CENTER){
                        if(transformY >= resizeData!!.mainRect.bottom){
                            return super.dispatchTouchEvent(moveEvent)
                        }
                        (resizeData?.mainRect)?.also {
                            it.top = transformY
                        }
                        updateImageOverlay(resizeData!!.mainRect)
                        invalidate()
                        return true
                    }else if(state == TOP_RIGHT){
                        val point = PointF()


                        if(currentPoint.x<0){
                            point.x = pointDown.x - currentPoint.x
                            point.y = pointDown.y + currentPoint.x
                        }else if(currentPoint.y>0){
                            point.x = pointDown.x + currentPoint.y
                            point.y = pointDown.y - currentPoint.y
                        }else if(currentPoint.x>0 && currentPoint.y <0){
                            // Both offsets point inward here (left and down). -x < y means |x| >
                            // |y|, so y, the smaller shrink, is used.
                            if(-currentPoint.x < currentPoint.y){
                                point.x = pointDown.x + currentPoint.y
                                point.y = pointDown.y - currentPoint.y
                            }else{
                                point.x = pointDown.x - currentPoint.x
                                point.y = pointDown.y + currentPoint.x
                            }
                        } else return super.dispatchTouchEvent(moveEvent)
                        if(point.y >= resizeData!!.mainRect.bottom || point.x <= resizeData!!.mainRect.left){
                            return super.dispatchTouchEvent(moveEvent)
                        }
                        pointDown = point
                        (resizeData?.mainRect)?.also {
                            it.right = point.x
                        }
                        (resizeData?.mainRect)?.also {
                            it.top = point.y
                        }
                        updateImageOverlay(resizeData!!.mainRect)
                        invalidate()
                        return true
                    }else if(state == CENTER_LEFT){
                        if(transFormX >= resizeData!!.mainRect.right){
                            return super.dispatchTouchEvent(moveEvent)
                        }
                        (resizeData?.mainRect)?.also {
                            it.left = transFormX
                        }
                        updateImageOverlay(resizeData!!.mainRect)
                        invalidate()
                        return true
                    }else if(state == CENTER_RIGHT){
                        if(transFormX <= resizeData!!.mainRect.left){
                            return super.dispatchTouchEvent(moveEvent)
                        }
                        (resizeData?.mainRect)?.also {
                            it.right = transFormX
                        }
                        updateImageOverlay(resizeData!!.mainRect)
                        invalidate()
                        return true
                    }else if(state == BOTTOM_LEFT){
                        val point = PointF()

                        if(currentPoint.x>0){
                            point.x = pointDown.x - currentPoint.x
                            point.y = pointDown.y + currentPoint.x
                        }else if(currentPoint.y<0){
                            point.x = pointDown.x + currentPoint.y
                            point.y = pointDown.y - currentPoint.y
                        }else if(currentPoint.x<0 && currentPoint.y >0){
                            if(currentPoint.x < -currentPoint.y){
                                point.x = pointDown.x + currentPoint.y
                                point.y = pointDown.y - currentPoint.y
                            }else{
                                point.x = pointDown.x - currentPoint.x
                                point.y = pointDown.y + currentPoint.x
                            }
                        } else return super.dispatchTouchEvent(moveEvent)
                        if(point.y <= resizeData!!.mainRect.top || point.x >= resizeData!!.mainRect.right){
                            return super.dispatchTouchEvent(moveEvent)
                        }
                        pointDown = point
                        (resizeData?.mainRect)?.also {
                            it.left = point.x
                        }
                        (resizeData?.mainRect)?.also {
                            it.bottom = point.y
                        }
                        updateImageOverlay(resizeData!!.mainRect)
                        invalidate()
                        return true
                    }else if(state == BOTTOM_CENTER){
                        if(transformY <= resizeData!!.mainRect.top){
                            return super.dispatchTouchEvent(moveEvent)
                        }
                        (resizeData?.mainRect)?.also {
                            it.bottom = transformY
                        }
                        updateImageOverlay(resizeData!!.mainRect)
                        invalidate()
                        return true
                    }else if(state == BOTTOM_RIGHT){
                        val point = PointF()

                        if(currentPoint.x < 0){
                            point.x = pointDown.x - currentPoint.x
                            point.y = pointDown.y - currentPoint.x
                        }else if(currentPoint.y<0){
                            point.x = pointDown.x - currentPoint.y
                            point.y = pointDown.y - currentPoint.y
                        }else if(currentPoint.x>0 && currentPoint.y >0){
                            if(currentPoint.x < currentPoint.y) {
                                point.x = pointDown.x - currentPoint.x
                                point.y = pointDown.y - currentPoint.x
                            }else{
                                point.x = pointDown.x - currentPoint.y
                                point.y = pointDown.y - currentPoint.y
                            }
                        } else return super.dispatchTouchEvent(moveEvent)
                        if(point.y <= resizeData!!.mainRect.top || point.x <= resizeData!!.mainRect.left){
                            return super.dispatchTouchEvent(moveEvent)
                        }
                        pointDown = point
                        (resizeData?.mainRect)?.also {
                            it.right = point.x
                        }
                        (resizeData?.mainRect)?.also {
                            it.bottom = point.y
                        }
                        updateImageOverlay(resizeData!!.mainRect)
                        invalidate()
                        return true
                    }else if(state == ROTATE_CIRCLE) {
                        // Vector from the pivot to the finger in page units, with y flipped so
                        // positive y points up.
                        var xc: Float = (motionEvent.x + scrollDx)/scaleFactor - mCenterX
                        var yc: Float = mCenterY - (motionEvent.y + scrollDy)/scaleFactor
                        // Gives a clockwise angle from straight up. Finger right of the pivot:
                        // atan 0 gives 450, plus 0 is 90. Finger above: yc/xc is +Infinity, atan
                        // 90 gives 360, plus 0 is 0. Finger below: atan -90 gives 540, plus 360 is
                        // 180 after % 360. Finger left: 450 plus 180 is 270.
                        var angle = 450 - Math.atan((yc / xc).toDouble()) * 180 / Math.PI
                        var mangle = 0.0
                        if(xc>=0f && yc>=0f){
                            mangle = 0.0
                        }else if(xc<0f && yc>=0f){
                            mangle = 180.0
                        }else if(xc<0f &&  yc<0f){
                            mangle = 180.0
                        }else{
                            mangle = 360.0
                        }
                        var newangle = ((angle + mangle)%360).roundToInt()
                        cAngle = newangle.toFloat()
                        // snap to the nearest right angle when close to it
                        if(newangle<7){
                            cAngle = 0F
                        }
                        if(newangle in 83..97){
                            cAngle = 90F
                        }
                        if(newangle in 173..187){
                            cAngle = 180F
                        }
                        if(newangle in 263..277){
                            cAngle = 270F
                        }
                        // Together with newangle<7, this snaps 353 through 359 and 0 through 6 to
                        // 0; the other right angles snap within plus or minus 7.
                        if(newangle>352){
                            cAngle = 0F
                        }
                        // No return here: the call ends in the super call at the bottom, and the
                        // rest of the gesture still comes here because DOWN was consumed.
                        invalidate()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // The frame is kept unrotated with a separate pivot. Its current center is run
                    // through cAngle around the old pivot and becomes the new pivot, and the frame
                    // is moved so its center sits there. Rotating the frame around its own center
                    // then shows it where it appeared.
                    val angleInRadians = ImageOverlayUtils.calculateTransformPoint(
                        PointF(
                            resizeData!!.mainRect.centerX(),
                            resizeData!!.mainRect.centerY()
                        ), cAngle, mCenterX, mCenterY
                    )
                    mCenterX = angleInRadians.x
                    mCenterY = angleInRadians.y
                    ((resizeData?.mainRect) as RectF).offset(mCenterX - resizeData!!.mainRect.centerX(), mCenterY - resizeData!!.mainRect.centerY())
                    // The previous rotation is saved before it is overwritten with cAngle cut to
                    // an Int.
                    resizeData?.initialRotate = resizeData!!.rotation.toFloat()
                    resizeData?.rotation = cAngle.toInt()
                    updateImageOverlay(resizeData!!.mainRect)
                    resizeData?.initialRectF = oldRect
                    // Distances are positive when the frame's left or top edge moved left or up
                    // during the gesture.
                    resizeData?.distanceX = oldRect.left - resizeData!!.mainRect.left
                    resizeData?.distanceY = oldRect.top - resizeData!!.mainRect.top
                    // Only a gesture that grabbed a handle is reported; the handle is then
                    // released, and false is returned without the redraw below.
                    if (state != NULL) {

                        pageViewAPI.updateResizeData(resizeData!!)
                        state = NULL

                        return false
                    }
                    invalidate()
                }
            }
        }
        return super.dispatchTouchEvent(moveEvent)
    }

    /**
     * Background box: 20 pixels of padding around the text bounds on the left, top and right, with
     * the bottom at y + 20 so it covers the baseline.
     */
    fun drawTextWithRect(canvas: Canvas, text: String, x: Float, y:Float) {
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        canvas?.drawRect(
            x - rectPadding, y - textBounds.height() - rectPadding, x + textBounds.width() + rectPadding,
            y + 20, bgPaint
        )
        canvas?.drawText(text, x, y, textPaint)
    }

    /**
     * Squares of size 30 are drawn; squares of size 80 are the hit region, the same size
     * getHotspots passes with the current rotation.
     */
    fun updateImageOverlay(mainRectF: RectF) {
        resizeData?.hotspotUIRect = ImageOverlayUtils.calculateHotspots(mainRectF, 30f)
        resizeData?.hotspotTouchRegionRect = ImageOverlayUtils.calculateHotspots(mainRectF, 80f)
        resizeData?.imageRotateLinePoints = ImageOverlayUtils.calculateRotatehandlerLinePoint(mainRectF)
        resizeData?.imageRotateCirclePoints = ImageOverlayUtils.calculateRotatehandlerCirclePoint(mainRectF)
    }
    /**
     * Assigned only when ACTION_DOWN grabs a handle.
     */
    lateinit var oldRect: RectF


    /**
     * Returns the index of the first hit handle in list order. Handles are checked before the
     * rotate circle, so a handle that overlaps the circle wins.
     */
    private fun getHotspots(coordinates: PointF): Int {
        val transformedPoint = PointF((coordinates.x + scrollDx) /scaleFactor,(coordinates.y + scrollDy) /scaleFactor)

        resizeData?.let {
            val cal = ImageOverlayUtils.calculateHotspotTouchRegion(it.mainRect, 80f,cAngle, mCenterX, mCenterY)
            cal.forEachIndexed block@ { index, hotspot ->
                if (hotspot.contains(transformedPoint.x, transformedPoint.y)) {
                    return index
                }
            }

        }
        resizeData?.let {
            val cal = it.mainRect?.let { it1 ->
                ImageOverlayUtils.calculateRotateHandlerCircleRegiontouch(
                    it1, cAngle, mCenterX, mCenterY)
            }
            if(cal?.contains(transformedPoint.x, transformedPoint.y) == true){
                return ROTATE_CIRCLE
            }
        }
        return NULL
    }

    /**
     * Labels are drawn first, before scale and rotation, so they stay at screen size near the
     * finger. The canvas already carries the view's scroll offset.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas);
        if (state != NULL && state != ROTATE_CIRCLE) {
            // Example label: a 240.7 by 180.2 frame shows as 240 X 180 in page units.
            drawTextWithRect(canvas,"${resizeData!!.mainRect.width().toInt()}"+" X "+"${resizeData!!.mainRect.height().toInt()}", xValue, yValue)
        }
        if (state != NULL && state == ROTATE_CIRCLE) {
            drawTextWithRect(canvas, "rotate:"+"${cAngle}°", xValue, yValue)
        }
        canvas?.scale(scaleFactor, scaleFactor)
        // Rotation comes after scaling, so the pivot is given in page units like the frame.
        canvas?.rotate(cAngle, mCenterX, mCenterY)
        resizeData?.let {
            paint.apply {
                color = gridBlue
                style = Paint.Style.STROKE
                strokeWidth = 7f
            }.let { paint ->
                canvas?.drawRect(it.mainRect, paint)
            }
            canvas?.drawLine(
                it.imageRotateLinePoints.left,
                it.imageRotateLinePoints.top,
                it.imageRotateLinePoints.right,
                it.imageRotateLinePoints.bottom,
                paint.apply {
                    color = Color.BLACK
                    strokeWidth = 7f
                })

            // Each handle is drawn twice: after the reset the blue pass is filled, then the white
            // stroke outlines it.
            it.hotspotUIRect.forEach { uia ->
                paint.apply {
                    color = gridBlue

                }.apply {
                    canvas?.drawRect(uia, this)
                }
                paint.apply {
                    color = Color.WHITE
                    style = Paint.Style.STROKE
                    strokeWidth = 7f
                }.apply {
                    canvas?.drawRect(uia, this)
                }
            }
            // A filled green disc of radius 40, then a 41-radius outline of width 7 on top.
            canvas?.drawCircle(
                it?.imageRotateCirclePoints?.x!!,
                it.imageRotateCirclePoints.y,
                40f,
                paint.apply {
                    color = Color.GREEN
                }
            )
            canvas?.drawCircle(
                it.imageRotateCirclePoints.x,
                it.imageRotateCirclePoints.y,
                41f,
                paint.apply {
                    color = circleOutlineGreen
                    style = Paint.Style.STROKE
                    strokeWidth = 7f
                }
            )

        }
    }

    /**
     * The measured size is always viewWidth by viewHeight, whatever the parent's specs are.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
    }

    /** Each new scale or scroll redraws the overlay. */
    var scaleData: ZWScaleData? = null
        set(zwScaleData) {
            field = zwScaleData
            invalidate()
        }

    var scrollData: ZWScrollData? = null
        set(zwScrollData) {
            field = zwScrollData
            invalidate()
        }

}
