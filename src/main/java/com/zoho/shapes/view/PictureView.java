/*
 * Renders a picture shape from its protobuf model as an Android view group. reRender turns the
 * model's preset or custom geometry into paths, then builds a shape layer and an optional shadow
 * layer from them and hands both to a ShapeCanvas child. A MirrorView child is added when the
 * model has a reflection. Layer paths are shifted so their combined bounds start at (0,0), and
 * that shift is kept as padding and added back when the view is positioned. The image is requested
 * through the network request API with this view as target, and placeholder, error or loaded
 * bitmaps become the shape's fill paint. The stroke transparency and colour previews change paints
 * in place without touching the model.
 */
package com.zoho.shapes.view;

import Show.Fields;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ImageUtils;
import com.squareup.picasso.Picasso;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.DimensionProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.NetworkRequestCallback;
import com.zoho.shapes.OffsetProtos;
import com.zoho.shapes.PictureProtos;
import com.zoho.shapes.PictureValueProtos;
import com.zoho.shapes.PositionProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeGeometryProtos;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.build.PresetShapeProtos;
import com.zoho.shapes.editor.BBoxView;
import com.zoho.shapes.util.PaintUtil;
import com.zoho.shapes.util.PathGenerator;
import com.zoho.shapes.util.PresetShapeCreator;
import com.zoho.shapes.util.RenderUtil;
import com.zoho.shapes.util.ShapeUtil;
import com.zoho.shapes.view.data.DrawingData;
import com.zoho.shapes.view.data.DrawingLayer;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Draw Picture view
 */
public class PictureView extends BaseShapeView {

    /**
     * Fill and stroke paths plus handles for the geometry at the current scale, before flip,
     * rotation or alignment; setShapeLayer, setPaints and both bitmap paint methods read it, so
     * setPathInfo must run first.
     */
    private PathInfo pathInfo;
    private DrawingData drawingData;
    /**
     * The model every render step reads; replaced by setPicture and updatePosition.
     */
    private PictureProtos.Picture picture;
    /**
     * Null when the model has no shadow; the frame, dimension and paint code tests it for null to
     * decide whether the shadow takes part.
     */
    private DrawingLayer shadowDrawingLayer;
    private DrawingLayer shapeDrawingLayer;
    /**
     * Reflection child, or null when the model has no reflection; removed and rebuilt on each
     * reRender.
     */
    private MirrorView mirrorView;
    /**
     * May be null; told about an image that the request API could not return at once.
     */
    private NetworkRequestCallback networkRequestCallback;

    /**
     * Builds the whole view in the constructor through reRender, so the picture, scale and request
     * API must be usable before this call.
     */
    public PictureView(Context context, PictureProtos.Picture picture, ShapeNetworkRequestApi shapeNetworkRequestApi, float scale, NetworkRequestCallback networkRequestCallback) {
        super(context, shapeNetworkRequestApi, scale);
        this.picture = picture;
        this.networkRequestCallback = networkRequestCallback;
        reRender();

    }

    /**
     * Rebuilds everything from picture, and the order matters: the shape layer needs pathInfo, the
     * shadow copies the already aligned shape paths, setPaints intersects drawingData with the
     * crop, and the reflection mirrors the canvas that setShapeCanvas creates or updates.
     */
    @Override
    public void reRender() {
        // clear old values
        shadowDrawingLayer = null;
        // Only the reflection child is removed; the shape canvas stays as a child and
        // setShapeCanvas finds it again by its tag.
        removeView(mirrorView);
        mirrorView = null;

        // set layer data
        setPathInfo();
        setShapeLayer();
        EffectsProtos.Effects effects = null;
        if (picture.getProps().hasEffects()) {
            effects = picture.getProps().getEffects();
            if (effects.hasShadow()) {
                setShadowLayer();
            }
        }
        // create DrawData from layers
        setDrawingData();
        // set styles from dataModel
        setPaints();

        // create child view and attach DrawData
        setShapeCanvas();

        // Added after setShapeCanvas because MirrorView is built around child 0, the shape canvas.
        if (effects != null && effects.hasReflection()) {
            setReflection();
        }

        // set width, height, x_pos and y_pos
        setTransform();
    }

    /**
     * Reads the reflection with defaults of distance 0, pos 1 and full alpha 255 for any part the
     * model leaves unset.
     */
    private void setReflection() {
        EffectsProtos.Effects.Reflection reflection = picture.getProps().getEffects().getReflection();
        float distance = 0, pos = 1;
        int alpha = 255;
        if (reflection.hasDistance()) {
            // Only the distance is scaled; pos is passed through as the model gives it.
            distance = reflection.getDistance().getRadius() * getScale();
        }
        if (reflection.hasPos()) {
            pos = reflection.getPos().getEnd();
        }
        if (reflection.hasAlpha()) {
            // The start alpha is a 0..1 fraction; for example 0.5 gives Math.round(127.5) = 128.
            alpha = Math.round(reflection.getAlpha().getSt() * 255);
        }
        // getChildAt(0) is the shape canvas here, because the old mirror was removed in reRender
        // and the canvas is always added before the mirror.
        mirrorView = new MirrorView(getContext(), getChildAt(0), distance, pos, alpha);
        addView(mirrorView);
    }

    /**
     * Builds pathInfo at the current scale, from the named preset with its modifiers or from the
     * custom geometry, and throws when the generator returns null so later steps never see a
     * missing path.
     */
    private void setPathInfo() {
        PropertiesProtos.Properties props = picture.getProps();
        ShapeGeometryProtos.ShapeGeometry geom = props.getGeom();
        Fields.GeometryField.ShapeGeometryType shapeType = geom.getType();
        ArrayList modifiers;
        DimensionProtos.Dimension dimension = picture.getProps().getTransform().getDim();
        if (shapeType.equals(Fields.GeometryField.ShapeGeometryType.PRESET)) {
            PresetProtos.Preset preset = props.getGeom().getPreset();
            Fields.GeometryField.PresetShapeGeometry presetType = preset.getType();
            modifiers = new ArrayList<>(preset.getModifiersList());
            // An empty modifier list in the model means the preset's own default modifiers, looked
            // up in the preset map by the enum's name.
            if (modifiers.size() == 0) {
                // fall back to the default modifiers of the preset shape
                PresetShapeProtos.PresetShape presetShape = PresetShapeCreator.getPresetShapesMap().get(presetType.toString());
                modifiers = new ArrayList<>(presetShape.getModifiersList());
            }
            // The path is laid out from (0,0) at the scaled size, with touch modifier 0.
            pathInfo = PathGenerator.getPathInfo(presetType, 0, 0, dimension.getWidth() * getScale(), dimension.getHeight() * getScale(), modifiers, 0/*touchModifier*/);
        } else {
            pathInfo = ShapeUtil.getPathInfo(geom.getCustom(), dimension.getWidth() * getScale(), dimension.getHeight() * getScale());
        }
        if (pathInfo == null) {
            throw new RuntimeException("Path Info Not Generated.. Check with setPathInfo(int touchModifier)");
        }
    }

    /**
     * Builds the shape layer: copies pathInfo's paths, applies flip and rotation, then moves the
     * result so its frame starts at (0,0), keeping the removed offset as padding.
     */
    private void setShapeLayer() {
        if (pathInfo == null) {
            throw new RuntimeException("Path Info is null.. Check with setShapeLayer()");
        }
        PropertiesProtos.Properties props = picture.getProps();
        TransformProtos.Transform transform = props.getTransform();
        DimensionProtos.Dimension dimension = transform.getDim();

        // add all transformation to matrix
        Matrix matrix = new Matrix();
        // Flips are a scale of -1 about the scaled centre, then rotation about the same centre;
        // with width 100 and scale 2 the pivot x is 100, so the flipped shape keeps its place.
        matrix.postScale(transform.getFliph() ? -1 : 1, transform.getFlipv() ? -1 : 1, (dimension.getWidth() * getScale()) / 2f, (dimension.getHeight() * getScale()) / 2f);
        matrix.postRotate(transform.getRotate(), (dimension.getWidth() * getScale()) / 2f, (dimension.getHeight() * getScale()) / 2f);

        shapeDrawingLayer = new DrawingLayer();
        // 0 marks the shape layer
        shapeDrawingLayer.setDrawingLayerType(0);
        ArrayList<Path> fillPaths = new ArrayList<>();
        ShapeUtil.copy(pathInfo.getFillPaths(), fillPaths);
        shapeDrawingLayer.setFillPaths(fillPaths);
        ArrayList<Path> strokePaths = new ArrayList<>();
        ShapeUtil.copy(pathInfo.getStrokePaths(), strokePaths);
        shapeDrawingLayer.setStrokePaths(strokePaths);

        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), matrix);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), matrix);


        // Align shape object to (0,0)
        RectF boundingRect = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), props.getStroke(), getScale());
        // Padding is where the transformed bounds begin; a 100 by 50 shape rotated 90 degrees
        // about (50,25) spans x 25..75 and y -25..75, giving padding (25, -25) before any stroke
        // allowance getFrame adds.
        shapeDrawingLayer.setPadding(new Pair<>(boundingRect.left, boundingRect.top));

        Matrix pathToOrigin = new Matrix();
        pathToOrigin.postTranslate(-boundingRect.left, -boundingRect.top);
        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), pathToOrigin);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), pathToOrigin);
        // The layer's matrix ends up holding flip, rotation and the shift to origin, so paints
        // built from it line up with the moved paths.
        matrix.postConcat(pathToOrigin);
        shapeDrawingLayer.setTransformMatrix(matrix);
        // Measured again after the shift, so the stored frame begins at about (0,0).
        boundingRect = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), props.getStroke(), getScale());
        shapeDrawingLayer.setFrame(boundingRect);
    }

    /**
     * Builds the shadow from copies of the shape layer's aligned paths, so it must run after
     * setShapeLayer; it then shifts both layers so the shadow and shape together start at (0,0).
     */
    private void setShadowLayer() {
        shadowDrawingLayer = new DrawingLayer();
        // 1 marks the shadow layer
        shadowDrawingLayer.setDrawingLayerType(1);

        // calculate shadow displacement matrix
        PropertiesProtos.Properties props = picture.getProps();
        EffectsProtos.Effects.Shadow shadow = props.getEffects().getShadow();
        float xMargin = 0, yMargin = 0;
        // The offset is polar, with the angle in degrees; radius 10 at 90 degrees with scale 2
        // gives xMargin about 0 and yMargin 20.
        if (shadow.hasDistance()) {
            EffectsProtos.Effects.Distance distance = shadow.getDistance();
            float radius = 0, degree = 0;
            if (distance.hasRadius()) {
                radius = distance.getRadius();
            }
            if (distance.hasAngle()) {
                degree = distance.getAngle();
            }
            double radianForAngle = Math.toRadians(degree);
            xMargin = (float) (radius * Math.cos(radianForAngle)) * getScale();
            yMargin = (float) (radius * Math.sin(radianForAngle)) * getScale();
        }


        Matrix matrix = new Matrix();
        // An outer shadow moves by the offset; any other type is treated as inner, moved the
        // opposite way, and that reversed offset is also stored on the layer.
        if (shadow.getType().equals(Fields.EffectsField.ShadowType.OUTER)) {
            matrix.postTranslate(xMargin, yMargin);
        } else {
            shadowDrawingLayer.setInnerShadow(true);
            shadowDrawingLayer.setPathTransform(new Pair<>(-xMargin, -yMargin));
            matrix.postTranslate(-xMargin, -yMargin);
        }
        // clone paths
        ArrayList<Path> fillPaths = new ArrayList<>();
        ShapeUtil.copy(shapeDrawingLayer.getFillPaths(), fillPaths);
        shadowDrawingLayer.setFillPaths(fillPaths);
        ArrayList<Path> strokePaths = new ArrayList<>();
        ShapeUtil.copy(shapeDrawingLayer.getStrokePaths(), strokePaths);
        shadowDrawingLayer.setStrokePaths(strokePaths);

        ShapeUtil.transform(shadowDrawingLayer.getFillPaths(), matrix);
        ShapeUtil.transform(shadowDrawingLayer.getStrokePaths(), matrix);

        // Align shape object to (0,0)
        RectF boundingRect = ShapeUtil.getFrame(shadowDrawingLayer.getFillPaths(), shadowDrawingLayer.getStrokePaths(), props.getStroke(), getScale());
        // The frame of both layers decides the common shift, so neither the shape nor the shadow
        // lands at negative coordinates.
        ShapeUtil.combineFrames(boundingRect, shapeDrawingLayer.getFrame());
        Pair<Float, Float> padding = shapeDrawingLayer.getPadding();
        // Padding builds up across both shifts; shape padding (25, -25) and a combined frame left
        // of -5 give a new padding x of 20.
        shapeDrawingLayer.setPadding(new Pair<>(padding.first + boundingRect.left, padding.second + boundingRect.top));

        Matrix pathToOrigin = new Matrix();
        pathToOrigin.postTranslate(-boundingRect.left, -boundingRect.top);
        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), pathToOrigin);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), pathToOrigin);

        ShapeUtil.transform(shadowDrawingLayer.getFillPaths(), pathToOrigin);
        ShapeUtil.transform(shadowDrawingLayer.getStrokePaths(), pathToOrigin);

        // The shadow matrix starts from the shape's matrix, which already holds the shape's own
        // shift to origin, then adds the shadow offset and the common shift.
        Matrix copyOfShapeMatrix = new Matrix(shapeDrawingLayer.getTransformMatrix());
        copyOfShapeMatrix.postConcat(matrix);
        copyOfShapeMatrix.postConcat(pathToOrigin);

        shadowDrawingLayer.setTransformMatrix(copyOfShapeMatrix);
        // The common shift is added to the shape matrix only after the shadow copy was taken, so
        // the shadow matrix does not receive it twice.
        shapeDrawingLayer.getTransformMatrix().postConcat(pathToOrigin);

        boundingRect = ShapeUtil.getFrame(shadowDrawingLayer.getFillPaths(), shadowDrawingLayer.getStrokePaths(), props.getStroke(), getScale());
        shadowDrawingLayer.setFrame(boundingRect);

        // Both frames are measured after the common shift; canvas and view size come from them.
        boundingRect = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), props.getStroke(), getScale());
        shapeDrawingLayer.setFrame(boundingRect);
    }

    /**
     * List order puts the inner shadow layer after the shape layer and, in every other case, the
     * shadow layer before it.
     */
    private void setDrawingData() {
        if (picture.getProps().hasEffects() && picture.getProps().getEffects().hasShadow()) {
            if (picture.getProps().getEffects().getShadow().getType().equals(Fields.EffectsField.ShadowType.INNER)) {
                drawingData = new DrawingData(Arrays.asList(shapeDrawingLayer, shadowDrawingLayer));
            } else {
                drawingData = new DrawingData(Arrays.asList(shadowDrawingLayer, shapeDrawingLayer));
            }
        } else {
            // Without a shadow, reRender has set shadowDrawingLayer to null, so the list holds a
            // null first entry.
            drawingData = new DrawingData(Arrays.asList(shadowDrawingLayer, shapeDrawingLayer));
        }
    }

    /**
     * Builds stroke and shadow paints, clips the layers to the crop, and starts the image request
     * whose bitmap becomes the shape's fill.
     */
    private void setPaints() {
        PropertiesProtos.Properties props = picture.getProps();
        PresetProtos.Preset presetShape = props.getGeom().getPreset();
        Fields.GeometryField.PresetShapeGeometry presetShapeType = presetShape.getType();
        DimensionProtos.Dimension dimension = picture.getProps().getTransform().getDim();
        RectF originFrame = ShapeUtil.getShapeFrame(presetShape, dimension.getWidth() * getScale(), dimension.getHeight() * getScale(), pathInfo.getHandles());
        // shape paint
        Path crop = null;
        if (picture.hasCrop()) {
            OffsetProtos.Offset crop1 = picture.getCrop();
            // Crop fractions are cut off each side of the full image, so the full size is the
            // visible size over what remains: width 200 with left and right crop 0.1 gives scaleX
            // 250. When left plus right equals 1 the float division gives infinity.
            float scaleX = originFrame.width() / (1 - crop1.getLeft() - crop1.getRight());
            float scaleY = originFrame.height() / (1 - crop1.getTop() - crop1.getBottom());

            // The frame is widened to the full image; in the example left moves back by 0.1 * 250
            // = 25 and right becomes left + 250.
            originFrame.left -= crop1.getLeft() * scaleX;
            originFrame.top -= crop1.getTop() * scaleY;
            originFrame.right = originFrame.left + scaleX;
            originFrame.bottom = originFrame.top + scaleY;

            crop = new Path();
            crop.addRect(originFrame, Path.Direction.CW);
        }
        if (crop != null) {
            // The crop rectangle clips the paths held in drawingData, so setDrawingData has to run
            // before this.
            ShapeUtil.intersectPath(drawingData, crop);
        }

        StrokeProtos.Stroke.Builder shapeStrokeEffect = props.getStroke().toBuilder();
        // The shape's stroke paints are built before the shadow colour is merged into this same
        // builder below, so they keep the model's own colour.
        RenderUtil.updateStrokeForShadow(shapeStrokeEffect);
        ArrayList<Paint> strokePaints = PaintUtil.getStrokePaints(shapeStrokeEffect.build(), getScale());
        shapeDrawingLayer.setStrokePaints(strokePaints);

        if (shadowDrawingLayer != null) {
            // shadow paint
            FillProtos.Fill.Builder fillEffect = props.getFill().toBuilder();
            ColorProtos.Color shadowEffect = props.getEffects().getShadow().getColor();
            if (shadowEffect.hasTweaks()) {
                ColorTweaksProtos.ColorTweaks colorTweaks = shadowEffect.getTweaks();
                // A shadow colour alpha is kept as a separate overlay paint on the shadow layer.
                if (colorTweaks.hasAlpha()) {
                    Paint paint = PaintUtil.getAlphaPaint(colorTweaks.getAlpha());
                    shadowDrawingLayer.setOverlayPaints(new ArrayList<>(Collections.singleton(paint)));
                }
            }
            RenderUtil.mergeFillWithShadowColor(fillEffect, shadowEffect);
            // The shadow fill uses the shape's fill recoloured with the shadow colour and the
            // shadow layer's matrix, so gradients or patterns follow the shifted shadow.
            ArrayList<Paint> fillPaints = PaintUtil.getFillPaints(originFrame, shadowDrawingLayer.getTransformMatrix(), presetShapeType, fillEffect.build(), 0, 0, 0, null);
            shadowDrawingLayer.setFillPaints(fillPaints);

            // Reuses the shape's stroke builder, now recoloured, to give the shadow a matching
            // stroke.
            RenderUtil.mergeFillWithShadowColor(shapeStrokeEffect.getFillBuilder(), shadowEffect);
            strokePaints = PaintUtil.getStrokePaints(shapeStrokeEffect.build(), getScale());
            shadowDrawingLayer.setStrokePaints(strokePaints);
        }


        PictureValueProtos.PictureValue pictureShapeValue = picture.getValue();

        Bitmap bitmap;
        String url = pictureShapeValue.getUrl();
        switch (pictureShapeValue.getType()) {
            case CLIPART:
            case EXTERNAL:
            case PLACEHOLDER:
            case THEMEBG:
            case TEXTURE:
                // These types share the external request; a bitmap that is ready is painted at
                // once, and otherwise the callback hears about the URL with false, while this view
                // is passed on as the target.
                bitmap = getShapeNetworkRequestApi().requestExternalImage(url, this);
                if (bitmap != null) {
                    updateBitmapPaint(bitmap);
                } else {
                    if (networkRequestCallback != null) {
                        networkRequestCallback.onImageRequest(url, false);
                    }
                }
                break;
            case USERDEFINED:
                // User-defined images go through the internal request and report true to the
                // callback when not yet available.
                bitmap = getShapeNetworkRequestApi().requestInternalImage(url, this);
                if (bitmap != null) {
                    updateBitmapPaint(bitmap);
                } else {
                    if (networkRequestCallback != null) {
                        networkRequestCallback.onImageRequest(url, true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the tagged shape canvas on first use, otherwise finds it by tag and gives it the new
     * drawing data and size; any child at all means the canvas is expected to exist.
     */
    private void setShapeCanvas() {
        if (getChildCount() > 0) {
            View view = findViewWithTag("shapeCanvas");
            if (view instanceof ShapeCanvas) {
                ShapeCanvas shapeCanvas = (ShapeCanvas) view;
                shapeCanvas.setDrawingData(drawingData);
                Pair<Float, Float> canvasDimension = getCanvasDimension();

                ViewGroup.LayoutParams layoutParams = shapeCanvas.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(Math.round(canvasDimension.first), Math.round(canvasDimension.second));
                } else {
                    layoutParams.width = Math.round(canvasDimension.first);
                    layoutParams.height = Math.round(canvasDimension.second);
                }
                shapeCanvas.setLayoutParams(layoutParams);
            } else {
                throw new RuntimeException("Something is fishy.. ShapeCanvas is not the first child.. Check it out at setShapeCanvas()..");
            }
        } else {
            Pair<Float, Float> canvasDimension = getCanvasDimension();


            ShapeCanvas shapeCanvas = new ShapeCanvas(getContext(), drawingData);
            shapeCanvas.setTag("shapeCanvas");
            // The tag set above is what later calls search for.
            addView(shapeCanvas, new ViewGroup.LayoutParams(Math.round(canvasDimension.first), Math.round(canvasDimension.second)));
        }
    }

    /**
     * Canvas size is the width and height of the shape frame combined with the shadow frame when
     * there is one.
     */
    private Pair<Float, Float> getCanvasDimension() {
        RectF shapeRect = shapeDrawingLayer.getFrame();
        if (shadowDrawingLayer != null) {
            RectF shadowRect = shadowDrawingLayer.getFrame();
            ShapeUtil.combineFrames(shapeRect, shadowRect);
        }
        return new Pair<>(shapeRect.width(), shapeRect.height());
    }

    /**
     * Sizes the view to the layers and places it at the model position plus padding, making room
     * below for a reflection.
     */
    private void setTransform() {
        // Set View Width, Height
        Pair<Float, Float> viewDimension = getViewDimension();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(Math.round(viewDimension.first), Math.round(viewDimension.second));
        } else {
            layoutParams.width = Math.round(viewDimension.first);
            layoutParams.height = Math.round(viewDimension.second);
        }
        if (mirrorView != null) {
            // With a mirror the view doubles in height plus the gap; height 100 and distance 10
            // put the mirror at y 110 and make the view 210 tall.
            mirrorView.setTranslationY(layoutParams.height + mirrorView.getDistance());
            layoutParams.height *= 2;
            layoutParams.height += mirrorView.getDistance();
            mirrorView.setHeight(viewDimension.second);
        }
        setLayoutParams(layoutParams);
        // Set View x_pos, y_pos
        Pair<Float, Float> viewPosition = getViewPosition();
        setTranslationX(viewPosition.first);
        setTranslationY(viewPosition.second);
    }

    /**
     * Same measure as getCanvasDimension, so without a reflection the view wraps the canvas
     * exactly.
     */
    private Pair<Float, Float> getViewDimension() {
        RectF shapeRect = shapeDrawingLayer.getFrame();
        if (shadowDrawingLayer != null) {
            RectF shadowRect = shadowDrawingLayer.getFrame();
            ShapeUtil.combineFrames(shapeRect, shadowRect);
        }
        return new Pair<>(shapeRect.width(), shapeRect.height());
    }

    /**
     * The model position is scaled and the layer padding added back; left 10 with scale 2 and
     * padding 25 gives x 45.
     */
    private Pair<Float, Float> getViewPosition() {
        PositionProtos.Position position = picture.getProps().getTransform().getPos();
        Pair<Float, Float> padding = shapeDrawingLayer.getPadding();
        return new Pair<>(position.getLeft() * getScale() + padding.first, position.getTop() * getScale() + padding.second);
    }

    /**
     * Child 0 is the shape canvas, since the mirror is always added after it.
     */
    View getCanvas() {
        return getChildAt(0);
    }


    /**
     * Picasso placeholder callback: the drawable becomes a bitmap and is painted as the shape's
     * fill until the real image arrives.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // set placeholder paint
        Bitmap placeHolderBitmap = ImageUtils.drawable2Bitmap(placeHolderDrawable);
        updatePlaceHolder(placeHolderBitmap);
    }

    /**
     * Paints the loaded bitmap into the shape, then invalidates every ShapeCanvas child so it
     * redraws with the new paint.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        updateBitmapPaint(bitmap);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ShapeCanvas) {
                child.invalidate();
            }
        }
        super.onBitmapLoaded(bitmap, from);
    }

    /**
     * Builds the picture fill paint from the shape frame widened by the same crop maths as
     * setPaints, with the shape matrix so the image follows flip, rotation and shift.
     */
    private void updateBitmapPaint(Bitmap bitmap) {
        // shape paint
        PropertiesProtos.Properties props = picture.getProps();
        DimensionProtos.Dimension dimension = props.getTransform().getDim();
        Fields.GeometryField.PresetShapeGeometry presetShapeGeometry = props.getGeom().getPreset().getType();
        RectF shapeFrame = ShapeUtil.getShapeFrame(props.getGeom().getPreset(), dimension.getWidth() * getScale(), dimension.getHeight() * getScale(), pathInfo.getHandles());
        if (picture.hasCrop()) {
            OffsetProtos.Offset crop = picture.getCrop();
            float scaleX = shapeFrame.width() / (1 - crop.getLeft() - crop.getRight());
            float scaleY = shapeFrame.height() / (1 - crop.getTop() - crop.getBottom());

            shapeFrame.left -= crop.getLeft() * scaleX;
            shapeFrame.top -= crop.getTop() * scaleY;
            shapeFrame.right = shapeFrame.left + scaleX;
            shapeFrame.bottom = shapeFrame.top + scaleY;
        }

        // When called from setPaints during reRender the canvas may not exist yet; this creates
        // it, and reRender's own setShapeCanvas then takes the update path.
        setShapeCanvas();
        ArrayList<Paint> fillPaints = PaintUtil.getPicturePaints(shapeFrame, presetShapeGeometry, shapeDrawingLayer.getTransformMatrix(), picture, bitmap);
        shapeDrawingLayer.setFillPaints(fillPaints);
    }

    /**
     * Paints a placeholder or error bitmap over the uncropped shape frame and invalidates both the
     * canvas children and this view.
     */
    private void updatePlaceHolder(Bitmap placeHolderBitmap) {
        // shape paint
        PropertiesProtos.Properties props = picture.getProps();
        DimensionProtos.Dimension dimension = props.getTransform().getDim();
        Fields.GeometryField.PresetShapeGeometry presetShapeGeometry = props.getGeom().getPreset().getType();
        RectF shapeFrame = ShapeUtil.getShapeFrame(props.getGeom().getPreset(), dimension.getWidth() * getScale(), dimension.getHeight() * getScale(), pathInfo.getHandles());

        ArrayList<Paint> fillPaints = PaintUtil.getPicturePaints(shapeFrame, presetShapeGeometry, shapeDrawingLayer.getTransformMatrix(), picture, placeHolderBitmap);
        shapeDrawingLayer.setFillPaints(fillPaints);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ShapeCanvas) {
                child.invalidate();
            }
        }
        invalidate();
    }

    /**
     * On failure the error drawable is shown the same way as a placeholder.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // set error paint
        Bitmap errorBitmap = ImageUtils.drawable2Bitmap(errorDrawable);
        updatePlaceHolder(errorBitmap);
        super.onBitmapFailed(e, errorDrawable);
    }

    /**
     * Returns the model value, not multiplied by the view scale.
     */
    @Override
    public float getShapeLeft() {
        return picture.getProps().getTransform().getPos().getLeft();
    }

    @Override
    public float getShapeTop() {
        return picture.getProps().getTransform().getPos().getTop();
    }

    @Override
    public float getShapeWidth() {
        return picture.getProps().getTransform().getDim().getWidth();
    }

    @Override
    public float getShapeHeight() {
        return picture.getProps().getTransform().getDim().getHeight();
    }

    @Override
    public float getShapeRotation() {
        return (float) picture.getProps().getTransform().getRotate();
    }

    /**
     * True only when locks exist, the no-aspect-change flag is set and that flag is true.
     */
    @Override
    public boolean isAspectRatioMaintained() {
        return picture.getNvOProps().getNvODProps().hasLocks() &&
                picture.getNvOProps().getNvODProps().getLocks().hasNoAspectChange() &&
                picture.getNvOProps().getNvODProps().getLocks().getNoAspectChange();
    }

    @Override
    public boolean isShapeLocked() {
        // An unset lock reads as the protobuf default false.
        return picture.getNvOProps().getNvODProps().getLocks().getNoModify();
    }

    /**
     * Only stores the model; nothing is redrawn until reRender or updatePosition runs.
     */
    public void setPicture(PictureProtos.Picture picture) {
        this.picture = picture;
    }

    @Override
    public String getShapeId() {
        return picture.getNvOProps().getNvDProps().getId();
    }

    /**
     * Constant 0, whereas getShapeRotation reads the rotation from the model.
     */
    @Override
    public int getRotationValue() {
        return 0;
    }

    @Override
    public Boolean getFlipH() {
        return picture.getProps().getTransform().getFliph();
    }

    @Override
    public Boolean getFlipV() {
        return picture.getProps().getTransform().getFlipv();
    }

    @Override
    public Boolean isTouchOnShapePath(float touchX, float touchY) {
        // Every point counts as on the shape.
        return true;
    }

    /**
     * Moves the shape without rebuilding paths or paints, since only the position changes.
     */
    @Override
    public void updatePosition(float x, float y) {
        PictureProtos.Picture.Builder pictureBuilder = picture.toBuilder();
        pictureBuilder.getPropsBuilder().getTransformBuilder().getPosBuilder().setLeft(x).setTop(y);
        // buildPartial skips the protobuf check for required fields.
        picture = pictureBuilder.buildPartial();
        setTransform();
    }

    @Override
    public void removeFocus() {

    }


    @Override
    public void fakeUpdateLeft(int value) {

    }

    @Override
    public void fakeUpdateTop(int value) {

    }

    @Override
    public void fakeUpdateWidth(float value) {

    }

    @Override
    public void fakeUpdateHeight(float value) {

    }

    @Override
    public void fakeUpdateRotation(float value) {

    }

    @Override
    public void fakeUpdateFillTransparency(float transparency) {

    }

    @Override
    public void fakeUpdateFillColor(int color) {

    }

    @Override
    public void fakeUpdateFillGradientColor(int color, int position) {

    }

    @Override
    public void fakeUpdateFillGradientStopPosition(float stopPosition, int position) {

    }

    @Override
    public void fakeUpdateFillGradientTransparency(float transparency, int position) {

    }

    @Override
    public void fakeUpdateFillGradientAngle(int angle) {

    }

    @Override
    public void fakeUpdateFillPatternForegroundColor(int color) {

    }

    @Override
    public void fakeUpdateFillPatternBackgroundColor(int color) {

    }

    @Override
    public void fakeUpdateFillPatterScale(float scale) {

    }

    @Override
    public void fakeUpdateFillPatternRotation(float rotation) {

    }

    /**
     * Preview only: the alpha is set on each stroke paint, not in the model; transparency 0.25
     * gives Math.round(191.25) = 191.
     */
    @Override
    public void fakeUpdateStrokeTransparency(float transparency) {
        for (Paint paint : shapeDrawingLayer.getStrokePaints()) {
            paint.setAlpha(Math.round((1 - transparency) * 255));
        }
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateStrokeColor(int color) {
        for (Paint paint : shapeDrawingLayer.getStrokePaints()) {
            int prevAlpha = paint.getAlpha();
            // setColor also replaces the alpha, so the earlier alpha is put back right after.
            paint.setColor(color);
            paint.setAlpha(prevAlpha);
        }
        getCanvas().invalidate();

    }

    @Override
    public void fakeUpdateStrokeWidth(float width) {

    }

    @Override
    public void fakeUpdateTextBoxLeft(int bodyIndex, int childIndex, int value) {

    }

    @Override
    public void fakeUpdateTextBoxTop(int bodyIndex, int childIndex, int value) {

    }

    @Override
    public void fakeUpdateTextBoxRight(int bodyIndex, int childIndex, int value) {

    }

    @Override
    public void fakeUpdateTextBoxBottom(int bodyIndex, int childIndex, int value) {

    }

    @Override
    public void fakeUpdateTextFontSize(int bodyIndex, int childIndex, int value) {

    }

    @Override
    public void fakeUpdateTextFontColor(int bodyIndex, int childIndex, int value) {

    }

    @Override
    public void fakeUpdateTextLineSpace(int bodyIndex, int childIndex, int value) {

    }

    @Override
    public void fakeUpdateTextParaSpaceBefore(int bodyIndex, int childIndex, int value) {

    }

    @Override
    public void fakeUpdateTextParaSpaceAfter(int bodyIndex, int childIndex, int value) {

    }

    @Override
    public void fakeUpdateTextIndentBefore(int bodyIndex, int childIndex, int value) {

    }

    @Override
    public void fakeUpdateTextIndentSpecial(int bodyIndex, int childIndex, int value) {

    }

    @Override
    public void fakeUpdateShadowDistance(float distance) {

    }

    @Override
    public void fakeUpdateShadowAngle(float angle) {

    }

    @Override
    public void fakeUpdateShadowTransparency(float transparency) {

    }

    @Override
    public void fakeUpdateShadowBlur(float blurEffect) {

    }

    @Override
    public void fakeUpdateReflectionTransparency(float transparency) {

    }

    @Override
    public void fakeUpdateReflectionSize(float size) {

    }

    @Override
    public void fakeUpdateReflectionDistance(float distance) {

    }

    @Override
    public BBoxView getBBoxView() {
        // Finds the bounding box view by the tag "BBox_" plus the shape id, searching this view
        // and its children; the result is null when none matches.
        return (BBoxView) findViewWithTag("BBox_" + getShapeId());
    }
}
