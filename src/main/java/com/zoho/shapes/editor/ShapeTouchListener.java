/*
 * Turns touch events on a shape view into editing calls on a ShapeEventListener. Each event first
 * goes to a GestureDetector whose listener handles taps, long presses and double taps, and then
 * every event except the first down goes to handleAction, which drags a selected shape with one
 * finger or rotates it with a second finger. onTouch, handleAction and the gesture callbacks share
 * actionType and isSloppyTouch, so a long press can switch the same gesture into dragging and a
 * double tap can stop it. Positions are raw screen coordinates, so they do not shift when the
 * shape view itself moves during a drag.
 */
package com.zoho.shapes.editor;

import Show.Fields;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zoho.shapes.editor.perceiver.ShapeEventListener;
import com.zoho.shapes.view.BaseShapeView;
import com.zoho.shapes.view.ShapeView;

/**
 * TouchListener for Shapes
 */
public class ShapeTouchListener implements View.OnTouchListener {

    /**
     * Shape drag
     */
    private static final int DRAG = 0;

    /**
     * Shape rotate
     */
    private static final int ROTATE = 1;

    /**
     * None of the other action types
     */
    private static final int NONE = 2;


    /**
     * Proper start value of drag
     */
    private float startX;

    /**
     * Proper start value of drag
     */
    private float startY;

    /**
     * Init x value
     */
    private float initX;

    /**
     * Init Y value
     */
    private float initY;

    /**
     * Rotation of the view when rotation started
     */
    private int viewRotation;

    /**
     * Reference angle for rotation
     */
    private int refRotation;

    /**
     * Default action type for touch
     */
    private int actionType = NONE;

    /**
     * Whether the touch has stayed within the touch slop
     */
    private boolean isSloppyTouch;

    /**
     * Whether shape is being rotated
     */
    private boolean isRotating;

    /**
     * EventListener instance of shape
     */
    private ShapeEventListener shapeEventListener;

    /**
     * Shape view on which touch needs to applied
     */
    private BaseShapeView baseShapeView;

    /**
     * Gesture Detector
     */
    private GestureDetector mGestureDetector;

    /**
     * Touch slop distance
     */
    private final int mTouchSlop;

    /**
     * Constructor of listener
     */
    public ShapeTouchListener(BaseShapeView baseShapeView, ShapeEventListener shapeEventListener) {
        this.shapeEventListener = shapeEventListener;
        this.baseShapeView = baseShapeView;
        // The detector gets every event from onTouch before handleAction runs, so tap and
        // double-tap callbacks can change actionType before the move logic reads it.
        mGestureDetector = new GestureDetector(baseShapeView.getContext(), new GestureListener());
        // The slop is scaled for screen density; a finger that stays within it counts as a tap or
        // long press, not a drag.
        mTouchSlop = ViewConfiguration.get(baseShapeView.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v instanceof BaseShapeView) {
            BaseShapeView baseShapeView = (BaseShapeView) v;
            mGestureDetector.onTouchEvent(event);
            // getAction keeps the pointer index bits, so a second finger's down or up never equals
            // ACTION_DOWN and reaches handleAction, which switches on the masked action.
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                handleAction(event, v);
            } else {
                // Only an already selected shape can be dragged at once; an unselected shape must
                // first be selected by a tap or long press.
                if (shapeEventListener.isShapeSelected(baseShapeView.getShapeId())) {
                    actionType = DRAG;
                }
                isSloppyTouch = true;
                isRotating = false;
                initX = event.getRawX();
                initY = event.getRawY();

                // startX and startY stay fixed for the whole gesture and anchor the slop test,
                // while initX and initY are overwritten after each event.
                startX = event.getRawX();
                startY = event.getRawY();
            }
            // This runs for every event, so initX and initY hold the previous event's position and
            // each move sends only the change since the last event, e.g. raw x 100 then 104 gives
            // dX 4.
            initX = event.getRawX();
            initY = event.getRawY();
        }

        // Returning true for all events keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Method for handling action of shape
     */
    private void handleAction(MotionEvent event, View v) {
        BaseShapeView baseShapeView = (BaseShapeView) v;
        String shapeID = baseShapeView.getShapeId();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                eventUpOrCancel(v, shapeID);
                break;

            case MotionEvent.ACTION_MOVE:
                float dX = event.getRawX() - initX;
                float dY = event.getRawY() - initY;

                // Once the finger passes the slop from the start point, the flag stays false until
                // the next down or second-finger down.
                if (Math.abs(event.getRawX() - startX) > mTouchSlop || Math.abs(event.getRawY() - startY) > mTouchSlop) {
                    isSloppyTouch = false;
                }

                if (shapeEventListener.isShapeSelected(shapeID)) {
                    if (actionType == DRAG && !isSloppyTouch) {
                        // Stops the parent from intercepting the gesture, for example to scroll,
                        // while the shape is dragged.
                        baseShapeView.getParent().requestDisallowInterceptTouchEvent(true);
                        shapeEventListener.onShapeMove(shapeID, dX, dY);
                    } else if (actionType == ROTATE) {
                        int angleOld = getRotation(event, v);
                        int angleNow = getRotation(event, v);
                        // atan2 gives -180 to 180 degrees; non-positive angles are shifted into 0
                        // to 360, e.g. -90 becomes 270, the same range as refRotation.
                        angleNow  = angleOld > 0 ? angleNow : 360 + angleNow;

                        // Rotation starts only after the angle moves more than 20 degrees from the
                        // reference, and the reference is then reset, so the first rotate call
                        // sends 0. E.g. ref 100 and angle 125 start rotation; a next angle of 130
                        // sends 5.
                        if ((Math.abs(angleNow - refRotation)) > 20) {
                            isRotating = true;
                            refRotation = angleNow;
                        }

                        if (isRotating) {
                            int rotationAngle = angleNow - refRotation;
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            shapeEventListener.onShapeRotate(shapeID, rotationAngle);
                            // Moving the reference forward makes each call report only the change
                            // since the previous move.
                            refRotation = angleNow;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers stops both rotating and dragging until a new down or
                // long press.
                actionType = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger on a selected shape switches to rotation and resets the slop
                // flag so a drag does not resume; the view's rotation is stored for getRawPoint.
                if (shapeEventListener.isShapeSelected(shapeID)) {
                    actionType = ROTATE;
                    isSloppyTouch = true;
                    viewRotation = baseShapeView.getRotationValue();

                    refRotation = getRotation(event, v);
                    refRotation = refRotation > 0 ? refRotation : 360 + refRotation;
                }
                break;
        }
    }

    /**
     * Method for handling up and cancel action
     */
    private void eventUpOrCancel(View v, String shapeID) {
        if (shapeEventListener.isShapeSelected(shapeID)) {
            // Only a selected shape reports the end, so a touch on an unselected shape ends
            // nothing.
            shapeEventListener.onShapeEventEnded();
        }
    }

    /**
     * Method for calculating correct rotation value
     */
    private int getRotation(MotionEvent event, View view) {
        int rotation = 0;
        // With fewer than two pointers the angle is 0; otherwise it is the direction from pointer
        // 1 to pointer 0 in whole degrees, e.g. pointer 0 straight right gives 0, straight below
        // gives 90 since screen y grows downward.
        if (event.getPointerCount() > 1) {
            PointF p0 = getRawPoint(event, 0, view);
            PointF p1 = getRawPoint(event, 1, view);
            float dx = (p0.x - p1.x);
            float dy = (p0.y - p1.y);
            rotation = (int) (Math.round(Math.toDegrees(Math.atan2(dy, dx))));
        }
        return rotation;
    }

    /**
     * Method for getting correct rotation point
     */
    private PointF getRawPoint(MotionEvent event, int pointer, View view) {
        int[] location = new int[]{0, 0};
        view.getLocationOnScreen(location);

        float pX = event.getX(pointer);
        float pY = event.getY(pointer);
        // Rotates the pointer's view-local position about the view's origin by the stored view
        // rotation, then adds the view's screen position; e.g. local (10, 0) with viewRotation 90
        // gives (0, 10) plus the location.
        double radAngle = (Math.atan2(pY, pX));
        double degAngle = Math.toDegrees(radAngle) + viewRotation;
        double hypotenuse = PointF.length(pX, pY);

        float rawX = (float) (Math.cos(Math.toRadians(degAngle)) * hypotenuse) + location[0];
        float rawY = (float) (Math.sin(Math.toRadians(degAngle)) * hypotenuse) + location[1];

        return new PointF(rawX, rawY);
    }

    /**
     * Gesture detector listener class
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            boolean isHandled = false;
            // A locked slide only reports the touch, and nothing gets selected.
            if (shapeEventListener.isSlideLocked()) {
                shapeEventListener.onLockedSlideTouched();
            } else if (!shapeEventListener.isShapeSelected(baseShapeView.getShapeId())) {
                // A tap within the slop on an unselected shape selects it alone; a locked shape is
                // still selected and also reported as locked. Only this branch returns true.
                if (isSloppyTouch) {
                    shapeEventListener.onUnselectAll();
                    shapeEventListener.onShapeSelected(baseShapeView.getShapeId());
                    if (baseShapeView.isShapeLocked()) {
                        shapeEventListener.onLockedShapeTouched();
                    }
                    isHandled = true;
                }

            }
            return isHandled;
        }


        @Override
        public void onLongPress(MotionEvent e) {
            //If slide is locked long press event should not be handled
            if (shapeEventListener.isSlideLocked()) {
                shapeEventListener.onLockedSlideTouched();
                return;
            }
            if (baseShapeView.isShapeLocked()) {
                shapeEventListener.onLockedShapeTouched();
                return;
            }
            // Only a press that stayed within the slop selects the shape; setting DRAG lets the
            // same finger drag it at once without lifting.
            if (isSloppyTouch) {
                super.onLongPress(e);
                baseShapeView.getParent().requestDisallowInterceptTouchEvent(true);
                shapeEventListener.onShapeSelected(baseShapeView.getShapeId());
                shapeEventListener.onShapeLongPressed();
                actionType = DRAG;
            }
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // Applies only to an unlocked ShapeView on an unlocked slide whose shape has NvOProps,
            // and whose placeholder, when it has NvProps, is not a picture placeholder.
            if (baseShapeView instanceof ShapeView && !shapeEventListener.isSlideLocked() && !baseShapeView.isShapeLocked() && ((ShapeView) baseShapeView).getShape().hasNvOProps() && (!((ShapeView) baseShapeView).getShape().getNvOProps().hasNvProps() || ((ShapeView) baseShapeView).getShape().getNvOProps().getNvProps().getPlaceHolder().getType() != Fields.ShapeField.PlaceHolderType.PICT)) {
                // Selects this shape alone, then asks for text focus; setting NONE keeps the moves
                // that follow from dragging it.
                shapeEventListener.onShapeSelectAndUnselectOtherShapes(baseShapeView.getShapeId());
                shapeEventListener.onShapeDoubleTap();
                ((ShapeView) baseShapeView).requestTextFocus(shapeEventListener);
                actionType = NONE;
                return true;
            }
            return false;
        }
    }

}
