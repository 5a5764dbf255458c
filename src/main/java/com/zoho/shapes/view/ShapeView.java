/*
 * Renders one shape from its protobuf description as an Android view. render runs a fixed
 * pipeline: geometry becomes fill and stroke paths in a shape layer, an optional shadow layer is
 * cut from shifted copies of those paths, paints come from the fill, stroke, blend and shadow
 * settings, and a ShapeCanvas inside a CapsuleView draws both layers. A TextContainer, an optional
 * reflection and setTransform then position everything. The shape field is the shared source of
 * truth: each fakeUpdate method either adjusts live paints and translations for a quick preview,
 * or rebuilds the proto and re-runs the pipeline without touching the text. Picture fills are
 * requested through the network request API, with this view receiving the loaded, failed or
 * placeholder bitmap. The inner TextContainer turns paragraphs and portions into spanned text and
 * works out the insets and height that setTransform uses to lay it over the shape's text box.
 */
package com.zoho.shapes.view;

import Show.Fields;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.squareup.picasso.Picasso;
import com.zoho.shapes.AnimationPathListener;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.DimensionProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.HorizontalAlignTypeProtos;
import com.zoho.shapes.LineTypeProtos;
import com.zoho.shapes.MarginProtos;
import com.zoho.shapes.NetworkRequestCallback;
import com.zoho.shapes.NonVisualPropsProtos;
import com.zoho.shapes.OffsetProtos;
import com.zoho.shapes.ParaStyleProtos;
import com.zoho.shapes.ParagraphProtos;
import com.zoho.shapes.PictureFillProtos;
import com.zoho.shapes.PictureValueProtos;
import com.zoho.shapes.PlaceHolderProtos;
import com.zoho.shapes.PortionPropsProtos;
import com.zoho.shapes.PortionProtos;
import com.zoho.shapes.PositionProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeGeometryProtos;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.TextBoxPropsProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.VerticalAlignTypeProtos;
import com.zoho.shapes.build.PresetShapeProtos;
import com.zoho.shapes.editor.BBoxView;
import com.zoho.shapes.editor.perceiver.EditTextActionListener;
import com.zoho.shapes.text.FontHandler;
import com.zoho.shapes.text.TypeFaceStore;
import com.zoho.shapes.text.spans.CharBulletSpan;
import com.zoho.shapes.text.spans.FontTypefaceSpan;
import com.zoho.shapes.text.spans.NumberBulletSpan;
import com.zoho.shapes.text.spans.PatternFillSpan;
import com.zoho.shapes.util.BulletUtil;
import com.zoho.shapes.util.ColorUtil;
import com.zoho.shapes.util.EmbedUtil;
import com.zoho.shapes.util.MathUtil;
import com.zoho.shapes.util.PaintUtil;
import com.zoho.shapes.util.PathGenerator;
import com.zoho.shapes.util.PresetShapeCreator;
import com.zoho.shapes.util.ProtoMigrationUtil;
import com.zoho.shapes.util.RenderUtil;
import com.zoho.shapes.util.ShapeUtil;
import com.zoho.shapes.util.TextStyleUtil;
import com.zoho.shapes.view.data.CustomLineSpaceSpan;
import com.zoho.shapes.view.data.DrawingData;
import com.zoho.shapes.view.data.DrawingLayer;
import com.zoho.shapes.view.data.PathInfo;
import com.zoho.shapes.view.data.TextCharData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Also serves as the TextWatcher for its own text box while editing, attached by requestTextFocus
 * and detached by removeFocus. It is also the callback that receives feed data for an embedded
 * feed.
 */
public class ShapeView extends BaseShapeView implements TextWatcher, ITalkToTwitterRenderer {

    /**
     * Ordered layers handed to the ShapeCanvas. setDrawingData builds them, and the list may hold
     * a null entry when the shape has no shadow.
     */
    private DrawingData drawingData;
    /**
     * Current shape description. The proto-rebuilding fakeUpdate setters replace it with a
     * modified copy and then render again from it.
     */
    private ShapeProtos.Shape shape;

    //VIEWS
    private CapsuleView shapeCapsule;
    /**
     * Reflection view, recreated on every render. It stays null when the effects carry no
     * reflection.
     */
    private MirrorView mirrorView;

    //temporary shapeprops Holder
    private PathInfo pathInfo;
    /**
     * Layer of type 0 holding the shape's own paths, paints, frame, padding and transform matrix.
     */
    private DrawingLayer shapeDrawingLayer;
    /**
     * Layer of type 1 for the shadow. It is reset to null at the start of each render and rebuilt
     * only when the effects carry a shadow.
     */
    private DrawingLayer shadowDrawingLayer;

    //text
    private TextContainer textContainer;

    //TOUCH OBJECTS
    private NetworkRequestCallback networkRequestCallback;
    private VelocityTracker velocityTracker = null;
    /**
     * Half the side of the square hit area used by isTouchOnShapePath. It is 10 dp converted to
     * pixels and then multiplied by the view scale, so at scale 2 on a density-3 screen it is 60
     * px.
     */
    private final float radiusTouch;

    /**
     * Created by embedTwitter with this view as its renderer callback. It stays null for shapes
     * without that embed.
     */
    TwitterFeedPresenter twitterFeedPresenter;

    /**
     * The whole view tree is built before the constructor returns: render(true) creates the
     * canvas, text box and effects. The shape must therefore already carry its geometry and
     * transform.
     */
    public ShapeView(Context context, ShapeProtos.Shape shape, ShapeNetworkRequestApi shapeNetworkRequestApi, float scale, NetworkRequestCallback networkRequestCallback) {

        super(context, shapeNetworkRequestApi, scale);
        this.shape = shape;
        this.networkRequestCallback = networkRequestCallback;
        radiusTouch = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.getResources().getDisplayMetrics()) * scale;
        render(true);
    }


    /**
     * Delegates to the text box. It requires a text container, which exists only when the geometry
     * produced a text box rectangle.
     */
    public void setEditTextActionListener(EditTextActionListener editTextActionListener) {
        getTextContainer().setEditTextActionListener(editTextActionListener);
    }

    public void removeEditTextActionListener() {
        getTextContainer().removeEditTextActionListener();
    }


    /**
     * Steps run in dependency order. Path info feeds the shape layer, and the shadow layer copies
     * and re-frames it. Both layers feed the drawing data, and paints need the final padding and
     * shadow matrix. The canvas needs the frames, text needs the capsule, and the reflection wraps
     * the capsule. setTransform runs last to position everything. When isRenderText is false only
     * the text step is skipped, so existing text and spans stay untouched.
     */
    private void render(boolean isRenderText) {

        // The previous reflection is removed before the rebuild. setReflection adds a fresh one
        // further down if the effect is still present.
        removeView(mirrorView);

        //reset shadowDrawingLayer & mirrorView views
        shadowDrawingLayer = null;
        mirrorView = null;

        setPathInfo();
        setShapeLayer();

        PropertiesProtos.Properties props = shape.getProps();
        EffectsProtos.Effects effectsObj = null;
        // A shadow layer is built only when the effects include a shadow. Otherwise
        // shadowDrawingLayer keeps the null assigned above.
        if (props.hasEffects()) {
            effectsObj = props.getEffects();
            if (effectsObj.hasShadow()) {
                setShadowLayer();
            }
        }
        // Must follow setShadowLayer, because the layer order depends on the shadow type and needs
        // both layer references.
        setDrawingData();

        // Paints come after the layers are final, since they read the shape layer's padding and
        // matrix and the shadow layer's matrix.
        setPaints();
        setShapeCanvas();

        if (isRenderText)
            renderText();

        // The reflection mirrors the capsule, which setShapeCanvas has just created or refreshed,
        // so it must come after the canvas step.
        if (effectsObj != null && effectsObj.hasReflection()) {
            setReflection();
        }

        setTransform();
    }

    /**
     * Rebuilds geometry, effects and paints from the current shape and leaves the text box content
     * as it is. The proto-rebuilding fakeUpdate setters call this after replacing the shape.
     */
    public void renderShape() {
        render(false);
    }

    /**
     * Does nothing when the geometry yields no text box. The first call creates the TextContainer
     * and adds it to the capsule after the canvas, so the canvas stays child 0, which
     * setShapeCanvas, getCanvas and setTransform rely on. Later calls resize the existing
     * container to the new text box and redraw its placeholder and text.
     */
    private void renderText() {

        if (pathInfo.getTextBox() != null) {
            //view with text box with rectangle
            if (textContainer == null) {
                textContainer = new TextContainer(getContext(), shape.getTextBody(), pathInfo.getTextBox(), getScale());
                shapeCapsule.addView(textContainer);
            } else {
                textContainer.setDimensions(pathInfo.getTextBox());

                // The placeholder hint is redrawn only when the non-visual props mark the shape as
                // a placeholder.
                if (shape.getNvOProps().getNvProps().hasPlaceHolder()) {
                    textContainer.renderPlaceHolder();
                }

                textContainer.renderText();
            }

            // A hidden shape keeps its text container, but the container then takes no space and
            // draws nothing.
            if (shape.getNvOProps().getNvDProps().hasHidden() && shape.getNvOProps().getNvDProps().getHidden()) {
                textContainer.setVisibility(GONE);
            }
            // Positions the container even when only text changed. render still calls setTransform
            // again at its end.
            setTransform();
        }
    }

    /**
     * Reads the reflection effect with defaults for missing fields: distance 0, end fraction 1 and
     * full alpha 255. The alpha comes from the start value st, a 0..1 fraction, so st 0.5 gives
     * round(127.5) = 128. The distance is multiplied by the view scale before MirrorView receives
     * it together with the capsule it mirrors.
     */
    private void setReflection() {
        EffectsProtos.Effects effects = shape.getProps().getEffects();
        EffectsProtos.Effects.Reflection reflection = effects.getReflection();
        float distance = 0;
        if (reflection.hasDistance()) {
            distance = reflection.getDistance().getRadius() * getScale();
        }
        float end = 1;
        if (reflection.hasPos()) {
            end = reflection.getPos().getEnd();
        }
        int alpha = 255;
        if (reflection.hasAlpha()) {
            alpha = Math.round(reflection.getAlpha().getSt() * 255f);
        }
        mirrorView = new MirrorView(getContext(), shapeCapsule, distance, end, alpha);
        addView(mirrorView);
    }


    /**
     * Chooses the draw order of the two layers. An inner shadow is listed after the shape, so it
     * draws over it. An outer shadow, or no shadow at all, is listed first so the shape covers it.
     * Without a shadow the list still holds a null first entry, which setTransform skips with its
     * null check.
     */
    private void setDrawingData() {
        //safe check for shadow existence

        if (shape.getProps().hasEffects() && shape.getProps().getEffects().hasShadow()) {
            if (shape.getProps().getEffects().getShadow().getType() == Fields.EffectsField.ShadowType.INNER) {
                drawingData = new DrawingData(Arrays.asList(shapeDrawingLayer, shadowDrawingLayer));
            } else {
                drawingData = new DrawingData(Arrays.asList(shadowDrawingLayer, shapeDrawingLayer));
            }

        } else {
            drawingData = new DrawingData(Arrays.asList(shadowDrawingLayer, shapeDrawingLayer));
        }

    }

    /**
     * Builds the shadow as a shifted copy of the shape's already transformed paths. It then
     * enlarges the drawing area so shape and shadow both fit, and moves every path so that area
     * starts at 0,0. It must run after setShapeLayer, because it copies that layer's paths and
     * frame and then rewrites its padding, paths, matrix and frame.
     */
    private void setShadowLayer() {
        shadowDrawingLayer = new DrawingLayer();
        shadowDrawingLayer.setDrawingLayerType(1);

        PropertiesProtos.Properties props = shape.getProps();
        EffectsProtos.Effects effects = props.getEffects();

        EffectsProtos.Effects.Shadow shadow = effects.getShadow();
        // The offset is polar: a radius and an angle in degrees become dx and dy in scaled pixels.
        // Radius 10 at angle 0 and scale 2 gives dx 20 and dy 0. Angle 90 gives dx of about 0 and
        // dy 20.
        float dx = 0, dy = 0;
        if (shadow.hasDistance()) {
            EffectsProtos.Effects.Distance distance = shadow.getDistance();
            float radius = distance.hasRadius() ? distance.getRadius() : 0;
            float angle = distance.hasAngle() ? (float) Math.toRadians(distance.getAngle()) : 0;
            dx = (float) (radius * Math.cos(angle)) * getScale();
            dy = (float) (radius * Math.sin(angle)) * getScale();
        }
        Matrix matrix = new Matrix();
        // An outer shadow moves by +dx, +dy. Every other type is handled as inner: the shift is
        // reversed, the inner flag is set, and the reversed offset is also stored as the layer's
        // path transform.
        if (shadow.getType() == Fields.EffectsField.ShadowType.OUTER) {
            matrix.postTranslate(dx, dy);
        } else {
            shadowDrawingLayer.setInnerShadow(true);
            shadowDrawingLayer.setPathTransform(new Pair<>(-dx, -dy));
            matrix.postTranslate(-dx, -dy);
        }

        // Paths go through ShapeUtil.copy into new lists before they are shifted, so the shadow
        // layer gets lists of its own.
        ArrayList<Path> fillPaths = new ArrayList<>();
        ShapeUtil.copy(shapeDrawingLayer.getFillPaths(), fillPaths);
        shadowDrawingLayer.setFillPaths(fillPaths);

        ArrayList<Path> strokePaths = new ArrayList<>();
        ShapeUtil.copy(shapeDrawingLayer.getStrokePaths(), strokePaths);
        shadowDrawingLayer.setStrokePaths(strokePaths);

        ShapeUtil.transform(shadowDrawingLayer.getFillPaths(), matrix);
        ShapeUtil.transform(shadowDrawingLayer.getStrokePaths(), matrix);

        // The shifted shadow's frame, which includes stroke width, is merged with the shape's
        // frame through ShapeUtil.combineFrames. The result is the area that must hold both
        // layers.
        RectF frame = ShapeUtil.getFrame(shadowDrawingLayer.getFillPaths(), shadowDrawingLayer.getStrokePaths(), props.getStroke(), getScale());
        ShapeUtil.combineFrames(frame, shapeDrawingLayer.getFrame());

        // Padding is the offset from the shape position to the canvas origin, and it grows by the
        // merged frame's left and top. For example, an outer shadow shifted 5 px left gives
        // frame.left -5, so padding.first drops by 5. getViewPosition then moves the view 5 px
        // left while the paths below move 5 px right, so the shape stays put on screen.
        Pair<Float, Float> padding = shapeDrawingLayer.getPadding();
        shapeDrawingLayer.setPadding(new Pair<>(padding.first + frame.left, padding.second + frame.top));

        // Shifts both layers by the same amount so the merged frame begins at 0,0 on the canvas.
        Matrix translateMatrix = new Matrix();
        translateMatrix.postTranslate(-frame.left, -frame.top);

        //transform to new canvas size
        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), translateMatrix);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), translateMatrix);
        ShapeUtil.transform(shadowDrawingLayer.getFillPaths(), translateMatrix);
        ShapeUtil.transform(shadowDrawingLayer.getStrokePaths(), translateMatrix);

        //setup transform to rotate & flip
        Matrix tempMatrix = new Matrix(shapeDrawingLayer.getTransformMatrix());

        // The shadow matrix applies the shape's flip, rotate and shift first, then the shadow
        // offset, then the move into the merged canvas. This matches the path changes the shadow
        // received.
        tempMatrix.postConcat(matrix);
        tempMatrix.postConcat(translateMatrix);
        shadowDrawingLayer.setTransformMatrix(tempMatrix);

        //shift shapeDrawingLayer matrix transform to the new canvas size
        Matrix newMatrix = shapeDrawingLayer.getTransformMatrix();
        // The shape matrix gets the same canvas shift as its paths. Later mapping, such as the
        // text box anchor in setTransform, then lines up with the drawn shape.
        newMatrix.postConcat(translateMatrix);

        //get frames
        RectF shadowFrame = ShapeUtil.getFrame(shadowDrawingLayer.getFillPaths(), shadowDrawingLayer.getStrokePaths(), props.getStroke(), getScale());
        // Both frames are recomputed from the shifted paths, and getCanvasDimension sizes the
        // canvas from them.
        shadowDrawingLayer.setFrame(shadowFrame);

        //get frames
        RectF shapeFrame = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), props.getStroke(), getScale());
        shapeDrawingLayer.setFrame(shapeFrame);
    }


    /**
     * Produces the unrotated fill, stroke and text box geometry at scaled size. Preset shapes go
     * through PathGenerator with their adjustment modifiers, while custom geometry goes through
     * ShapeUtil. A null result throws, because every later step needs the paths.
     */
    private void setPathInfo() {

        PropertiesProtos.Properties props = shape.getProps();
        ShapeGeometryProtos.ShapeGeometry geometry = props.getGeom();
        Fields.GeometryField.ShapeGeometryType shapeGeometryType = geometry.getType();
        DimensionProtos.Dimension dimension = props.getTransform().getDim();


        if (shapeGeometryType.equals(Fields.GeometryField.ShapeGeometryType.PRESET)) {

            PresetProtos.Preset presetGeometry = props.getGeom().getPreset();
            Fields.GeometryField.PresetShapeGeometry shapeGeometry = presetGeometry.getType();
            ArrayList<Float> modifiers = new ArrayList<>(presetGeometry.getModifiersList());

            // A preset stored without modifiers takes the default modifiers of its preset
            // definition. That definition is looked up by the string form of the geometry enum.
            if (modifiers.size() == 0) {
                PresetShapeProtos.PresetShape presetShape = PresetShapeCreator.getPresetShapesMap().get(shapeGeometry.toString());
                modifiers = new ArrayList<>(presetShape.getModifiersList());
            }

            // Paths are generated at origin 0,0 with the scaled width and height. Flip and
            // rotation are applied later, in setShapeLayer.
            pathInfo = PathGenerator.getPathInfo(shapeGeometry, 0, 0, dimension.getWidth() * getScale(), dimension.getHeight() * getScale(), modifiers, 0);
        } else {
            pathInfo = ShapeUtil.getPathInfo(geometry.getCustom(), dimension.getWidth() * getScale(), dimension.getHeight() * getScale());
        }

        if (pathInfo == null) {
            throw new RuntimeException("Path Info Not Generated.. Check with setPathInfo(int touchModifier)");
        }
    }

    /**
     * Turns pathInfo into the shape layer. It copies the paths and flips and rotates them about
     * the centre of the scaled box. It records how far the result extends above or left of the box
     * as padding, then moves the paths so their frame starts at 0,0. It throws if setPathInfo has
     * not produced geometry.
     */
    private void setShapeLayer() {
        if (pathInfo == null) {
            throw new RuntimeException("Path Info is null.. Check with setShapeLayer()");
        }

        //Generate paths
        PropertiesProtos.Properties props = shape.getProps();
        TransformProtos.Transform transform = props.getTransform();
        DimensionProtos.Dimension dimension = transform.getDim();

        Matrix matrix = new Matrix();
        // The flip is applied first and the rotation second, both around the box centre. The
        // rotation is in degrees, taken from the transform.
        matrix.postScale(transform.getFliph() ? -1 : 1, transform.getFlipv() ? -1 : 1, (dimension.getWidth() * getScale()) / 2, (dimension.getHeight() * getScale()) / 2);

        matrix.postRotate(transform.getRotate(), (dimension.getWidth() * getScale()) / 2, (dimension.getHeight() * getScale()) / 2);

        shapeDrawingLayer = new DrawingLayer();
        shapeDrawingLayer.setDrawingLayerType(0);

        ArrayList<Path> fillPaths = new ArrayList<>();
        ShapeUtil.copy(pathInfo.getFillPaths(), fillPaths);
        shapeDrawingLayer.setFillPaths(fillPaths);

        ArrayList<Path> strokePaths = new ArrayList<>();
        ShapeUtil.copy(pathInfo.getStrokePaths(), strokePaths);
        shapeDrawingLayer.setStrokePaths(strokePaths);

        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), matrix);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), matrix);

        RectF frame = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), props.getStroke(), getScale());

        // Padding is the frame's top-left corner in box coordinates, and getViewPosition adds it
        // to the shape position. For example, a 100x50 box rotated 90 degrees about (50,25) has
        // corners spanning x 25..75 and y -25..75. Before any stroke allowance the padding is
        // therefore (25,-25), and the paths shift by (-25,+25).
        shapeDrawingLayer.setPadding(new Pair<>(frame.left, frame.top));

        Matrix translateMatrix = new Matrix();
        translateMatrix.postTranslate(-frame.left, -frame.top);

        //transform to new canvas size
        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), translateMatrix);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), translateMatrix);

        // The matrix now holds the full path mapping: flip, rotate, then shift. setShadowLayer
        // extends it, and setTransform uses it to map the text box anchor.
        matrix.postConcat(translateMatrix);

        //setup transform to rotate & flip
        shapeDrawingLayer.setTransformMatrix(matrix);
        //get frames

        frame = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), props.getStroke(), getScale());
        shapeDrawingLayer.setFrame(frame);
    }

    /**
     * Builds fill and stroke paints for the shape layer and, when present, for the shadow layer. A
     * picture fill requests its bitmap and gets a paint only once a bitmap is available. Other
     * fills are built by PaintUtil, with blend modes applied to the first fill paint. Strokes
     * yield one paint per entry when a strokes list exists.
     */
    private void setPaints() {

        PropertiesProtos.Properties props = shape.getProps();
        PresetProtos.Preset presetGeometry = props.getGeom().getPreset();
        Fields.GeometryField.PresetShapeGeometry shapeGeometry = presetGeometry.getType();
        DimensionProtos.Dimension dimension = props.getTransform().getDim();

        // The paint area comes from the preset geometry and the path handles at scaled size.
        RectF rect = ShapeUtil.getShapeFrame(presetGeometry, dimension.getWidth() * getScale(), dimension.getHeight() * getScale(), pathInfo.getHandles());

        PointF[] points = MathUtil.getRotatedPoints(0, rect.left, rect.top, rect.width(), rect.height(), rect.left + rect.width() / 2, rect.top + rect.height() / 2);
        rect = new RectF(points[0].x, points[0].y, points[1].x, points[1].y);

        FillProtos.Fill fill = props.getFill();
        if (fill.getType().equals(Fields.FillField.FillType.PICT)) {
            PictureFillProtos.PictureFill picture = fill.getPict();
            PictureFillProtos.PictureFill.PictureFillType pictureFillType = picture.getType();

            Path clipPath = null;
            // A picture filled as a frame uses fractional insets. The image rect shrinks by those
            // fractions of its width and height and keeps the original rect's offset. For example,
            // a 200x100 rect at 0,0 with left and right 0.1 and top and bottom 0.2 becomes
            // (20,20,180,80).
            if (pictureFillType.getType().equals(PictureFillProtos.PictureFill.PictureFillType.FillPictureAs.FRAME) && pictureFillType.hasFrame()) {
                OffsetProtos.Offset frame = pictureFillType.getFrame();
                Pair<Float, Float> currentPadding = new Pair<>(rect.left, rect.top);
                float right = (rect.width() * (1 - frame.getLeft() - frame.getRight()));
                float bottom = (rect.height() * (1 - frame.getTop() - frame.getBottom()));
                rect.left = frame.getLeft() * rect.width();
                rect.top = frame.getTop() * rect.height();
                rect.right = rect.left + right;
                rect.bottom = rect.top + bottom;
                rect.offset(currentPadding.first, currentPadding.second);
                clipPath = new Path();
                clipPath.addRect(rect, Path.Direction.CW);
            }
            // The framed rect goes to ShapeUtil.intersectPath together with drawingData, which
            // must already be set. render's order ensures this.
            if (clipPath != null) ShapeUtil.intersectPath(drawingData, clipPath);
            PictureValueProtos.PictureValue pictureValue = picture.getValue();
            String key = pictureValue.getUrl();
            // User-defined pictures use requestInternalImage, and the other listed types use
            // requestExternalImage, both with this view as the target. A bitmap returned at once
            // becomes the fill paint. Otherwise the callback receives the key, with true for the
            // internal case, and onBitmapLoaded sets the paint later. Any other picture type sets
            // no fill paint here.
            switch (pictureValue.getType()) {
                case USERDEFINED:
                    ShapeNetworkRequestApi shapeNetworkRequestApi = getShapeNetworkRequestApi();
                    Bitmap bitmap = shapeNetworkRequestApi.requestInternalImage(key, this);
                    if (bitmap != null) {
                        updateBitmapPaint(bitmap);
                    } else {
                        if (networkRequestCallback != null) {
                            networkRequestCallback.onImageRequest(key, true);
                        }
                    }
                    break;
                case EXTERNAL:
                case TEXTURE:
                case CLIPART:
                case PLACEHOLDER:
                case THEMEBG:

                    shapeNetworkRequestApi = getShapeNetworkRequestApi();
                    bitmap = shapeNetworkRequestApi.requestExternalImage(key, this);
                    if (bitmap != null) {
                        updateBitmapPaint(bitmap);
                    } else {
                        if (networkRequestCallback != null) {
                            networkRequestCallback.onImageRequest(key, false);
                        }
                    }
                    break;
            }
        } else {
            float l = getShapeWidth() / 2;
            float t = getShapeHeight() / 2;
            ArrayList<Paint> fillPaints;
            Matrix matrix = shapeDrawingLayer.getTransformMatrix();
            // A single fill is preferred. Otherwise the first entry of the fills list is used, or
            // null when neither exists.
            FillProtos.Fill fillObj = props.hasFill() ? props.getFill() : (props.getFillsCount() > 0 ? props.getFills(0) : null);
            fillPaints = PaintUtil.getFillPaints(rect, matrix, shapeGeometry, fillObj, props.getTransform().getRotate(), (l - shapeDrawingLayer.getPadding().first), (t - shapeDrawingLayer.getPadding().second), props);

            // Blend modes apply only when a fills list exists, and only to the first fill paint,
            // which must exist. The fill's own blend is set first and the properties-level blend
            // after it, so the latter wins when both are set. COLOR means no transfer mode on the
            // fill, but DST_OVER at the properties level.
            if (props.getFillsCount() > 0) {
                FillProtos.Fill fills = props.getFills(0);
                if (fills.hasBlend()) {
                    Fields.ShapeField.BlendMode blend = fills.getBlend();
                    switch (blend) {
                        case COLOR:
                            break;
                        case DARKEN:
                            fillPaints.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                            break;
                        case MULTIPLY:
                            fillPaints.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                            break;
                        case SCREEN:
                            fillPaints.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                            break;
                        case LIGHTEN:
                            fillPaints.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                            break;
                        case OVERLAY:
                            fillPaints.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                            break;
                        default:
                            break;
                    }
                }
                if (props.hasBlend()) {
                    switch (props.getBlend()) {
                        case COLOR:
                            fillPaints.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                            break;
                        case DARKEN:
                            fillPaints.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                            break;
                        case MULTIPLY:
                            fillPaints.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                            break;
                        case SCREEN:
                            fillPaints.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                            break;
                        case LIGHTEN:
                            fillPaints.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                            break;
                        case OVERLAY:
                            fillPaints.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                            break;
                        default:
                            break;
                    }
                }
            }

            shapeDrawingLayer.setFillPaints(fillPaints);
        }


        // Without a strokes list, the single stroke is used and all its paints are kept. With a
        // list, each entry contributes only its first paint, and entries that yield none are
        // skipped. Every stroke passes through RenderUtil.updateStrokeForShadow first.
        StrokeProtos.Stroke.Builder strokeBuilder = props.getStroke().toBuilder();
        List<StrokeProtos.Stroke> strokesList = props.getStrokesList();
        ArrayList<Paint> strokePaints = new ArrayList<>();
        if (strokesList == null || strokesList.isEmpty()) {
            // This builder is changed in place and reused below for the shadow stroke, so the
            // shadow starts from the already updated stroke.
            RenderUtil.updateStrokeForShadow(strokeBuilder);
            strokePaints = PaintUtil.getStrokePaints(strokeBuilder.build(), getScale());
        } else {

            for (StrokeProtos.Stroke strokeNew : strokesList) {
                StrokeProtos.Stroke.Builder builder = strokeNew.toBuilder();
                RenderUtil.updateStrokeForShadow(builder);
                ArrayList<Paint> localStrokePaints = PaintUtil.getStrokePaints(builder.build(), getScale());
                if (localStrokePaints != null && !localStrokePaints.isEmpty()) {
                    strokePaints.add(localStrokePaints.get(0));
                }
            }
        }
        shapeDrawingLayer.setStrokePaints(strokePaints);

        // The shadow paints follow the shape's, with colors merged into the shadow color by
        // RenderUtil.mergeFillWithShadowColor.
        if (shadowDrawingLayer != null) {

            FillProtos.Fill.Builder fillBuilder = props.getFill().toBuilder();
            ColorProtos.Color shadowColor = props.getEffects().getShadow().getColor();

            // An alpha tweak on the shadow color becomes a single overlay paint on the shadow
            // layer.
            if (shadowColor.hasTweaks()) {
                ColorTweaksProtos.ColorTweaks tweaks = shadowColor.getTweaks();
                if (tweaks.hasAlpha()) {
                    Paint paint = PaintUtil.getAlphaPaint(tweaks.getAlpha());
                    shadowDrawingLayer.setOverlayPaints(new ArrayList<>(Collections.singleton(paint)));
                }
            }

            ArrayList<Paint> fillPaints = new ArrayList<>();
            // Without a single fill the shadow gets an empty fill paint list. When a fill exists,
            // its paints are built with geometry null instead of the preset type, and with the
            // shadow layer's matrix.
            if (props.hasFill()) {
                RenderUtil.mergeFillWithShadowColor(fillBuilder, shadowColor);
                float l = getShapeWidth() / 2;
                float t = getShapeHeight() / 2;
                fillPaints = PaintUtil.getFillPaints(rect, shadowDrawingLayer.getTransformMatrix(), null, fillBuilder.build(), props.getTransform().getRotate(), (l - shapeDrawingLayer.getPadding().first), (t - shapeDrawingLayer.getPadding().second), props);
            }
            shadowDrawingLayer.setFillPaints(fillPaints);

            ArrayList<Paint> shadowStrokesPaints = new ArrayList<>();

            // Shadow stroke paints exist only when the properties carry a stroke. Otherwise the
            // list stays empty.
            if (props.hasStroke()) {
                if (strokesList == null || strokesList.isEmpty()) {
                    RenderUtil.mergeFillWithShadowColor(strokeBuilder.getFillBuilder(), shadowColor);
                    shadowStrokesPaints = PaintUtil.getStrokePaints(strokeBuilder.build(), getScale());
                } else {
                    for (StrokeProtos.Stroke strokeNew : strokesList) {
                        StrokeProtos.Stroke.Builder builder = strokeNew.toBuilder();
                        RenderUtil.mergeFillWithShadowColor(builder.getFillBuilder(), shadowColor);
                        ArrayList<Paint> localStrokePaints = PaintUtil.getStrokePaints(builder.build(), getScale());
                        if (localStrokePaints != null && !localStrokePaints.isEmpty()) {
                            shadowStrokesPaints.add(localStrokePaints.get(0));
                        }
                    }
                }
            }
            shadowDrawingLayer.setStrokePaints(shadowStrokesPaints);
        }

    }

    /**
     * Detaches this view as text watcher and ends editing. It then removes the bounding box view
     * found by its tag, if there is one.
     */
    @Override
    public void removeFocus() {
        textContainer.removeFocus(this);
        if (getBBoxView() != null) {
            removeView(getBBoxView());
        }
    }

    /**
     * Equal start and end clear the highlight. Otherwise both indices are lowered by one before
     * use, so highlightText(3, 7) covers text offsets 2 to 6.
     */
    public void highlightText(int start, int end) {
        if (start == end) {
            textContainer.removeHighlights();
        } else {
            textContainer.addHighlight(start - 1, end - 1);
        }
    }

    /**
     * Preview only: alters the live fill paints without touching the shape proto, then redraws the
     * canvas. Transparency 0.25 gives alpha round(0.75 x 255) = 191, and transparency 1 makes the
     * fill invisible.
     */
    @Override
    public void fakeUpdateFillTransparency(float transparency) {
        ArrayList<Paint> fillPaints = shapeDrawingLayer.getFillPaints();
        for (Paint fillPaint : fillPaints) {
            fillPaint.setAlpha(Math.round((1 - transparency) * 255));
        }
        getCanvas().invalidate();
    }

    /**
     * The first call, made while this view has no children, creates the capsule tagged
     * "CapsuleView" with a ShapeCanvas sized to the layer frames. Later calls find the capsule by
     * that tag, give the new drawing data to its first child and resize that child. The first
     * capsule child must be the ShapeCanvas. If the tag finds no CapsuleView, the method throws.
     */
    private void setShapeCanvas() {

        if (getChildCount() > 0) {
            View shapeCanvas = findViewWithTag("CapsuleView");
            if (shapeCanvas instanceof CapsuleView) {
                CapsuleView capsuleView = (CapsuleView) shapeCanvas;
                if (capsuleView.getChildCount() > 0) {
                    ShapeCanvas childAt = (ShapeCanvas) capsuleView.getChildAt(0);
                    childAt.setDrawingData(drawingData);
                    Pair<Float, Float> dimension = getCanvasDimension();

                    ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(Math.round(dimension.first), Math.round(dimension.second));
                    } else {
                        layoutParams.width = Math.round(dimension.first);
                        layoutParams.height = Math.round(dimension.second);
                    }

                    childAt.setLayoutParams(layoutParams);
                }
            } else {
                throw new RuntimeException("Something is fishy.. ShapeCanvas is not the first child.. Check it out at setShapeCanvas()..");
            }

        } else {
            Pair<Float, Float> dimension = getCanvasDimension();
            ShapeCanvas shapeCanvasInternal = new ShapeCanvas(getContext(), drawingData);

            shapeCapsule = new CapsuleView(getContext());
            shapeCapsule.setTag("CapsuleView");
            shapeCapsule.addView(shapeCanvasInternal, new ViewGroup.LayoutParams(Math.round(dimension.first), Math.round(dimension.second)));

            addView(shapeCapsule);
        }

    }

    /**
     * Canvas size in scaled pixels: the shape layer's frame, merged with the shadow frame when a
     * shadow exists.
     */
    private Pair<Float, Float> getCanvasDimension() {
        RectF frame = shapeDrawingLayer.getFrame();

        if (shadowDrawingLayer != null) {
            RectF shadowFrame = shadowDrawingLayer.getFrame();
            ShapeUtil.combineFrames(frame, shadowFrame);
        }

        return new Pair<>(frame.width(), frame.height());
    }

    /**
     * Lays out the capsule and this view. With text, it places the rotated text container over the
     * text box and grows the capsule to hold both canvas and container. It shifts both so nothing
     * sits at negative coordinates. It then sizes this view, makes room for the reflection, and
     * moves the view to the shape position through getViewPosition. It runs after every
     * layout-changing step, including each text edit.
     */
    private void setTransform() {

        if (shapeCapsule != null) {
            View shapeCanvas = shapeCapsule.getChildAt(0);
            ViewGroup.LayoutParams layoutParamsCanvas = shapeCanvas.getLayoutParams();

            if (textContainer != null) {
                TransformProtos.Transform transform = shape.getProps().getTransform();

                // The container rotates with the shape around its own centre, which is the default
                // pivot of View rotation.
                textContainer.setRotation(transform.getRotate());

                ViewGroup.LayoutParams layoutParams = textContainer.getLayoutParams();
                Matrix matrix = new Matrix();

                // This matrix reproduces that rotation, so the container's anchor point can be
                // located after rotating.
                matrix.postRotate(transform.getRotate(), layoutParams.width / 2, layoutParams.height / 2);

                float[] initialCoords = new float[]{0, 0};
                float[] pivotCoords = new float[]{0, 0};
                RectF textBox = pathInfo.getTextBox();
                VerticalAlignTypeProtos.VerticalAlignType valign = textContainer.getVerticalAlignType();

                MarginProtos.Margin insets = textContainer.getConsolidatedMargin();

                // The anchor depends on vertical alignment: bottom-left for BOTTOM, top-left for
                // TOP, centre for MIDDLE. Any other value leaves both points at 0,0. Negative
                // bottom or top insets move the text box anchor. For example, with MIDDLE,
                // rotation 0 and an identity shape matrix, a 100x40 container has anchor (50,20).
                // A text box centred at (60,45) with zero top inset then gives a translation of
                // (10,25).
                switch (valign) {
                    case BOTTOM:
                        initialCoords[0] = 0;
                        initialCoords[1] = layoutParams.height;

                        pivotCoords[0] = textBox.left;
                        pivotCoords[1] = textBox.bottom + (insets.getBottom() < 0 ? Math.abs(insets.getBottom()) : 0);

                        break;
                    case TOP:

                        initialCoords[0] = 0;
                        initialCoords[1] = 0;

                        pivotCoords[0] = textBox.left;
                        pivotCoords[1] = textBox.top + (insets.getTop() < 0 ? insets.getTop() : 0);

                        break;
                    case MIDDLE:
                        initialCoords[0] = layoutParams.width / 2;
                        initialCoords[1] = layoutParams.height / 2;

                        pivotCoords[0] = textBox.left + textBox.width() / 2;
                        pivotCoords[1] = textBox.top + textBox.height() / 2 + insets.getTop() / 2;

                        break;
                    default:
                        break;
                }


                matrix.mapPoints(initialCoords);

                //map the text box anchor through the shape layer transform
                for (int i = 0; i < drawingData.size(); i++) {
                    // The text box point is in unrotated box coordinates. Mapping it through the
                    // shape layer's matrix applies the same flip, rotation and canvas shift the
                    // paths received. The null check skips the empty shadow slot.
                    if (drawingData.get(i) != null && drawingData.get(i).getDrawingLayerType() == 0) {
                        Matrix transformMatrix = drawingData.get(i).getTransformMatrix();
                        transformMatrix.mapPoints(pivotCoords);
                    }
                }

                // The translation that puts the rotated container anchor exactly on the mapped
                // text box anchor.
                float pivotX = pivotCoords[0] - initialCoords[0];
                float pivotY = pivotCoords[1] - initialCoords[1];

                textContainer.setTranslationX(pivotX);
                textContainer.setTranslationY(pivotY);

                // The rotated and translated container outline gives the container's bounds in
                // canvas coordinates.
                matrix.postTranslate(pivotX, pivotY);
                RectF canvasFrame = new RectF(0, 0, layoutParams.width, layoutParams.height);


                Path path = new Path();
                path.addRect(canvasFrame, Path.Direction.CW);
                path.transform(matrix);
                RectF computedFrame = new RectF();
                path.computeBounds(computedFrame, true);

                // The canvas rect is merged with the container bounds. A negative left or top
                // means the text extends beyond the canvas. Canvas and container are then both
                // shifted right or down by that amount, and the capsule records the shift as
                // padding, which getViewPosition subtracts to keep the shape in place.
                RectF newFrame = new RectF(0, 0, layoutParamsCanvas.width, layoutParamsCanvas.height);
                ShapeUtil.combineFrames(newFrame, computedFrame);

                Pair<Float, Float> translationOfView = new Pair<>(-newFrame.left, -newFrame.top);

                shapeCanvas.setTranslationX(translationOfView.first);
                shapeCanvas.setTranslationY(translationOfView.second);

                textContainer.setTranslationX(textContainer.getTranslationX() - newFrame.left);
                textContainer.setTranslationY(textContainer.getTranslationY() - newFrame.top);

                layoutParams = shapeCapsule.getLayoutParams();

                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(Math.round(newFrame.width()), Math.round(newFrame.height()));
                } else {
                    layoutParams.width = Math.round(newFrame.width());
                    layoutParams.height = Math.round(newFrame.height());
                }

                shapeCapsule.setLayoutParams(layoutParams);
                shapeCapsule.setPaddingValue(-newFrame.left, -newFrame.top);

            } else {
                // Without text, the capsule simply takes the canvas's layout params.
                shapeCapsule.setLayoutParams(layoutParamsCanvas);
            }

            layoutParamsCanvas = shapeCapsule.getLayoutParams();
            // This view is sized to the capsule. Its layout params must be FrameLayout params or
            // null, as the cast requires.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(Math.round(layoutParamsCanvas.width), Math.round(layoutParamsCanvas.height));
            } else {
                layoutParams.width = Math.round(layoutParamsCanvas.width);
                layoutParams.height = Math.round(layoutParamsCanvas.height);
            }

            // Places the reflection below the shape. value is twice the gap between this view's
            // height and the shape's rotated height, adjusted by the canvas shift. The mirror sits
            // at height plus its distance minus that value. This view's height grows by the
            // mirror's offset, and the capsule is brought to front so it draws above the mirror.
            if (mirrorView != null) {
                TransformProtos.Transform transform = shape.getProps().getTransform();

                PointF[] rotatedPoints = MathUtil.getRotatedPoints(transform.getRotate(), transform.getPos().getLeft(), transform.getPos().getTop(), transform.getDim().getWidth(), transform.getDim().getHeight(), (transform.getPos().getLeft() + transform.getDim().getWidth() / 2), (transform.getPos().getTop() + transform.getDim().getHeight() / 2));

                RectF rotatedRect = new RectF(rotatedPoints[0].x, rotatedPoints[0].y, rotatedPoints[1].x, rotatedPoints[1].y);

                float value = (layoutParams.height - rotatedRect.height()) + shapeCanvas.getTranslationY();

                value *= 2;
                mirrorView.setTranslationY(layoutParams.height + mirrorView.getDistance() - value);
                layoutParams.height += mirrorView.getTranslationY();

                mirrorView.setHeight(layoutParamsCanvas.height);

                shapeCapsule.bringToFront();
            }

            setLayoutParams(layoutParams);
        }

        // The view is placed at the shape position by translation, not by layout margins.
        Pair<Float, Float> pair = getViewPosition();

        setTranslationX(pair.first);
        setTranslationY(pair.second);
    }

    /**
     * Returns the scaled shape position plus the shape layer's padding, minus the capsule's
     * padding. For example, left 100 at scale 2 with padding -25 and capsule padding 10 gives 200
     * - 25 - 10 = 165.
     */
    private Pair<Float, Float> getViewPosition() {
        TransformProtos.Transform transform = shape.getProps().getTransform();
        PositionProtos.Position pos = transform.getPos();
        Pair<Float, Float> padding = shapeDrawingLayer.getPadding();

        return new Pair<>((pos.getLeft() * getScale() + padding.first - shapeCapsule.getPaddingX()), (pos.getTop() * getScale() + padding.second - shapeCapsule.getPaddingY()));
    }


    /**
     * Returns the ShapeCanvas, child 0 of the capsule, or null before a capsule exists. The
     * preview methods that invalidate it need it to be non-null.
     */
    public View getCanvas() {
        if (shapeCapsule != null && shapeCapsule.getChildCount() > 0) {
            return shapeCapsule.getChildAt(0);
        }
        return null;
    }

    /**
     * A full rebuild that includes text, unlike renderShape.
     */
    @Override
    public void reRender() {
        render(true);
    }

    /**
     * The position and size getters return the stored, unscaled proto values. Multiply by
     * getScale() to get pixels.
     */
    @Override
    public float getShapeLeft() {
        return shape.getProps().getTransform().getPos().getLeft();
    }

    @Override
    public float getShapeTop() {
        return shape.getProps().getTransform().getPos().getTop();
    }

    @Override
    public float getShapeWidth() {
        return shape.getProps().getTransform().getDim().getWidth();
    }


    @Override
    public float getShapeHeight() {
        return shape.getProps().getTransform().getDim().getHeight();
    }

    /**
     * A missing rotation reads as 0.
     */
    @Override
    public float getShapeRotation() {
        float rotation = 0;
        if (shape.getProps().getTransform().hasRotate()) {
            rotation = shape.getProps().getTransform().getRotate();
        }
        return rotation;
    }

    /**
     * True only when the locks are present and the no-aspect-change flag is both present and set.
     */
    @Override
    public boolean isAspectRatioMaintained() {
        return shape.getNvOProps().getNvODProps().hasLocks() && shape.getNvOProps().getNvODProps().getLocks().hasNoAspectChange() && shape.getNvOProps().getNvODProps().getLocks().getNoAspectChange();
    }

    /**
     * Reads noModify without a presence check, so missing locks read as the protobuf default,
     * false.
     */
    @Override
    public boolean isShapeLocked() {
        return shape.getNvOProps().getNvODProps().getLocks().getNoModify();
    }


    /**
     * Moves the shape by rewriting only its position and re-running setTransform, without
     * rebuilding paths or paints. buildPartial skips the required-field check that build performs.
     */
    @Override
    public void updatePosition(float x, float y) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        PositionProtos.Position.Builder posBuilder = shapeBuilder.getPropsBuilder().getTransformBuilder().getPosBuilder();
        posBuilder.setLeft(x);
        posBuilder.setTop(y);
        shape = shapeBuilder.buildPartial();
        setTransform();
    }

    @Override
    public String getShapeId() {
        return shape.getNvOProps().getNvDProps().getId();
    }

    /**
     * Found by the tag "BBox_" plus the shape id. Returns null when no bounding box is attached.
     */
    @Override
    public BBoxView getBBoxView() {
        return (BBoxView) findViewWithTag("BBox_" + getShapeId());
    }

    @Override
    public Boolean getFlipH() {
        return shape.getProps().getTransform().getFliph();
    }

    @Override
    public Boolean getFlipV() {
        return shape.getProps().getTransform().getFlipv();
    }

    /**
     * Hit test in this view's pixel coordinates. It returns true when the text container's hit
     * rect holds the point. It also returns true when a square of side 2 x radiusTouch around the
     * point overlaps the first fill path or the first stroke path. Each path becomes a region
     * clipped to its own bounds before the intersection test.
     */
    @Override
    public Boolean isTouchOnShapePath(float x, float y) {
        Rect rect = new Rect();
        textContainer.getHitRect(rect);
        boolean isTouchOnHit = rect.contains(Math.round(x), Math.round(y));

        Region region = new Region(Math.round(x - radiusTouch), Math.round(y - radiusTouch), Math.round(x + radiusTouch), Math.round(y + radiusTouch));

        boolean result = false;

        ArrayList<Path> fillPaths = shapeDrawingLayer.getFillPaths();
        Path fillPath = fillPaths.get(0);

        if (fillPath != null) {

            RectF rectF = new RectF();

            fillPath.computeBounds(rectF, true);

            Region region2 = new Region();

            region2.setPath(fillPath, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
            // Region.op returns true when the intersection is not empty.
            result = region2.op(region, Region.Op.INTERSECT);
        }
        fillPath = shapeDrawingLayer.getStrokePaths().get(0);
        if (fillPath != null) {
            RectF rectF = new RectF();
            fillPath.computeBounds(rectF, true);
            Region region2 = new Region();
            region2.setPath(fillPath, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
            result = result || region2.op(region, Region.Op.INTERSECT);
        }

        result = result || isTouchOnHit;

        return result;
    }

    /**
     * Called when the picture arrives. It rebuilds the fill paint, redraws every ShapeCanvas in
     * the capsule, and then lets the base class finish. The capsule must already exist.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        updateBitmapPaint(bitmap);
        CapsuleView capsuleView = (CapsuleView) findViewWithTag("CapsuleView");
        for (int i = 0; i < capsuleView.getChildCount(); i++) {
            View view = capsuleView.getChildAt(i);
            if (view instanceof ShapeCanvas) {
                view.invalidate();
            }
        }

        super.onBitmapLoaded(bitmap, from);
    }

    /**
     * Builds the picture fill paint for a bitmap. The rect is the shape frame, shrunk by the
     * fractional frame insets exactly as in setPaints when the picture fills as a frame. Flips add
     * an offset of rect size minus twice the position minus the shape size. For example, rect
     * width 200, left 50 and width 100 give an offset of 0 for a horizontal flip.
     */
    private void updateBitmapPaint(Bitmap bitmap) {
        PropertiesProtos.Properties props = shape.getProps();
        DimensionProtos.Dimension dimension = props.getTransform().getDim();
        PresetProtos.Preset preset = props.getGeom().getPreset();

        Fields.GeometryField.PresetShapeGeometry shapeGeometry = preset.getType();

        RectF rect = ShapeUtil.getShapeFrame(props.getGeom().getPreset(), dimension.getWidth() * getScale(), dimension.getHeight() * getScale(), pathInfo.getHandles());

        FillProtos.Fill fill = props.getFill();
        PictureFillProtos.PictureFill picture = fill.getPict();
        if (fill.getType().equals(Fields.FillField.FillType.PICT)) {
            PictureFillProtos.PictureFill.PictureFillType pictureFillType = picture.getType();
            if (pictureFillType.getType().equals(PictureFillProtos.PictureFill.PictureFillType.FillPictureAs.FRAME) && pictureFillType.hasFrame()) {
                OffsetProtos.Offset frame = pictureFillType.getFrame();


                Pair<Float, Float> currentPadding = new Pair<>(rect.left, rect.top);
                float right = (rect.width() * (1 - frame.getLeft() - frame.getRight()));
                float bottom = (rect.height() * (1 - frame.getTop() - frame.getBottom()));
                rect.left = frame.getLeft() * rect.width();
                rect.top = frame.getTop() * rect.height();
                rect.right = rect.left + right;
                rect.bottom = rect.top + bottom;
                rect.offset(currentPadding.first, currentPadding.second);
            }
        }

        // Refreshes the canvas's drawing data and size before the shape layer's fill paints are
        // replaced.
        setShapeCanvas();
        float l = getShapeWidth() / 2;
        float t = getShapeHeight() / 2;

        float newOffsetX = 0;
        float newOffsetY = 0;
        if (props.getTransform().hasFliph() && props.getTransform().getFliph()) {
            float l1 = props.getTransform().getPos().getLeft() + props.getTransform().getDim().getWidth();
            newOffsetX = rect.width() - l1 - props.getTransform().getPos().getLeft();
        }
        if (props.getTransform().hasFlipv() && props.getTransform().getFlipv()) {
            float t1 = props.getTransform().getPos().getTop() + props.getTransform().getDim().getHeight();
            newOffsetY = rect.height() - t1 - props.getTransform().getPos().getTop();
        }
        shapeDrawingLayer.setFillPaints(PaintUtil.getPictureFillPaints(rect, shapeGeometry, shapeDrawingLayer.getTransformMatrix(), picture, bitmap, getScale(), (l - shapeDrawingLayer.getPadding().first), (t - shapeDrawingLayer.getPadding().second), props.getTransform().getRotate(), newOffsetX, newOffsetY));
    }

    /**
     * The error drawable is converted by ImageUtils.drawable2Bitmap and shown as the fill.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        Bitmap bitmap = ImageUtils.drawable2Bitmap(errorDrawable);
        updatePlaceHolder(bitmap);
        super.onBitmapFailed(e, errorDrawable);
    }

    /**
     * While the image loads, the placeholder drawable is shown in the same way.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        Bitmap bitmap = ImageUtils.drawable2Bitmap(placeHolderDrawable);
        updatePlaceHolder(bitmap);
    }


    /**
     * Works like updateBitmapPaint but without the frame insets. It also invalidates each
     * ShapeCanvas child and this view, so the placeholder shows at once.
     */
    private void updatePlaceHolder(Bitmap bitmap) {


        PropertiesProtos.Properties props = shape.getProps();
        DimensionProtos.Dimension dimension = props.getTransform().getDim();
        PresetProtos.Preset preset = props.getGeom().getPreset();

        Fields.GeometryField.PresetShapeGeometry shapeGeometry = preset.getType();

        RectF rect = ShapeUtil.getShapeFrame(props.getGeom().getPreset(), dimension.getWidth() * getScale(), dimension.getHeight() * getScale(), pathInfo.getHandles());

        FillProtos.Fill fill = props.getFill();

        setShapeCanvas();
        ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), props.getStroke(), getScale());
        float l = getShapeWidth() / 2;
        float t = getShapeHeight() / 2;

        float newOffsetX = 0;
        float newOffsetY = 0;
        if (props.getTransform().hasFliph() && props.getTransform().getFliph()) {
            float l1 = props.getTransform().getPos().getLeft() + props.getTransform().getDim().getWidth();
            newOffsetX = rect.width() - l1 - props.getTransform().getPos().getLeft();
        }
        if (props.getTransform().hasFlipv() && props.getTransform().getFlipv()) {
            float t1 = props.getTransform().getPos().getTop() + props.getTransform().getDim().getHeight();
            newOffsetY = rect.height() - t1 - props.getTransform().getPos().getTop();
        }
        shapeDrawingLayer.setFillPaints(PaintUtil.getPictureFillPaints(rect, shapeGeometry, shapeDrawingLayer.getTransformMatrix(), fill.getPict(), bitmap, getScale(), (l - shapeDrawingLayer.getPadding().first), (t - shapeDrawingLayer.getPadding().second), props.getTransform().getRotate(), newOffsetX, newOffsetY));

        for (int i = 0; i < shapeCapsule.getChildCount(); i++) {
            View view = shapeCapsule.getChildAt(i);
            if (view instanceof ShapeCanvas) {
                view.invalidate();
            }
        }

        invalidate();
    }

    public ShapeProtos.Shape getShape() {
        return shape;
    }

    /**
     * Replaces the shape and the container's text body without re-rendering. Call reRender or
     * renderShape to apply the change. A text container must exist.
     */
    public void setShape(ShapeProtos.Shape shape) {
        this.shape = shape;
        textContainer.updateTextBody(shape.getTextBody());
    }

    public TextContainer getTextContainer() {
        return textContainer;
    }

    public void setTextContainer(TextContainer textContainer) {
        this.textContainer = textContainer;
    }



    /**
     * Adds a vertical RecyclerView to this view, sized to the canvas and tagged "twitter_view".
     * The presenter it creates reports back through loadFeeds, which finds the list by that tag.
     */
    private void embedTwitter(NonVisualPropsProtos.NonVisualProps.EmbedFile embedFile) {
        NonVisualPropsProtos.NonVisualProps.EmbedFile.TwitterData twitterData = embedFile.getTwitter();
        RecyclerView recyclerView = new RecyclerView(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) getCanvasDimension().first.floatValue(), (int) getCanvasDimension().second.floatValue());
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setTag("twitter_view");
        twitterFeedPresenter = new TwitterFeedPresenter(twitterData, getShapeNetworkRequestApi(), this);
        addView(recyclerView);

    }

    /**
     * May be called from any thread, because the view work is deferred to the main looper. The
     * tagged list added by embedTwitter must exist when the runnable runs. The adapter receives
     * the canvas width.
     */
    @Override
    public void loadFeeds(ArrayList<FeedDataObject> feedDataList) {
        // set the adapter on the main thread
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                TwitterFeedAdapter twitterFeedAdapter = new TwitterFeedAdapter(feedDataList, getCanvasDimension().first);
                RecyclerView recyclerViewTwitter = findViewWithTag("twitter_view");
                recyclerViewTwitter.setAdapter(twitterFeedAdapter);
            }
        });
    }

    /**
     * The order matters. The container height is recomputed first because setTransform reads the
     * container's layout params to place it. The edit text is told about the change last.
     */
    @Override
    public void afterTextChanged(Editable s) {
        textContainer.updateHeight();
        setTransform();
        textContainer.afterTextChanged(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only shapes whose non-visual props carry a placeholder get a hint. A text container must
     * exist.
     */
    public void addPlaceHolder() {
        if (shape.getNvOProps().hasNvProps() && shape.getNvOProps().getNvProps().hasPlaceHolder()) {
            textContainer.setPlaceHolder(shape.getNvOProps().getNvProps().getPlaceHolder());
        }
    }


    /**
     * Makes the text editable and registers this view as its text watcher. removeFocus undoes
     * both.
     */
    public void requestTextFocus(EditTextActionListener editTextActionListener) {
        textContainer.requestTextFocus(editTextActionListener, this);
    }


    /**
     * Preview only: refills the shape layer's existing paint list in place with a solid paint of
     * the given RGB. Alpha comes from the stored solid color's tweaks, or 0 when it has none.
     * Per-geometry tweaks come from ShapeUtil.getTweaks.
     */
    @Override
    public void fakeUpdateFillColor(int fillColor) {
        ArrayList<Paint> fillPaints = shapeDrawingLayer.getFillPaints();
        fillPaints.clear();

        PresetProtos.Preset shapeProto = shape.getProps().getGeom().getPreset();
        Fields.GeometryField.PresetShapeGeometry geometryType = shapeProto.getType();

        ArrayList<ColorTweaksProtos.ColorTweaks> modifiers = ShapeUtil.getTweaks(geometryType);
        List<Integer> list = new ArrayList<>();
        list.add(Color.red(fillColor));
        list.add(Color.green(fillColor));
        list.add(Color.blue(fillColor));

        ColorProtos.Color color = shape.getProps().getFill().getSolid().getColor();
        PaintUtil.getSolidPaints(fillPaints, list, (color.hasTweaks()) ? color.getTweaks().getAlpha() : 0, modifiers);

        getCanvas().invalidate();
    }


    /**
     * setColor also replaces alpha with the color's own alpha, so each paint's previous alpha is
     * saved and restored to keep its transparency.
     */
    @Override
    public void fakeUpdateStrokeColor(int strokeColor) {
        ArrayList<Paint> strokePaints = shapeDrawingLayer.getStrokePaints();
        for (Paint strokePaint : strokePaints) {
            int alpha = strokePaint.getAlpha();
            strokePaint.setColor(strokeColor);
            strokePaint.setAlpha(alpha);
        }
        getCanvas().invalidate();
    }


    /**
     * Uses the same formula as the fill preview: transparency 0.4 gives alpha round(0.6 x 255) =
     * 153.
     */
    @Override
    public void fakeUpdateStrokeTransparency(float transparency) {
        ArrayList<Paint> renderedStrokePaints = shapeDrawingLayer.getStrokePaints();
        for (Paint renderedStrokePaint : renderedStrokePaints) {
            renderedStrokePaint.setAlpha(Math.round((1 - transparency) * 255));
        }
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateTextBoxLeft(int align, int start, int end) {

    }

    @Override
    public void fakeUpdateTextBoxRight(int align, int start, int end) {

    }

    @Override
    public void fakeUpdateTextBoxBottom(int align, int start, int end) {

    }

    @Override
    public void fakeUpdateTextBoxTop(int align, int start, int end) {

    }

    @Override
    public void fakeUpdateTextLineSpace(int align, int start, int end) {

    }

    @Override
    public void fakeUpdateTextIndentBefore(int align, int start, int end) {

    }

    @Override
    public void fakeUpdateTextIndentSpecial(int align, int start, int end) {

    }

    @Override
    public void fakeUpdateTextParaSpaceAfter(int align, int start, int end) {

    }

    @Override
    public void fakeUpdateTextParaSpaceBefore(int align, int start, int end) {

    }

    /**
     * Each proto-rebuilding setter from here on writes one field on a copy of the shape, replaces
     * shape and calls renderShape, so paths, effects and paints are rebuilt while the text stays.
     * Here transparency t becomes the stored alpha round((1 - t) x 255).
     */
    @Override
    public void fakeUpdateShadowTransparency(float transparency) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().getTweaksBuilder().setAlpha(Math.round((1 - transparency) * 255));
        shape = shapeBuilder.build();
        renderShape();
    }

    /**
     * The angle is stored in degrees. setShadowLayer converts it to radians.
     */
    @Override
    public void fakeUpdateShadowAngle(float angle) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setAngle(angle);
        shape = shapeBuilder.build();
        renderShape();
    }

    /**
     * The distance is stored as the shadow radius, which setShadowLayer multiplies by the view
     * scale.
     */
    @Override
    public void fakeUpdateShadowDistance(float distance) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setRadius(distance);
        shape = shapeBuilder.build();
        renderShape();
    }

    @Override
    public void fakeUpdateShadowBlur(float shadowBlur) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getBlurBuilder().setRadius(shadowBlur);
        shape = shapeBuilder.build();
        renderShape();

    }

    @Override
    public void fakeUpdateStrokeWidth(float strokeWidth) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getStrokeBuilder().setWidth(strokeWidth);
        shape = shapeBuilder.build();
        renderShape();
    }

    /**
     * Sets the reflection end fraction that setReflection reads, which defaults to 1.
     */
    @Override
    public void fakeUpdateReflectionSize(float size) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getPosBuilder().setEnd(size);
        shape = shapeBuilder.build();
        renderShape();
    }

    /**
     * The value is stored as the alpha start st exactly as given. setReflection multiplies it by
     * 255.
     */
    @Override
    public void fakeUpdateReflectionTransparency(float transparency) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getAlphaBuilder().setSt(transparency);
        shape = shapeBuilder.build();
        renderShape();
    }

    /**
     * Always reports 0, whatever the shape's rotation. getShapeRotation returns the stored angle.
     */
    @Override
    public int getRotationValue() {
        return 0;
    }

    @Override
    public void fakeUpdateReflectionDistance(float distance) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getDistanceBuilder().setRadius(distance);
        shape = shapeBuilder.build();
        renderShape();
    }

    @Override
    public void fakeUpdateFillGradientAngle(int angle) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getFillBuilder().getGradientBuilder().setRotate(angle);
        shape = shapeBuilder.build();
        renderShape();
    }

    /**
     * position indexes the gradient stop. getStopsBuilder throws for an index outside the stops
     * list.
     */
    @Override
    public void fakeUpdateFillGradientTransparency(float transparency, int position) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(position).getColorBuilder().getTweaksBuilder().setAlpha(Math.round((1 - transparency) * 255));
        shape = shapeBuilder.build();
        renderShape();
    }

    @Override
    public void fakeUpdateFillGradientColor(int color, int position) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        // The rgb list is rebuilt with the three components, since it may hold no entries.
        shapeBuilder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(position).getColorBuilder().clearRgb().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        shape = shapeBuilder.build();
        renderShape();
    }

    @Override
    public void fakeUpdateFillGradientStopPosition(float stopPosition, int position) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(position).setPosition(stopPosition);
        shape = shapeBuilder.build();
        renderShape();
    }

    @Override
    public void fakeUpdateFillPatternForegroundColor(int color) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        // Needs at least one foreground entry; its rgb list is rebuilt, since it may hold no entries.
        shapeBuilder.getPropsBuilder().getFillBuilder().getPatternBuilder().getForegroundBuilder(0).getFillBuilder().getSolidBuilder().getColorBuilder().clearRgb().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        shape = shapeBuilder.build();
        renderShape();
    }

    @Override
    public void fakeUpdateFillPatternBackgroundColor(int color) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getFillBuilder().getPatternBuilder().getBackgroundBuilder().getSolidBuilder().getColorBuilder().clearRgb().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        shape = shapeBuilder.build();
        renderShape();
    }

    /**
     * The pattern scale is stored in the left field of the pattern's distance.
     */
    @Override
    public void fakeUpdateFillPatterScale(float scale) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getFillBuilder().getPatternBuilder().getDistanceBuilder().setLeft(scale);
        shape = shapeBuilder.build();
        renderShape();
    }

    /**
     * The rotation is truncated to a whole degree, so 45.9 becomes 45.
     */
    @Override
    public void fakeUpdateFillPatternRotation(float rotation) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getFillBuilder().getPatternBuilder().setRotate((int) rotation);
        shape = shapeBuilder.build();
        renderShape();
    }

    /**
     * Preview only: sets a color span directly on the edit text, child 0 of the container. The
     * proto is unchanged, so the next renderText, which strips all character spans, drops it.
     */
    @Override
    public void fakeUpdateTextFontColor(int color, int startIndex, int endIndex) {
        View editText = textContainer.getChildAt(0);
        if (editText instanceof ShapeEditText) {
            ShapeEditText shapeEditText = (ShapeEditText) editText;
            shapeEditText.getText().setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Uses the same size formula as setPortionProps. Size 18 at scale 1 with font scale 1 gives
     * (int)(18 x 1.28) = 23 px.
     */
    @Override
    public void fakeUpdateTextFontSize(int fontSize, int startIndex, int endIndex) {
        View editText = textContainer.getChildAt(0);
        if (editText instanceof ShapeEditText) {
            ShapeEditText shapeEditText = (ShapeEditText) editText;
            TextBodyProtos.TextBody textBody = shape.getTextBody();
            float fontScale = textBody.getProps().getAutoFit().hasNormal() && textBody.getProps().getAutoFit().getNormal().hasFontScale() ? textBody.getProps().getAutoFit().getNormal().getFontScale() : 1;
            int ptToPx = (int) (fontSize * (1.28f * getScale() * fontScale));
            shapeEditText.getText().setSpan(new AbsoluteSizeSpan(ptToPx), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Preview only: shifts the view by the scaled difference between the new left and the stored
     * left. Stored 100 and new 120 at scale 2 moves it 40 px right. The proto is unchanged.
     */
    @Override
    public void fakeUpdateLeft(int left) {
        Pair<Float, Float> viewPosition = getViewPosition();
        setTranslationX(viewPosition.first - shape.getProps().getTransform().getPos().getLeft() * getScale() + left * getScale());
        invalidate();
    }

    @Override
    public void fakeUpdateTop(int top) {
        Pair<Float, Float> viewPosition = getViewPosition();
        setTranslationY(viewPosition.second - shape.getProps().getTransform().getPos().getTop() * getScale() + top * getScale());
        invalidate();
    }

    /**
     * Width and height changes rebuild geometry, so paths, padding and frames are recomputed at
     * the new size.
     */
    @Override
    public void fakeUpdateWidth(float width) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(width);
        shape = shapeBuilder.build();
        renderShape();
    }

    @Override
    public void fakeUpdateHeight(float height) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(height);
        shape = shapeBuilder.build();
        renderShape();
    }

    /**
     * The rotation is truncated to an int degree before being stored.
     */
    @Override
    public void fakeUpdateRotation(float rotation) {
        ShapeProtos.Shape.Builder shapeBuilder = shape.toBuilder();
        shapeBuilder.getPropsBuilder().getTransformBuilder().setRotate((int) rotation);
        shape = shapeBuilder.build();
        renderShape();
    }


    /**
     * A feed embed takes priority over an embedded object. For an object, a WebView sized to the
     * canvas loads the URL built by EmbedUtil, with JavaScript enabled. Any exception along the
     * way is printed, and no view is added.
     */
    public void embed() {

        if (shape.getNvOProps().getNvProps().hasEmbed()) {
            NonVisualPropsProtos.NonVisualProps.EmbedFile embedFile = shape.getNvOProps().getNvProps().getEmbed();
            if (embedFile.hasTwitter() == true) {

                embedTwitter(embedFile);

            } else if (embedFile.hasEmbedObject() == true) {

                try {
                    String embedObjectUrl = EmbedUtil.getembedURL(embedFile);
                    WebView webView = new WebView(getContext());
                    Pair<Float, Float> dimension = getCanvasDimension();
                    RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(dimension.first.intValue(), dimension.second.intValue());
                    webView.setLayoutParams(webViewLayoutParams);
                    webView.loadUrl(embedObjectUrl);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setWebChromeClient(new WebChromeClient());
                    addView(webView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Holds the ShapeEditText for one text body, sized to the text box. It turns the body's
     * paragraphs into spanned text, derives margins from the insets and vertical alignment, and
     * grows its height to fit the text. While animation is on, it also erases an animation path
     * drawn over its content.
     */
    class TextContainer extends RelativeLayout implements AnimationPathListener {

        private TextBodyProtos.TextBody textBody;
        private ShapeEditText editText;

        private RectF rectF;

        private float scale;

        /**
         * The same two span objects are reused for every highlight, so setting them again moves
         * the highlight instead of stacking a new one.
         */
        private final BackgroundColorSpan highlightBackground = new BackgroundColorSpan(Color.YELLOW);
        private final ForegroundColorSpan highlightForeground = new ForegroundColorSpan(Color.BLACK);

        private boolean isAnimationAvailable = false;
        private Paint paint;
        /**
         * Drawn with the CLEAR transfer mode paint in onDraw while animation is on, which erases
         * that area of the container.
         */
        private Path path; //this path to avoid the 1st path onDraw

        private PlaceHolderProtos.PlaceHolder placeHolder;

        /**
         * The order matters. setDimensions sets rectF and the layout params before createEditText
         * and renderText, because updateHeight reads both.
         */
        public TextContainer(Context context, TextBodyProtos.TextBody textBody, RectF rect, float scale) {
            super(context);
            paint = new Paint();

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            path = new Path();

            this.textBody = textBody;
            this.scale = scale;

            setDimensions(rect);

            createEditText();
            renderText();
        }

        /**
         * Width and height are truncated to ints. updateHeight later casts these params to
         * FrameLayout params.
         */
        void setDimensions(RectF rect) {
            this.rectF = rect;
            setLayoutParams(new FrameLayout.LayoutParams((int) rect.width(), (int) rect.height()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (isAnimationAvailable) {
                canvas.drawPath(path, paint);
            }
        }

        /**
         * The edit text starts unfocusable, with no cursor, background or padding.
         * requestTextFocus makes it editable later. It spans the container width and wraps its
         * height.
         */
        void createEditText() {
            editText = new ShapeEditText(getContext(), null, 0);
            editText.setBackground(null);
            editText.setFocusable(false);
            editText.setCursorVisible(false);
            editText.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            editText.setLayoutParams(layoutParams);
            addView(editText);
        }

        /**
         * Renders the whole body. end.paraNum is the paragraph count, one past the last index, so
         * no paragraph in renderText(start, end) matches it, and every paragraph after the first
         * starts at portion 0.
         */
        public void renderText() {
            TextCharData start = new TextCharData(), end = new TextCharData();

            start.paraNum = 0;
            start.portionNum = 0;
            end.paraNum = textBody.getParasCount();
            end.portionNum = textBody.getParasCount() > 0 ? textBody.getParas(textBody.getParasCount() - 1).getPortionsCount() : 0;

            renderText(start, end);
            updateHeight();
        }

        /**
         * Measures the edit text at the container width minus the horizontal margins, with an
         * unspecified height, then sets the container height. With empty text the height is left
         * as it was.
         */
        void updateHeight() {

            MarginProtos.Margin consolidatedMargin = getConsolidatedMargin();

            float containerMarginHorizontal = (consolidatedMargin.getLeft() + consolidatedMargin.getRight());
            int containerMarginTop = (int) consolidatedMargin.getTop();
            int containerMarginBottom = (int) consolidatedMargin.getBottom();

            FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) getLayoutParams();

            int newWidth = containerLayoutParams.width;
            editText.measure(MeasureSpec.makeMeasureSpec((int) (newWidth - containerMarginHorizontal), MeasureSpec.EXACTLY), 0);

            int measuredHeight = editText.getMeasuredHeight();
            if (editText.getText().length() > 0) {

                // With a net negative vertical margin, the height is the box height plus both
                // margins' absolute values, unless the measured text is at least as tall, in which
                // case the measured height is used. For example, a box of 100, margins -5 and -5,
                // and text of 80 give 110.
                if ((containerMarginTop + containerMarginBottom) < 0) {
                    if (rectF.height() > measuredHeight) {
                        containerLayoutParams.height = (int) (rectF.height() + Math.abs(containerMarginTop) + Math.abs(containerMarginBottom));
                    } else {
                        containerLayoutParams.height = measuredHeight;
                    }
                } else {
                    // Otherwise the height is the larger of the box height and the measured height
                    // plus margins. A box of 100 with margins 5 and 0 gives 100 for text of 80,
                    // and 125 for text of 120.
                    float v = rectF.height() > measuredHeight + containerMarginTop + containerMarginBottom ? rectF.height() : measuredHeight + containerMarginTop + containerMarginBottom;
                    if (rectF.height() > v) {
                        containerLayoutParams.height = (int) rectF.height();
                    } else {
                        containerLayoutParams.height = (int) v;
                    }
                }

            }

            setLayoutParams(containerLayoutParams);
        }

        /**
         * Fills any missing side with a default: 9.6 for left and right, 4.8 for top and bottom.
         */
        public MarginProtos.Margin getMargin(MarginProtos.Margin margin) {

            MarginProtos.Margin.Builder marginBuilder = MarginProtos.Margin.newBuilder();
            float left = 9.6f, right = 9.6f, top = 4.8f, bottom = 4.8f;

            if (margin.hasLeft()) {
                left = margin.getLeft();
            }
            if (margin.hasRight()) {
                right = margin.getRight();
            }
            if (margin.hasTop()) {
                top = margin.getTop();
            }
            if (margin.hasBottom()) {
                bottom = margin.getBottom();
            }
            marginBuilder.setLeft(left);
            marginBuilder.setRight(right);
            marginBuilder.setTop(top);
            marginBuilder.setBottom(bottom);
            return marginBuilder.build();
        }

        /**
         * Makes two passes over the same paragraphs. The first builds the plain text. The second
         * walks it again with a running character offset to attach portion spans and then
         * paragraph spans. Paragraphs are joined by one newline and line-break portions become a
         * newline, so both passes must count characters the same way.
         */
        void renderText(TextCharData start, TextCharData end) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            List<ParagraphProtos.Paragraph> paragraphs = textBody.getParasList();
            String text;
            int targetPos;
            // A newline goes before every paragraph except the first one rendered.
            for (int kPi = start.paraNum; kPi < paragraphs.size(); kPi++) {
                if (kPi != start.paraNum) {
                    stringBuilder.append("\n");
                }

                ParagraphProtos.Paragraph paragraph = paragraphs.get(kPi);
                List<PortionProtos.Portion> portionList = paragraph.getPortionsList();

                if (kPi == start.paraNum)
                    targetPos = start.portionNum;
                else {
                    targetPos = kPi == end.paraNum ? end.portionNum : 0;
                }
                for (int kDi = targetPos; kDi < portionList.size(); kDi++) {
                    PortionProtos.Portion portion = portionList.get(kDi);
                    text = portion.hasT() ? portion.getT() : "";
                    if (portion.hasType() && portion.getType().equals(PortionProtos.Portion.PortionType.LINEBREAK)) {
                        text = "\n";
                    }
                    stringBuilder.append(text);
                }
            }

            Editable editableText = editText.getEditableText();
            // The whole existing text is replaced, and then every character and paragraph span is
            // removed, so stale styles do not carry over.
            editText.updateText(0, editableText.length(), stringBuilder);

            editableText = editText.getEditableText();
            CharacterStyle[] allSpans = editableText.getSpans(0, editableText.length(), CharacterStyle.class);
            for (CharacterStyle span : allSpans) {
                editableText.removeSpan(span);
            }

            ParagraphStyle[] paragraphSpans = editableText.getSpans(0, editableText.length(), ParagraphStyle.class);
            for (ParagraphStyle span : paragraphSpans) {
                editableText.removeSpan(span);
            }

            PortionProtos.Portion portion;
            PortionPropsProtos.PortionProps portionProps;

            ParagraphProtos.Paragraph paragraph;
            ParaStyleProtos.ParaStyle paraStyle;

            // charOffset counts the characters already styled. paraCharOffset marks where the
            // current paragraph starts.
            int charOffset = 0, paraCharOffset;

            for (int kPi = start.paraNum; kPi < paragraphs.size(); kPi++) {

                paragraph = paragraphs.get(kPi);
                List<PortionProtos.Portion> portionList = paragraph.getPortionsList();

                if (kPi == start.paraNum)
                    targetPos = start.portionNum;
                else {
                    targetPos = kPi == end.paraNum ? end.portionNum : 0;
                }
                paraCharOffset = charOffset;

                int k = targetPos;
                int size = portionList.size();
                while (k < size) {
                    portion = portionList.get(k);

                    text = portion.hasT() ? portion.getT() : "";
                    if (portion.hasType() && portion.getType().equals(PortionProtos.Portion.PortionType.LINEBREAK)) {
                        text = "\n";
                    }

                    int portionCharOffset = charOffset;
                    charOffset += text.length();
                    // The last portion of each non-final paragraph also covers the newline after
                    // it. For example, paragraphs "Ab"+"c" and "de" form "Abc\nde". The portion
                    // spans cover 0-2, 2-4 and 4-6, and the paragraph spans cover 0-4 and 4-6.
                    if (k == portionList.size() - 1 && kPi != paragraphs.size() - 1) {
                        charOffset += 1;
                    }
                    // Portion props are merged with the text body defaults for paragraph kPi
                    // before any span is set.
                    portionProps = TextStyleUtil.getConsolidatedPortionProps(portion, textBody, kPi);

                    setPortionProps(portionProps, editableText, portionCharOffset, charOffset);
                    k += 1;
                }
                // A paragraph with no portions still has its separator in the text.
                if (targetPos >= size && kPi != paragraphs.size() - 1) {
                    charOffset += 1;
                }

                paraStyle = TextStyleUtil.getConsolidatedParaStyle(paragraph.toBuilder(), textBody);

                setParaProps(paraStyle, editableText, paraCharOffset, charOffset, kPi);
            }

            setTextbodyProps(editableText);
        }

        /**
         * Adds paragraph spans over start..end: alignment, scaled left margin, first-line indent,
         * line and paragraph spacing, and a bullet. An empty range, such as a final paragraph
         * without text, gets nothing. detailIndex is the paragraph index, used for first and last
         * spacing and for bullet lookups.
         */
        void setParaProps(ParaStyleProtos.ParaStyle paraStyle, Editable editable, int start, int end, int detailIndex) {

            if (start == end) {
                return;
            }

            if (ProtoMigrationUtil.hasHalign(paraStyle)) {
                HorizontalAlignTypeProtos.HorizontalAlignType halign = paraStyle.getHalign();
                switch (halign) {
                    case LEFT:
                        // LEFT and unknown values align normally, RIGHT uses the opposite
                        // alignment, and CENTER centres.
                        editable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), start, end, 0x33);
                        break;
                    case RIGHT:
                        editable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), start, end, 0x33);
                        break;
                    case CENTER:
                        editable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), start, end, 0x33);
                        break;
                    default:
                        editable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), start, end, 0x33);
                        break;
                }
            }

            if (ProtoMigrationUtil.hasMargin(paraStyle)) {
                MarginProtos.Margin marginParaStyle = paraStyle.getMargin();
                if (ProtoMigrationUtil.hasMarginLeft(marginParaStyle)) {
                    float left = marginParaStyle.getLeft();
                    // Only the left margin is applied, multiplied by the view scale.
                    editable.setSpan(new LeadingMarginSpan.Standard((int) (left * scale)), start, end, 0x33);
                }
            }

            if (ProtoMigrationUtil.hasIndent(paraStyle)) {
                float indent = paraStyle.getIndent();

                MarginProtos.Margin margin = paraStyle.getMargin();

                // In bulleted lists only a negative indent counts, and it cannot pull the first
                // line further than the left margin. With left 20, indent -30 gives -20, indent
                // -10 gives -10 and indent 5 gives 0. Without bullets the indent is used as
                // stored.
                if (ProtoMigrationUtil.hasListStyle(paraStyle) && ProtoMigrationUtil.hasBullet(paraStyle)) {

                    float leftPx = 0;
                    if (margin.hasLeft()) {
                        leftPx = (int) margin.getLeft();
                    }

                    int indentPx = 0;
                    if (indent < 0) {
                        float indexPx = Math.abs(indent);

                        if (indexPx > leftPx) {
                            indentPx = -(int) leftPx;
                        } else {
                            indentPx = (int) indent;
                        }
                    }
                    editable.setSpan(new LeadingMarginSpan.Standard(indentPx, 0), start, end, 0x33);
                } else {
                    editable.setSpan(new LeadingMarginSpan.Standard((int) paraStyle.getIndent(), 0), start, end, 0x33);
                }
            }
            // Right-to-left paragraphs get Gravity.RIGHT attached as a span, and all others get
            // Gravity.LEFT.
            if (ProtoMigrationUtil.hasDir(paraStyle)) {
                switch (paraStyle.getDir()) {
                    case RTL:
                        editable.setSpan(Gravity.RIGHT, start, end, 0x11);
                        break;
                    default:
                        editable.setSpan(Gravity.LEFT, start, end, 0x11);
                        break;
                }
            }

            if (ProtoMigrationUtil.hasSpacing(paraStyle)) {
                float parentAbsolute = 1f;

                float afterAbsolute = 0f;
                float beforeAbsolute = 0f;

                // Line spacing is multiplied by the autofit line space scale and kept only if the
                // product is at least 1; otherwise it stays 1. For example, percent 1.5 with scale
                // 0.9 gives 1.35, while 0.8 with 0.9 gives 0.72, so 1 is used.
                if (ProtoMigrationUtil.hasLine(paraStyle) && ProtoMigrationUtil.hasType(paraStyle, paraStyle.getSpacing().getLine())) {

                    float lineSpaceScale = textBody.getProps().getAutoFit().hasNormal() && textBody.getProps().getAutoFit().getNormal().hasLineSpaceScale() ? textBody.getProps().getAutoFit().getNormal().getLineSpaceScale() : 1f;
                    ParaStyleProtos.ParaStyle.Spacing spacing = paraStyle.getSpacing();
                    ParaStyleProtos.ParaStyle.Spacing.SpacingValue line = spacing.getLine();
                    switch (paraStyle.getSpacing().getLine().getType()) {
                        case ABSOLUTE:
                            if (line.getAbsolute() * lineSpaceScale >= 1) {
                                parentAbsolute = line.getAbsolute() * lineSpaceScale;
                            }
                            break;
                        case PERCENT:
                            if (line.getPercent() * lineSpaceScale >= 1) {
                                parentAbsolute = line.getPercent() * lineSpaceScale;
                            }
                            break;
                    }

                }
                if (ProtoMigrationUtil.hasBefore(paraStyle) && ProtoMigrationUtil.hasType(paraStyle, paraStyle.getSpacing().getBefore())) {
                    ParaStyleProtos.ParaStyle.Spacing spacing = paraStyle.getSpacing();
                    ParaStyleProtos.ParaStyle.Spacing.SpacingValue before = spacing.getBefore();
                    switch (spacing.getBefore().getType()) {
                        case ABSOLUTE:
                            beforeAbsolute = before.getAbsolute();
                            break;
                        case PERCENT:
                            beforeAbsolute = before.getPercent();
                            break;
                    }
                }
                if (ProtoMigrationUtil.hasAfter(paraStyle) && ProtoMigrationUtil.hasType(paraStyle, paraStyle.getSpacing().getAfter())) {
                    ParaStyleProtos.ParaStyle.Spacing spacing = paraStyle.getSpacing();
                    ParaStyleProtos.ParaStyle.Spacing.SpacingValue after = spacing.getAfter();
                    switch (spacing.getAfter().getType()) {
                        case ABSOLUTE:
                            afterAbsolute = after.getAbsolute();
                            break;
                        case PERCENT:
                            afterAbsolute = after.getPercent();
                            break;
                    }
                }

                // The line factor is multiplied by the view scale. Spacing after is dropped on the
                // body's last paragraph, and spacing before on the first.
                parentAbsolute *= scale;
                afterAbsolute = detailIndex == (textBody.getParasCount() - 1) ? 0 : afterAbsolute;
                beforeAbsolute = (detailIndex == 0) ? 0 : beforeAbsolute;

                editable.setSpan(new CustomLineSpaceSpan(parentAbsolute, beforeAbsolute, afterAbsolute), start, end, 0x33);
            }


            // No bullet is added to a paragraph whose text is only a newline, or when the bullet
            // type is NONE.
            if (ProtoMigrationUtil.hasListStyle(paraStyle) && !editable.subSequence(start, end).toString().equals("\n")) {

                ParaStyleProtos.ParaStyle.ListStyle listStyle = paraStyle.getListStyle();
                if (listStyle.hasBullet()) {
                    ParaStyleProtos.ParaStyle.ListStyle.BulletData bullet = listStyle.getBullet();

                    if (!bullet.getType().equals(ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType.NONE)) {

                        ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType type = bullet.getType();

                        // The bullet indent is the absolute paragraph indent truncated to an int,
                        // or 0 without one.
                        int indent = paraStyle.hasIndent() ? (int) Math.abs(paraStyle.getIndent()) : 0;
                        HorizontalAlignTypeProtos.HorizontalAlignType halign = ProtoMigrationUtil.hasHalign(paraStyle) ? paraStyle.getHalign() : HorizontalAlignTypeProtos.HorizontalAlignType.LEFT;

                        String fontFamily = null;

                        if (listStyle.hasFont() && listStyle.getFont().hasFontFamily()) {
                            fontFamily = listStyle.getFont().getFontFamily().getName();
                        }

                        Typeface typeface = null;
                        // A bullet font uses the list's font family with the weight and italic
                        // flag of the paragraph's first portion, resolved through FontHandler and
                        // TypeFaceStore.
                        if (fontFamily != null) {
                            Fields.PortionField.FontWeight weight = textBody.getParas(detailIndex).getPortions(0).getProps().hasFontweight() ? textBody.getParas(detailIndex).getPortions(0).getProps().getFontweight() : null;
                            boolean italic = textBody.getParas(detailIndex).getPortions(0).getProps().hasItalic() && textBody.getParas(detailIndex).getPortions(0).getProps().getItalic();

                            String consolidatedFont = FontHandler.getFileName(fontFamily, weight, italic);
                            typeface = TypeFaceStore.getTypeFace(consolidatedFont);
                        }

                        PortionPropsProtos.PortionProps consolidatedPortionProps = TextStyleUtil.getConsolidatedPortionProps(textBody.getParas(detailIndex).getPortions(0), textBody, detailIndex);
                        // The bullet size is the first portion's own size, or else its size merged
                        // with the body defaults.
                        float size = textBody.getParas(detailIndex).getPortions(0).getProps().hasSize() ? textBody.getParas(detailIndex).getPortions(0).getProps().getSize() : consolidatedPortionProps.getSize();
                        int color;

                        // The color is taken from the first three RGB values of the merged solid
                        // fill, or white when there is none. A list color overrides both.
                        if (consolidatedPortionProps.getFill().hasSolid()) {
                            color = Color.rgb(consolidatedPortionProps.getFill().getSolid().getColor().getRgbList().get(0), consolidatedPortionProps.getFill().getSolid().getColor().getRgbList().get(1), consolidatedPortionProps.getFill().getSolid().getColor().getRgbList().get(2));
                        } else {
                            //default color is white
                            color = Color.rgb(255, 255, 255);
                        }


                        if (listStyle.hasColor()) {
                            color = Color.rgb(listStyle.getColor().getRgbList().get(0), listStyle.getColor().getRgbList().get(1), listStyle.getColor().getRgbList().get(2));
                        }
                        switch (type) {
                            case CHARACTER:
                                // The character is stored as a decimal number and looked up in
                                // BulletUtil.bulletMap. A code missing from the map falls back to
                                // the character with hex code 2022. A non-numeric value makes
                                // parseInt throw NumberFormatException.
                                String charAdd = bullet.getCharacter().getCh();
                                if (BulletUtil.bulletMap.get(Integer.parseInt(charAdd)) != null) {
                                    charAdd = BulletUtil.bulletMap.get(Integer.parseInt(charAdd));
                                } else {
                                    charAdd = Character.toString((char) Integer.parseInt("2022", 16));
                                }
                                CharBulletSpan charBulletSpan = new CharBulletSpan(charAdd, indent, color, paraStyle);

                                charBulletSpan.setBulletSize(size);
                                if (typeface != null) {
                                    charBulletSpan.setTypeface(typeface);
                                }
                                editable.setSpan(charBulletSpan, start, end, 0x33);
                                break;
                            case NUMBER:
                                // Number bullets receive the paragraph index and the full
                                // paragraph list, along with size, style and optional typeface.
                                NumberBulletSpan numberBulletSpan = new NumberBulletSpan(detailIndex, indent, color, paraStyle, textBody.getParasList());

                                numberBulletSpan.setBulletSize(size);
                                numberBulletSpan.setParaStyle(paraStyle);
                                if (typeface != null) {
                                    numberBulletSpan.setTypeface(typeface);
                                }
                                editable.setSpan(numberBulletSpan, start, end, 0x33);
                                break;
                        }
                    }
                }
            }
        }

        /**
         * Adds character spans for one portion over start..end. A zero-length portion uses an
         * inclusive-inclusive flag, so text typed at that point takes its style. Other portions
         * are exclusive at the start and inclusive at the end, so text typed directly after a
         * portion inherits it.
         */
        void setPortionProps(PortionPropsProtos.PortionProps portionProps, Editable editable, int start, int end) {
            int spanDrawFlag = start == end ? Spannable.SPAN_INCLUSIVE_INCLUSIVE : Spannable.SPAN_EXCLUSIVE_INCLUSIVE;

            // A typeface span is added only when the font file name, built from family, weight and
            // italic, resolves in TypeFaceStore.
            if (ProtoMigrationUtil.hasFont(portionProps) && ProtoMigrationUtil.hasFontFamily(portionProps) && ProtoMigrationUtil.hasName(portionProps)) {

                Fields.PortionField.FontWeight weight = portionProps.hasFontweight() ? portionProps.getFontweight() : null;
                boolean italic = portionProps.hasItalic() && portionProps.getItalic();
                String consolidatedFont = FontHandler.getFileName(portionProps.getFont().getFontFamily().getName(), weight, italic);
                Typeface typeFace = TypeFaceStore.getTypeFace(consolidatedFont);
                if (typeFace != null) {
                    FontTypefaceSpan fontTypefaceSpan = new FontTypefaceSpan(consolidatedFont, typeFace);
                    editable.setSpan(fontTypefaceSpan, start, end, spanDrawFlag);
                }
            }

            if (ProtoMigrationUtil.hasSize(portionProps)) {
                float fontSize = portionProps.getSize();

                float fontScale = textBody.getProps().getAutoFit().hasNormal() && textBody.getProps().getAutoFit().getNormal().hasFontScale() ? textBody.getProps().getAutoFit().getNormal().getFontScale() : 1;
                // Size 18 at scale 1 with no autofit font scale gives (int)(18 x 1.28) = 23 px. A
                // font scale of 0.5 gives (int)11.52 = 11 px.
                int ptToPx = (int) (fontSize * (1.28f * scale * fontScale));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(ptToPx);
                editable.setSpan(absoluteSizeSpan, start, end, spanDrawFlag);
            }


            if (ProtoMigrationUtil.hasFill(portionProps)) {

                FillProtos.Fill fill = portionProps.getFill();
                // Group fills, meaning type GRP with grp set, add no color. An empty RGB list,
                // before or after tweaks, throws IndexOutOfBoundsException. Otherwise the first
                // three values set the color.
                if (!(fill.getType().equals(Fields.FillField.FillType.GRP) && fill.getGrp())) {
                    if (ProtoMigrationUtil.hasSolid(portionProps) && ProtoMigrationUtil.hasColor(portionProps)) {
                        List<Integer> rgb = fill.getSolid().getColor().getRgbList();
                        if (rgb.isEmpty()) {
                            throw new IndexOutOfBoundsException("RGB empty");
                        } else {
                            if (fill.getSolid().getColor().hasTweaks()) {
                                rgb = ColorUtil.applyTweaks(rgb, fill.getSolid().getColor().getTweaks());
                                if (rgb.isEmpty()) {
                                    throw new IndexOutOfBoundsException("RGB Empty (After tweaks)");
                                }
                            }

                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(rgb.get(0), rgb.get(1), rgb.get(2)));

                            editable.setSpan(foregroundColorSpan, start, end, spanDrawFlag);
                        }
                    }
                }
            }

            if (ProtoMigrationUtil.hasItalic(portionProps) && portionProps.getItalic()) {
                StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.ITALIC);
                editable.setSpan(styleSpan, start, end, spanDrawFlag);
            }

            // Only a SINGLE underline is drawn, and other line types add nothing. Strike-through
            // follows the same rule.
            if (ProtoMigrationUtil.hasUnderline(portionProps)) {
                LineTypeProtos.LineType underline = portionProps.getUnderline();

                switch (underline) {
                    case SINGLE:
                        UnderlineSpan underlineSpan = new UnderlineSpan();
                        editable.setSpan(underlineSpan, start, end, spanDrawFlag);
                        break;
                    default:
                        break;
                }
            }

            if (ProtoMigrationUtil.hasStrike(portionProps)) {
                LineTypeProtos.LineType strike = portionProps.getStrike();
                if (strike == LineTypeProtos.LineType.SINGLE) {
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    editable.setSpan(strikethroughSpan, start, end, spanDrawFlag);
                }
            }

            // A non-zero baseline selects subscript when negative and superscript when positive.
            // Its absolute value also becomes the relative text size, so 0.3 draws at 30 percent.
            if (ProtoMigrationUtil.hasBaseline(portionProps)) {
                float baseline = portionProps.getBaseline();

                if (baseline != 0) {
                    float absoluteBaseline = Math.abs(baseline);
                    if (portionProps.getBaseline() < 0) {
                        SubscriptSpan subscriptSpan = new SubscriptSpan();
                        editable.setSpan(subscriptSpan, start, end, spanDrawFlag);
                    } else {
                        SuperscriptSpan superscriptSpan = new SuperscriptSpan();
                        editable.setSpan(superscriptSpan, start, end, spanDrawFlag);
                    }
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(absoluteBaseline);
                    editable.setSpan(relativeSizeSpan, start, end, spanDrawFlag);
                }

            }


            // A bold style span is added only for the BOLD weight. Other weights rely on the
            // typeface span.
            if (ProtoMigrationUtil.hasFontweight(portionProps) && portionProps.getFontweight() == Fields.PortionField.FontWeight.BOLD) {
                StyleSpan styleSpan1 = new StyleSpan(android.graphics.Typeface.BOLD);
                editable.setSpan(styleSpan1, start, end, spanDrawFlag);
            }
        }

        /**
         * Applies body-level settings. The edit text's margins come from the consolidated margin.
         * The container gravity follows vertical alignment: TOP for unknown values, and unchanged
         * when alignment is absent. A pattern fill span covers the whole text when the text style
         * fill is a pattern.
         */
        void setTextbodyProps(Editable editable) {
            TextBoxPropsProtos.TextBoxProps textBoxProps = textBody.getProps();

            // The cast holds because addView into this RelativeLayout converted the edit text's
            // plain layout params into RelativeLayout params.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();

            MarginProtos.Margin consolidateMargin = getConsolidatedMargin();

            //negative top & bottom margins are clamped to zero
            float topM = consolidateMargin.getTop() < 0 ? 0 : consolidateMargin.getTop();
            float bottomM = consolidateMargin.getBottom() < 0 ? 0 : consolidateMargin.getBottom();

            layoutParams.setMargins((int) (consolidateMargin.getLeft()), (int) (topM), (int) (consolidateMargin.getRight()), (int) (bottomM));
            editText.setLayoutParams(layoutParams);

            if (ProtoMigrationUtil.hasVAlign(textBoxProps)) {
                VerticalAlignTypeProtos.VerticalAlignType valign = textBoxProps.getValign();

                switch (valign) {
                    case TOP:
                        setGravity(Gravity.TOP);
                        break;
                    case MIDDLE:
                        setGravity(Gravity.CENTER_VERTICAL);
                        break;
                    case BOTTOM:
                        setGravity(Gravity.BOTTOM);
                        break;
                    default:
                        setGravity(Gravity.TOP);
                        break;
                }
            }

            if (ProtoMigrationUtil.hasTextboxProps(textBoxProps)) {
                TextBoxPropsProtos.TextBoxProps.TextStyleProps textStyleProps = textBoxProps.getTextStyle();
                if (ProtoMigrationUtil.hasProps(textStyleProps) && ProtoMigrationUtil.hasFill(textStyleProps.getProps())) {

                    FillProtos.Fill fill = textBoxProps.getTextStyle().getProps().getFill();
                    if (fill.getType().equals(Fields.FillField.FillType.PATTERN)) {

                        // A pattern that yields no paints adds no span.
                        ArrayList<Paint> patternPaints = PaintUtil.getPatternPaints(fill.getPattern(), new Matrix(), null, null);
                        if (patternPaints.size() > 0) {
                            editable.setSpan(new PatternFillSpan(patternPaints.get(0)), 0, editable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                }
            }

        }

        /**
         * Returns MIDDLE when the body has no vertical alignment, so callers always get a value.
         */
        public VerticalAlignTypeProtos.VerticalAlignType getVerticalAlignType() {
            TextBoxPropsProtos.TextBoxProps textBoxProps = textBody.getProps();
            if (ProtoMigrationUtil.hasVAlign(textBoxProps)) {
                return textBoxProps.getValign();
            }
            return VerticalAlignTypeProtos.VerticalAlignType.MIDDLE;
        }

        /**
         * Stores the body only. renderText must run to show it.
         */
        void updateTextBody(TextBodyProtos.TextBody textBody) {
            this.textBody = textBody;
        }

        public void removeFocus(TextWatcher listener) {
            editText.removeTextChangedListener(listener);
            editText.removeTextFocus();
        }

        public void requestTextFocus(EditTextActionListener editTextActionListener, TextWatcher listener) {
            editText.addTextChangedListener(listener);
            editText.setEditTextActionListener(editTextActionListener);
            editText.makeEditable();
        }

        public void setPlaceHolder(PlaceHolderProtos.PlaceHolder placeHolder) {
            this.placeHolder = placeHolder;
            renderPlaceHolder();
        }

        /**
         * Shows placeholder text as the edit text hint, styled like the first paragraph. Each of
         * that paragraph's portions has its merged props applied across the whole hint, then its
         * paragraph style is applied as paragraph 0, then the body props. A missing or picture
         * placeholder shows nothing. TITLE gets the title prompt and every other type gets the
         * subtitle prompt. The body needs at least one paragraph.
         */
        void renderPlaceHolder() {
            if (placeHolder == null) {
                return;
            }
            if (placeHolder.getType() == Fields.ShapeField.PlaceHolderType.PICT) {
                return;
            }
            String text;
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            switch (placeHolder.getType()) {
                case TITLE:
                    text = "Click to add title";
                    break;
                default:
                    text = "Click to add subtitle";
                    break;
            }
            stringBuilder.append(text);

            //PortionProps
            ParagraphProtos.Paragraph paragraph = textBody.getParas(0);
            List<PortionProtos.Portion> portionList = paragraph.getPortionsList();
            for (PortionProtos.Portion portion : portionList) {
                PortionPropsProtos.PortionProps portionProps = TextStyleUtil.getConsolidatedPortionProps(portion, textBody, 0);
                setPortionProps(portionProps, stringBuilder, 0, stringBuilder.length());
            }

            //ParaProps
            ParaStyleProtos.ParaStyle paraStyle = TextStyleUtil.getConsolidatedParaStyle(paragraph.toBuilder(), textBody);
            setParaProps(paraStyle, stringBuilder, 0, stringBuilder.length(), 0);
            setTextbodyProps(stringBuilder);
            editText.setHint(stringBuilder);
        }

        public void setEditTextActionListener(EditTextActionListener editTextActionListener) {
            editText.setEditTextActionListener(editTextActionListener);
        }

        public void removeEditTextActionListener() {
            editText.setEditTextActionListener(null);
        }

        public void afterTextChanged(Editable s) {
            editText.afterTextChanged(s);
        }

        /**
         * Turns erasing on or off and resets the current path, so a stale path is not drawn on the
         * next frame.
         */
        @Override
        public void setAnimationAvailable(boolean animationAvailable) {
            isAnimationAvailable = animationAvailable;
            path.reset();
        }

        /**
         * Replaces the path object used by onDraw. Nothing is redrawn until the view next draws.
         */
        @Override
        public void setAnimationPath(Path path) {
            this.path = path;
        }


        /**
         * Returns the effective insets for the edit text, in box pixels. Vertical alignment folds
         * top and bottom into one value, and bottom is 0 except for BOTTOM. The right inset is
         * dropped when left plus right exceed the box width.
         */
        public MarginProtos.Margin getConsolidatedMargin() {
            MarginProtos.Margin insets = textBody.getProps().getInset();

            VerticalAlignTypeProtos.VerticalAlignType verticalAlignType = getVerticalAlignType();

            MarginProtos.Margin.Builder marginBuilder = MarginProtos.Margin.newBuilder();
            insets = getMargin(insets);
            float viewHeight = rectF.height();
            float viewWidth = rectF.width();

            float l, r, t, b;

            t = insets.getTop();
            b = insets.getBottom();
            l = insets.getLeft();
            r = insets.getRight();

            if (verticalAlignType != null) {
                switch (verticalAlignType) {
                    case TOP:
                        // TOP: when the insets overflow the height, top becomes half of height
                        // plus top minus bottom. Height 10, top 8 and bottom 4 give 7.
                        if ((t + b) > viewHeight) {
                            t = ((viewHeight + (t - b)) / 2);
                        }
                        b = 0;
                        break;
                    case MIDDLE:
                        // MIDDLE: top becomes top minus bottom, halved when positive. Equal insets
                        // give 0, top 8 with bottom 4 gives 2, and top 4 with bottom 8 gives -4.
                        t = t - b;
                        if (t > 0) {
                            t = t / 2;
                        }
                        b = 0;
                        break;
                    case BOTTOM:
                        // BOTTOM: overflowing insets reduce the bottom by half the excess, so
                        // height 10, top 8 and bottom 4 leave bottom 3. Top is then set to 0.
                        if ((t + b) > viewHeight) {
                            b = b - (((t + b) - viewHeight) / 2);
                        } else if ((t + b) <= viewHeight) {
                            //Do Nothing
                        } else {
                            t = b = 0;
                            break;
                        }
                        t = 0;
                        break;
                    default:
                        t = 0;
                        b = 0;
                        break;
                }
            } else {
                t = 0;
                b = 0;
            }

            if ((l + r) > viewWidth) {
                l = insets.getLeft();
                r = 0;
            } else {
                l = insets.getLeft();
                r = insets.getRight();
            }

            marginBuilder.setTop(t);
            marginBuilder.setLeft(l);
            marginBuilder.setRight(r);
            marginBuilder.setBottom(b);


            return marginBuilder.build();
        }

        /**
         * Removes the two shared highlight spans from the current text.
         */
        public void removeHighlights() {
            editText.getEditableText().removeSpan(highlightBackground);
            editText.getEditableText().removeSpan(highlightForeground);
        }

        /**
         * The indices are text offsets. The shared span objects move to the new range on each
         * call.
         */
        public void addHighlight(int startIndex, int endIndex) {
            editText.getEditableText().setSpan(highlightForeground, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            editText.getEditableText().setSpan(highlightBackground, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

    }


}
