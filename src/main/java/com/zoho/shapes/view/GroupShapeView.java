/*
 * Renders a group shape proto as an Android view tree: each child shape proto is copied, adjusted
 * by the group's properties through GroupShapeUtil, turned into a view by ShapeApi and placed
 * inside a CapsuleView. The group view is then sized to the union of the group's own dimensions
 * and its children's view bounds, and positioned from the group's scaled position. A MirrorView
 * reflection is added below the capsule when the group has a reflection effect. Getters read
 * straight from the stored proto, while the fakeUpdate methods either forward live previews to
 * child views or do nothing. A proto set with setGroupShape shows only after reRender runs again.
 */
package com.zoho.shapes.view;

import Show.Fields;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.zoho.shapes.DimensionProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.NetworkRequestCallback;
import com.zoho.shapes.PositionProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeApi;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.editor.BBoxView;
import com.zoho.shapes.util.GroupShapeUtil;
import com.zoho.shapes.util.MathUtil;
import com.zoho.shapes.util.ShapeObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupShapeView extends BaseShapeView {

    /**
     * Source of every getter and of each rebuild. It is package-private, so code in this package
     * can read it directly.
     */
    ShapeObjectProtos.ShapeObject.GroupShape groupShape;
    private ShapeApi shapeApi;
    /**
     * Recreated on each reRender. It holds the child shape views, the fill and stroke previews
     * walk its children, and MirrorView draws it flipped.
     */
    private CapsuleView capsuleView;
    private NetworkRequestCallback networkRequestCallback;
    /**
     * Set only when reRender finds a reflection effect on the group.
     */
    private MirrorView mirrorView;

    /**
     * @param context                   View context
     * @param groupShape                Group shape proto
     * @param shapeApi                  shape api
     * @param shapeNetworkRequestApi    network request api
     * @param scale                     View scale
     * @param networkRequestCallback    Callback which is called when get network response
     */
    public GroupShapeView(Context context,
                          ShapeObjectProtos.ShapeObject.GroupShape groupShape,
                          ShapeApi shapeApi,
                          ShapeNetworkRequestApi shapeNetworkRequestApi, float scale,
                          NetworkRequestCallback networkRequestCallback) {
        // Fields must be assigned before reRender, because it reads the proto, the shape API and
        // the callback; the view is fully built when the constructor returns.
        super(context, shapeNetworkRequestApi, scale);
        this.groupShape = groupShape;
        this.shapeApi = shapeApi;
        this.networkRequestCallback = networkRequestCallback;
        reRender();
    }

    @Override
    public void reRender() {
        // Dropping all children first lets reRender run repeatedly without stacking old capsule or
        // mirror views.
        removeAllViews();
        capsuleView = new CapsuleView(getContext());
        PropertiesProtos.Properties props = groupShape.getProps();

        List<ShapeObjectProtos.ShapeObject.Builder> shapes = new ArrayList<>();
        List<ShapeObjectProtos.ShapeObject> shapesList = groupShape.getShapesList();
        for (ShapeObjectProtos.ShapeObject shapeObject : shapesList) {
            // Builders are copies, so the group transform applied here changes only what is
            // rendered, never the stored groupShape proto.
            ShapeObjectProtos.ShapeObject.Builder builder = shapeObject.toBuilder();
            GroupShapeUtil.updateGroupTransform(props, builder);
            shapes.add(builder);
        }

        // This frame comes from the adjusted proto transforms, in proto units, and only sizes the
        // reflection; the view layout uses getFrame below.
        RectF shapeObjectsFrame = getShapeObjectsFrame(shapes);
        for (ShapeObjectProtos.ShapeObject.Builder build : shapes) {
            BaseShapeView shapeView = shapeApi.getShapeView(build.build(), networkRequestCallback);
            // Shapes for which ShapeApi returns no view are skipped, so the capsule can hold fewer
            // children than the group has shapes.
            if (shapeView != null) {
                capsuleView.addView(shapeView);
            }
        }
        // Must run after the children are added, since it reads their translations and layout
        // params.
        RectF frame = getFrame();

        // This two-argument addView does not go through the single-argument override below, so the
        // capsule is added without that type filter.
        addView(capsuleView, new FrameLayout.LayoutParams((int) frame.width(), (int) frame.height()));
        // setParams shifts the children by the frame's origin, so it must follow getFrame and the
        // sizing of the capsule.
        setParams(frame);
        // The reflection draws capsuleView, so it has to be built after the capsule is filled.
        renderReflection(shapeObjectsFrame);

        // fill type picture and gradient type linear doesn't have start point get from prop. instead that have group prop rotation.
        //so this logic placed to apply the rotation
        if ((props.getFill().getType() == Fields.FillField.FillType.PICT &&
                !props.getFill().getPict().getProps().hasRotate()) ||
                (props.getFill().getType() == Fields.FillField.FillType.GRADIENT &&
                        !props.getFill().getGradient().getLinear().hasStart())) {
            // View rotation turns the whole group, capsule and mirror included, about the view's
            // pivot.
            setRotation(props.getTransform().getRotate());
        }

    }

    /**
     * Builds a MirrorView of the capsule when the group props carry a reflection effect; without
     * one nothing is added. Missing fields fall back to no gap, a fade position of 1 and full
     * opacity. The distance is multiplied by the view scale, while the frame is used as given.
     */
    private void renderReflection(RectF frame) {
        PropertiesProtos.Properties props = groupShape.getProps();
        if (props.hasEffects()) {
            EffectsProtos.Effects effects = props.getEffects();
            if (effects.hasReflection()) {
                EffectsProtos.Effects.Reflection reflection = effects.getReflection();
                float distance = 0;
                if (reflection.hasDistance()) {
                    distance = reflection.getDistance().getRadius() * getScale();
                }

                float position = 1;
                if (reflection.hasPos()) {
                    position = reflection.getPos().getEnd();
                }
                int alpha = 255;
                if (reflection.hasAlpha()) {
                    // Example: an alpha start of 0.5 gives Math.round(127.5) = 128.
                    alpha = Math.round((255 * reflection.getAlpha().getSt()));
                }

                mirrorView = new MirrorView(getContext(), capsuleView, distance, position, alpha);
                FrameLayout.LayoutParams shapeLayoutParams = new FrameLayout.LayoutParams((int) frame.width(), (int) frame.height());
                // Places the mirror below the capsule plus the gap; with a frame height of 100 and
                // a distance of 8 it starts 108 down.
                mirrorView.setTranslationY(frame.height() + distance);
                // setHeight rebuilds the fade gradient for this height.
                mirrorView.setHeight(shapeLayoutParams.height);
                addView(mirrorView, shapeLayoutParams);

            }
        }
    }

    @Override
    public float getShapeLeft() {
        return groupShape.getProps().getTransform().getPos().getLeft();
    }

    @Override
    public float getShapeTop() {
        return groupShape.getProps().getTransform().getPos().getTop();
    }

    @Override
    public float getShapeWidth() {
        return groupShape.getProps().getTransform().getDim().getWidth();
    }

    @Override
    public float getShapeHeight() {
        return groupShape.getProps().getTransform().getDim().getHeight();
    }

    @Override
    public float getShapeRotation() {
        // An unset rotation reads as 0 degrees.
        return groupShape.getProps().getTransform().hasRotate() ? groupShape.getProps().getTransform().getRotate() : 0;
    }

    @Override
    public boolean isAspectRatioMaintained() {
        // True only when the locks message exists, the no-aspect-change flag is present and that
        // flag is true.
        return groupShape.getNvOProps().getNvODProps().hasLocks() && groupShape.getNvOProps().getNvODProps().getLocks().hasNoAspectChange()
                && groupShape.getNvOProps().getNvODProps().getLocks().getNoAspectChange();
    }

    @Override
    public boolean isShapeLocked() {
        // Protobuf getters return defaults when a field is unset, so a group without locks reads
        // as not locked.
        return groupShape.getNvOProps().getNvODProps().getLocks().getNoModify();
    }

    @Override
    public String getShapeId() {
        return groupShape.getNvOProps().getNvDProps().getId();
    }

    @Override
    public BBoxView getBBoxView() {
        // Looks up a descendant tagged "BBox_" plus the shape id; findViewWithTag yields null when
        // none matches.
        return (BBoxView) findViewWithTag("BBox_" + getShapeId());
    }

    @Override
    public Boolean getFlipV() {
        return groupShape.getProps().getTransform().getFlipv();
    }

    @Override
    public Boolean getFlipH() {
        return groupShape.getProps().getTransform().getFliph();
    }

    @Override
    public void fakeUpdateTop(int top) {

    }

    @Override
    public void fakeUpdateLeft(int left) {

    }

    @Override
    public void fakeUpdateWidth(float width) {

    }

    @Override
    public void fakeUpdateHeight(float height) {

    }

    @Override
    public void fakeUpdateRotation(float rotation) {

    }

    @Override
    public int getRotationValue() {
        return 0;
    }

    @Override
    public Boolean isTouchOnShapePath(float x, float y) {
        return true;
    }

    @Override
    public void updatePosition(float newX, float newY) {

    }

    @Override
    public void removeFocus() {

    }

    /**
     * Forwards the transparency preview to each direct capsule child that is a ShapeView or a
     * nested GroupShapeView, which forwards it on to its own children; other child types are left
     * alone.
     */
    @Override
    public void fakeUpdateFillTransparency(float update) {
        for (int shapeIndex = 0; shapeIndex < groupShape.getShapesCount(); shapeIndex++) {
            for (int pageIndex = 0; pageIndex < capsuleView.getChildCount(); pageIndex++) {
                if (capsuleView.getChildAt(pageIndex) instanceof ShapeView)
                    ((ShapeView) capsuleView.getChildAt(pageIndex)).fakeUpdateFillTransparency(update);
                else if (capsuleView.getChildAt(pageIndex) instanceof GroupShapeView)
                    ((GroupShapeView) capsuleView.getChildAt(pageIndex)).fakeUpdateFillTransparency(update);
            }
        }
    }

    @Override
    public void fakeUpdateFillPatterScale(float scale) {

    }

    @Override
    public void fakeUpdateFillPatternForegroundColor(int foregroundColor) {

    }

    @Override
    public void fakeUpdateFillPatternBackgroundColor(int backgroundColor) {

    }

    @Override
    public void fakeUpdateFillPatternRotation(float rotation) {

    }

    @Override
    public void fakeUpdateFillGradientAngle(int angle) {

    }

    @Override
    public void fakeUpdateFillGradientColor(int newColor, int index) {

    }

    @Override
    public void fakeUpdateFillGradientStopPosition(float stPos, int index) {

    }

    @Override
    public void fakeUpdateFillGradientTransparency(float newTransparency, int stopIndex) {

    }

    @Override
    public void fakeUpdateFillColor(int color) {
        // Silhouette groups keep their fill, so the preview stops here for them and for all their
        // children.
        if (isSilhouette()) return;
        for (int shapeIndex = 0; shapeIndex < groupShape.getShapesCount(); shapeIndex++) {
            for (int pageIndex = 0; pageIndex < capsuleView.getChildCount(); pageIndex++) {
                if (capsuleView.getChildAt(pageIndex) instanceof ShapeView)
                    ((ShapeView) capsuleView.getChildAt(pageIndex)).fakeUpdateFillColor(color);
                else if (capsuleView.getChildAt(pageIndex) instanceof GroupShapeView)
                    ((GroupShapeView) capsuleView.getChildAt(pageIndex)).fakeUpdateFillColor(color);
            }
        }
    }

    /**
     * Unlike the fill previews, stroke color also reaches PictureView children.
     */
    @Override
    public void fakeUpdateStrokeColor(int color) {
        for (int shapeIndex = 0; shapeIndex < groupShape.getShapesCount(); shapeIndex++) {
            for (int pageIndex = 0; pageIndex < capsuleView.getChildCount(); pageIndex++) {
                if (capsuleView.getChildAt(pageIndex) instanceof ShapeView)
                    ((ShapeView) capsuleView.getChildAt(pageIndex)).fakeUpdateStrokeColor(color);
                else if (capsuleView.getChildAt(pageIndex) instanceof GroupShapeView)
                    ((GroupShapeView) capsuleView.getChildAt(pageIndex)).fakeUpdateStrokeColor(color);
                else if (capsuleView.getChildAt(pageIndex) instanceof PictureView) {
                    ((PictureView) capsuleView.getChildAt(pageIndex)).fakeUpdateStrokeColor(color);
                }
            }
        }
    }

    /**
     * Reads the silhouette flag only when every enclosing message is present; any missing level
     * gives false.
     */
    public boolean isSilhouette() {
        if (groupShape.hasNvOProps() && groupShape.getNvOProps().hasNvODProps()
                && groupShape.getNvOProps().getNvODProps().hasSilhouette()) {
            return groupShape.getNvOProps().getNvODProps().getSilhouette();
        }
        return false;
    }

    @Override
    public void fakeUpdateStrokeTransparency(float transparency) {
        for (int shapeIndex = 0; shapeIndex < groupShape.getShapesCount(); shapeIndex++) {
            for (int pageIndex = 0; pageIndex < capsuleView.getChildCount(); pageIndex++) {
                if (capsuleView.getChildAt(pageIndex) instanceof ShapeView)
                    ((BaseShapeView) capsuleView.getChildAt(pageIndex)).fakeUpdateStrokeTransparency(transparency);
                else if (capsuleView.getChildAt(pageIndex) instanceof GroupShapeView)
                    ((BaseShapeView) capsuleView.getChildAt(pageIndex)).fakeUpdateStrokeTransparency(transparency);
            }
        }
    }

    @Override
    public void fakeUpdateStrokeWidth(float width) {

    }

    @Override
    public void fakeUpdateReflectionSize(float size) {

    }

    @Override
    public void fakeUpdateReflectionTransparency(float transparency) {

    }

    @Override
    public void fakeUpdateReflectionDistance(float distance) {

    }

    @Override
    public void fakeUpdateShadowTransparency(float transparency) {

    }

    @Override
    public void fakeUpdateShadowBlur(float blur) {

    }

    @Override
    public void fakeUpdateShadowDistance(float distance) {

    }

    @Override
    public void fakeUpdateShadowAngle(float angle) {

    }


    @Override
    public void fakeUpdateTextBoxLeft(int shapeIndex, int pageIndex, int left) {

    }

    @Override
    public void fakeUpdateTextBoxTop(int shapeIndex, int pageIndex, int top) {

    }

    @Override
    public void fakeUpdateTextBoxRight(int shapeIndex, int pageIndex, int right) {

    }

    @Override
    public void fakeUpdateTextBoxBottom(int shapeIndex, int pageIndex, int bottom) {

    }

    @Override
    public void fakeUpdateTextFontSize(int shapeIndex, int pageIndex, int size) {

    }

    @Override
    public void fakeUpdateTextParaSpaceBefore(int shapeIndex, int pageIndex, int space) {

    }

    @Override
    public void fakeUpdateTextParaSpaceAfter(int shapeIndex, int pageIndex, int space) {

    }

    @Override
    public void fakeUpdateTextLineSpace(int shapeIndex, int pageIndex, int lineSpace) {

    }

    @Override
    public void fakeUpdateTextFontColor(int shapeIndex, int pageIndex, int fontColor) {

    }

    @Override
    public void fakeUpdateTextIndentBefore(int shapeIndex, int pageIndex, int space) {

    }

    @Override
    public void fakeUpdateTextIndentSpecial(int shapeIndex, int pageIndex, int space) {

    }

    /**
     * Computes the bounding box of the adjusted child transforms. Each shape's rectangle goes to
     * MathUtil.getRotatedPoints with its rotation and its center, and the first two returned
     * points are taken as opposite corners. The start rectangle is inverted infinity, which
     * RectF.union treats as empty, so the first valid rectangle replaces it; rectangles of zero
     * width or height are ignored, and if no shape adds one, the infinite start values are
     * returned.
     */
    private RectF getShapeObjectsFrame(List<ShapeObjectProtos.ShapeObject.Builder> shapeObjectList) {
        RectF frame = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (ShapeObjectProtos.ShapeObject.Builder shapeObject : shapeObjectList) {
            PropertiesProtos.Properties.Builder props = ShapeObjectUtil.getShapeProps(shapeObject);
            // Shapes whose props ShapeObjectUtil cannot supply add nothing to the box.
            if (props != null) {
                TransformProtos.Transform transform = props.getTransform();
                PositionProtos.Position pos = transform.getPos();
                DimensionProtos.Dimension dim = transform.getDim();

                int rotation = transform.getRotate();

                PointF[] originalPoints = MathUtil.getRotatedPoints(rotation, pos.getLeft(), pos.getTop(), dim.getWidth(), dim.getHeight(), pos.getLeft() + dim.getWidth() / 2f, pos.getTop() + dim.getHeight() / 2f);
                frame.union(new RectF(originalPoints[0].x, originalPoints[0].y, originalPoints[1].x, originalPoints[1].y));
            }
        }

        return frame;
    }

    /**
     * Starts from the group's own size at the origin and grows it to cover each BaseShapeView
     * child's translated layout box, so children reaching left of or above the origin give a
     * negative left or top. Example: a group of 100 by 50 and a child at translation (-10, 20)
     * sized 40 by 40 give left -10, top 0, right 100 and bottom 60. Child layout params must
     * already be set.
     */
    RectF getFrame() {
        DimensionProtos.Dimension dim = groupShape.getProps().getTransform().getDim();
        RectF frame = new RectF(0, 0, dim.getWidth(), dim.getHeight());

        int childCount = capsuleView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = capsuleView.getChildAt(index);
            // Only BaseShapeView children count; other views in the capsule do not widen the
            // frame.
            if (childAt instanceof BaseShapeView)
                frame.union(childAt.getTranslationX(), childAt.getTranslationY(), childAt.getTranslationX() + childAt.getLayoutParams().width, childAt.getTranslationY() + childAt.getLayoutParams().height);
        }
        return frame;

    }

    /**
     * Sizes and places this view from the frame, then moves the capsule's children so the frame's
     * top-left becomes their origin. Example: scale 2, group left 100 and frame left -10 give a
     * translationX of 190, and a child at -10 moves to 0.
     */
    private void setParams(RectF frame) {
        PositionProtos.Position pos = groupShape.getProps().getTransform().getPos();

        int height = (int) frame.height();
        if (groupShape.getProps().hasEffects() && groupShape.getProps().getEffects().hasReflection()) {
            // The doubled height leaves room for the mirror drawn beneath the capsule.
            height = height * 2;
        }
        FrameLayout.LayoutParams shapeLayoutParams = new FrameLayout.LayoutParams((int) frame.width(), height);
        setTranslationX((pos.getLeft() * getScale()) + frame.left);
        setTranslationY((pos.getTop() * getScale()) + frame.top);
        setLayoutParams(shapeLayoutParams);

        int childCount = capsuleView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = capsuleView.getChildAt(index);
            // Subtracting a negative offset pushes children right and down into the enlarged
            // frame; calling this twice without a rebuild would shift them again.
            childAt.setTranslationX(childAt.getTranslationX() - frame.left);
            childAt.setTranslationY(childAt.getTranslationY() - frame.top);
        }
    }

    /**
     * Only shape, group, picture, connector and bounding box views pass this single-argument
     * addView; any other view is dropped silently.
     */
    @Override
    public void addView(View child) {
        if (child instanceof ShapeView || child instanceof GroupShapeView || child instanceof PictureView || child instanceof ConnectorView || child instanceof BBoxView)
            super.addView(child);
    }

    /**
     * Only swaps the proto; the views and layout stay as they were until reRender is called.
     */
    public void setGroupShape(ShapeObjectProtos.ShapeObject.GroupShape groupShape) {
        this.groupShape = groupShape;
    }
}
