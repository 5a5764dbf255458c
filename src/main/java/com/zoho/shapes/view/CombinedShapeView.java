/*
 * Shows a combined shape object by wrapping its props in a freshly built plain shape and letting
 * the shape API create the single child view for it. reRender rebuilds that child from the stored
 * object, and the constructor calls it so the view is filled at once. The aspect lock and flips
 * are read from the stored object. Position, size, id and bounding box report zero or null, and
 * every live-preview update does nothing.
 */
package com.zoho.shapes.view;

import android.content.Context;
import android.view.View;

import com.zoho.shapes.NetworkRequestCallback;
import com.zoho.shapes.NonVisualDrawingPropsProtos;
import com.zoho.shapes.ShapeApi;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.editor.BBoxView;
import com.zoho.shapes.view.data.PathInfo;

import java.util.UUID;

public class CombinedShapeView extends BaseShapeView {
    private PathInfo pathInfo;
    /**
     * The source object whose props feed each rebuild. Nothing here replaces it after
     * construction.
     */
    private ShapeObjectProtos.ShapeObject.CombinedObject combinedObject;
    private ShapeApi shapeApi;

    private NetworkRequestCallback networkRequestCallback;

    public CombinedShapeView(Context context, ShapeObjectProtos.ShapeObject.CombinedObject combinedObject,
                             ShapeApi shapeApi, ShapeNetworkRequestApi shapeNetworkRequestApi,
                             float scale, NetworkRequestCallback networkRequestCallback) {
        super(context, shapeNetworkRequestApi, scale);
        this.combinedObject = combinedObject;
        this.shapeApi = shapeApi;
        this.networkRequestCallback = networkRequestCallback;
        // Runs last because reRender reads combinedObject, shapeApi and networkRequestCallback,
        // which must already be assigned.
        reRender();
    }

    @Override
    public void reRender() {
        // The previous child is removed so that repeated renders always leave exactly one child
        // view.
        removeAllViews();

        // shape generation start
        ShapeProtos.Shape.Builder shapeBuilder = ShapeProtos.Shape.newBuilder();

        // Getting the nested builders through the shape builder means the id and name set below
        // end up inside shapeBuilder itself.
        NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder builder = shapeBuilder
                .getNvOPropsBuilder()
                .getNvDPropsBuilder();

        // A new random id is made on every render, so the child's id changes each time and is not
        // stored anywhere in this class.
        builder.setId(UUID.randomUUID().toString());
        builder.setName("Combined Shape");

        // Only the props are copied from the combined object. Its other fields are not carried
        // into the generated shape.
        shapeBuilder.setProps(combinedObject.getProps());

        // The shape is wrapped in a ShapeObject of type SHAPE so the shape API treats it as an
        // ordinary shape.
        ShapeObjectProtos.ShapeObject.Builder builderCombineObject = ShapeObjectProtos.ShapeObject.newBuilder();
        builderCombineObject.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE);
        builderCombineObject.setShape(shapeBuilder);

        // The built object is fixed at this point, and the shape API returns the one view that
        // represents the whole combined shape.
        View view = shapeApi.getShapeView(builderCombineObject.build(),networkRequestCallback);
        addView(view);
    }

    @Override
    public boolean isAspectRatioMaintained() {
        // Returns true only when locks are present, the no-aspect-change flag is set, and that
        // flag is true. If any of these levels is missing, the result is false.
        return combinedObject.getNvOProps().getNvODProps().hasLocks() &&
                combinedObject.getNvOProps().getNvODProps().getLocks().hasNoAspectChange() &&
                combinedObject.getNvOProps().getNvODProps().getLocks().getNoAspectChange();
    }

    /**
     * Rotation is unsupported: previews are ignored, rotation reads as 0, and the shape is never
     * reported locked.
     */
    @Override
    public void fakeUpdateRotation(float rotation) {

    }

    @Override
    public int getRotationValue() {
        return 0;
    }

    @Override
    public float getShapeRotation() {
        return 0;
    }

    @Override
    public boolean isShapeLocked() {
        return false;
    }

    @Override
    public void fakeUpdateTop(int top) {

    }

    @Override
    public void fakeUpdateLeft(int left) {

    }

    /**
     * Size previews are ignored. Unlike a chart, this view keeps its size during a resize drag.
     */
    @Override
    public void fakeUpdateWidth(float width) {

    }

    @Override
    public void fakeUpdateHeight(float height) {

    }

    /**
     * Fill, stroke, reflection, shadow, gradient, pattern and text previews from here down leave
     * the view unchanged.
     */
    @Override
    public void fakeUpdateFillColor(int color) {

    }

    @Override
    public void fakeUpdateStrokeColor(int color) {

    }

    @Override
    public void fakeUpdateStrokeWidth(float strokeWidth) {

    }

    @Override
    public void fakeUpdateReflectionSize(float percentage) {

    }

    @Override
    public void fakeUpdateReflectionTransparency(float percentage) {

    }

    @Override
    public void fakeUpdateReflectionDistance(float distancePercentage) {

    }

    @Override
    public void fakeUpdateShadowTransparency(float percentage) {

    }

    @Override
    public void fakeUpdateShadowDistance(float distancePercentage) {

    }

    @Override
    public void fakeUpdateShadowAngle(float angleDegree) {

    }

    @Override
    public void fakeUpdateShadowBlur(float blurPixel) {

    }

    @Override
    public void fakeUpdateFillTransparency(float percentage) {

    }

    @Override
    public void fakeUpdateStrokeTransparency(float percentage) {

    }

    @Override
    public void fakeUpdateFillGradientColor(int color, int index) {

    }

    @Override
    public void fakeUpdateFillGradientStopPosition(float position, int index) {

    }

    @Override
    public void fakeUpdateFillGradientTransparency(float percentage, int index) {

    }

    @Override
    public void fakeUpdateFillGradientAngle(int angleDegree) {

    }

    @Override
    public void fakeUpdateFillPatterScale(float percentage) {

    }

    @Override
    public void fakeUpdateFillPatternRotation(float angleDegree) {

    }

    @Override
    public void fakeUpdateFillPatternForegroundColor(int color) {

    }

    @Override
    public void fakeUpdateFillPatternBackgroundColor(int color) {

    }

    @Override
    public void fakeUpdateTextBoxTop(int topMargin, int blockIndex, int lineIndex) {

    }

    @Override
    public void fakeUpdateTextBoxLeft(int leftMargin, int blockIndex, int lineIndex) {

    }

    @Override
    public void fakeUpdateTextBoxRight(int rightMargin, int blockIndex, int lineIndex) {

    }

    @Override
    public void fakeUpdateTextBoxBottom(int bottomMargin, int blockIndex, int lineIndex) {

    }

    @Override
    public void fakeUpdateTextLineSpace(int lineSpace, int blockIndex, int lineIndex) {

    }

    @Override
    public void fakeUpdateTextParaSpaceBefore(int ParaSpaceBefore, int blockIndex, int lineIndex) {

    }

    @Override
    public void fakeUpdateTextParaSpaceAfter(int ParaSpaceAfter, int blockIndex, int lineIndex) {

    }

    @Override
    public void fakeUpdateTextIndentSpecial(int TextIndentSpecial, int blockIndex, int lineIndex) {

    }

    @Override
    public void fakeUpdateTextIndentBefore(int TextIndentBefore, int blockIndex, int lineIndex) {

    }

    @Override
    public void fakeUpdateTextFontSize(int fontSize, int blockIndex, int lineIndex) {

    }

    @Override
    public void fakeUpdateTextFontColor(int fontColor, int blockIndex, int lineIndex) {

    }



    /**
     * The geometry getters return fixed zeros, so this view reports no position or size of its
     * own.
     */
    @Override
    public float getShapeLeft() {
        return 0;
    }

    @Override
    public float getShapeTop() {
        return 0;
    }

    @Override
    public float getShapeWidth() {
        return 0;
    }

    @Override
    public float getShapeHeight() {
        return 0;
    }


    /**
     * No id or bounding box is reported. Callers receive null for both.
     */
    @Override
    public String getShapeId() {
        return null;
    }

    @Override
    public BBoxView getBBoxView() {
        return null;
    }

    /**
     * Focus removal and position updates have no effect here.
     */
    @Override
    public void removeFocus() {

    }

    @Override
    public void updatePosition(float x, float y) {

    }

    /**
     * The flips come from the props' transform. An unset value gives the protobuf default of
     * false, which is boxed to Boolean.
     */
    @Override
    public Boolean getFlipH() {
        return combinedObject.getProps().getTransform().getFliph();
    }

    @Override
    public Boolean getFlipV() {
        return combinedObject.getProps().getTransform().getFlipv();
    }

    /**
     * Any touch counts as a hit, without testing the combined outline.
     */
    @Override
    public Boolean isTouchOnShapePath(float eventX, float eventY) {
        return true;
    }

}
