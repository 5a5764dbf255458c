/*
 * Draws a connector line, with optional end markers, from a protobuf message as an Android view.
 * reRender builds the preset geometry, shortens the line for its markers and merges line and
 * markers into one filled outline. It then derives paints, attaches a ShapeCanvas child, and sizes
 * and positions the view. The connector message is never modified in place: edits go through
 * toBuilder, replace the field and then re-render or reposition. The order of steps matters,
 * because each later step reads the pathInfo, layer, frame and padding that the earlier ones
 * produced.
 */
package com.zoho.shapes.view;

import Show.Fields;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.shapes.ConnectorProtos;
import com.zoho.shapes.DimensionProtos;
import com.zoho.shapes.MarkerProtos;
import com.zoho.shapes.PositionProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.build.PresetShapeProtos;
import com.zoho.shapes.editor.BBoxView;
import com.zoho.shapes.util.ConnectorUtil;
import com.zoho.shapes.util.PaintUtil;
import com.zoho.shapes.util.PathGenerator;
import com.zoho.shapes.util.PresetShapeCreator;
import com.zoho.shapes.util.ShapeUtil;
import com.zoho.shapes.view.data.DrawingData;
import com.zoho.shapes.view.data.DrawingLayer;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Each re-render replaces shapeDrawingLayer and drawingData, so only objects fetched after the
 * latest reRender reflect the current connector.
 */
public class ConnectorView extends BaseShapeView {
  /**
   * Current model of the connector; setters build a new message from it and store that here before
   * rendering.
   */
  private ConnectorProtos.Connector connector;
  /**
   * Untransformed geometry for the connector's preset, scaled to view pixels with its box starting
   * at 0,0.
   */
  private PathInfo pathInfo;

  /**
   * The single layer that holds the merged outline, its paints, padding, frame and combined
   * transform matrix.
   */
  private DrawingLayer shapeDrawingLayer;
  private DrawingData drawingData;
  private ShapeCanvas shapeCanvas;

  /**
   * Half-side of the square touch area: 10dp in pixels times the scale, so at density 2 and scale
   * 1.5 it is 30 px.
   */
  private float radiusTouch;
  public ConnectorView(
          Context context,
          ConnectorProtos.Connector connector,
          ShapeNetworkRequestApi networkRequestApi,
          float scale
  ) {

    // Called first so that getScale is available to the render steps below.
    super(context, networkRequestApi, scale);
    this.connector = connector;
    this.radiusTouch = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            10f, context.getResources().getDisplayMetrics()) * scale;

    // Renders at once, so the view has a canvas, size and position as soon as it is built.
    reRender();
  }

  @Override
  public void reRender() {
    setPathInfo();
    setShapeLayer();
    setPaints();
    setShapeCanvas();

    setTransform();
  }

  @Override
  public float getShapeLeft() {
    return connector.getProps().getTransform().getPos().getLeft();
  }

  @Override
  public float getShapeTop() {
    return connector.getProps().getTransform().getPos().getTop();
  }

  @Override
  public boolean isShapeLocked() {
    return false;
  }

  @Override
  public boolean isAspectRatioMaintained() {
    // hasLocks and hasNoAspectChange are checked so that an unset lock counts as false rather than
    // falling back to the message default.
    return connector.getNvOProps().getNvODProps().hasLocks() &&
            connector.getNvOProps().getNvODProps().getLocks().hasNoAspectChange() &&
            connector.getNvOProps().getNvODProps().getLocks().getNoAspectChange();
  }

  @Override
  public void updatePosition(float viewLeft, float viewTop) {
    ConnectorProtos.Connector.Builder connectorBuilder = connector.toBuilder();
    PositionProtos.Position.Builder posBuilder = connectorBuilder.getPropsBuilder().getTransformBuilder().getPosBuilder();
    posBuilder.setLeft(viewLeft);
    posBuilder.setTop(viewTop);

    this.connector = connectorBuilder.build();
    setTransform();
  }

  @Override
  public String getShapeId() {
    return connector.getNvOProps().getNvDProps().getId();
  }

  @Override
  public Boolean getFlipH() {
    return connector.getProps().getTransform().getFliph();
  }

  @Override
  public Boolean getFlipV() {
    return connector.getProps().getTransform().getFlipv();
  }

  @Override
  public Boolean isTouchOnShapePath(float sx, float sy) {
    // Builds a square of side 2 * radiusTouch, rounded to whole pixels, in the same local
    // coordinates as the fill paths.
    int left = Math.round(sx - radiusTouch);
    int top = Math.round(sy - radiusTouch);
    int right = Math.round(sx + radiusTouch);
    int bottom = Math.round(sy + radiusTouch);


    Region clickRegion = new Region(left, top, right, bottom);

    ArrayList<Path> fillPaths = getFillPaths();
    // setShapeLayer stores exactly one merged outline, so the first entry covers the line and all
    // markers.
    Path path = fillPaths.get(0);
    if (path != null) {
      RectF bounds = new RectF();

      path.computeBounds(bounds, true);
      Region r = new Region();
      // The clip region comes from the path's bounds truncated to ints, so the filled area of the
      // outline becomes a pixel region.
      r.setPath(
              path,
              new Region(
                      (int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

      // op replaces r with the intersection and returns true when it is not empty, meaning the
      // touch square overlaps the drawn outline.
      return r.op(clickRegion, Region.Op.INTERSECT);
    }

    return false;
  }

  @Override
  public void fakeUpdateFillColor(int progress) {

  }

  @Override
  public void fakeUpdateFillGradientAngle(int progress) {

  }

  @Override
  public void fakeUpdateFillGradientColor(int color, int progress) {

  }

  @Override
  public void fakeUpdateFillGradientStopPosition(float progress, int position) {

  }

  @Override
  public void fakeUpdateFillGradientTransparency(float progress, int index) {

  }

  @Override
  public void fakeUpdateFillPatterScale(float progress) {

  }

  @Override
  public void fakeUpdateFillPatternBackgroundColor(int progress) {

  }

  @Override
  public void fakeUpdateFillPatternForegroundColor(int progress) {

  }

  @Override
  public void fakeUpdateFillPatternRotation(float progress) {

  }

  @Override
  public void fakeUpdateFillTransparency(float progress) {

  }

  @Override
  public void fakeUpdateHeight(float progress) {

  }

  @Override
  public void fakeUpdateLeft(int progress) {

  }

  @Override
  public void fakeUpdateReflectionDistance(float progress) {

  }

  @Override
  public void fakeUpdateReflectionSize(float progress) {

  }

  @Override
  public void fakeUpdateReflectionTransparency(float progress) {

  }

  @Override
  public void fakeUpdateRotation(float progress) {

  }

  @Override
  public void fakeUpdateShadowAngle(float progress) {

  }

  @Override
  public void fakeUpdateShadowBlur(float progress) {

  }

  @Override
  public void fakeUpdateShadowDistance(float progress) {

  }

  @Override
  public void fakeUpdateShadowTransparency(float progress) {

  }

  @Override
  public void fakeUpdateStrokeColor(int color) {
    ConnectorProtos.Connector.Builder connectorBuilder = connector.toBuilder();
    // The rgb list is rebuilt with the three components, since it may hold no entries.
    connectorBuilder.getPropsBuilder().getStrokeBuilder().getFillBuilder().getSolidBuilder()
            .getColorBuilder().clearRgb().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));

    this.connector = connectorBuilder.build();
    reRender();
  }

  @Override
  public void fakeUpdateStrokeTransparency(float alpha) {
    // alpha is the transparency fraction, so 0.25 stores round(255 * 0.75) = 191 as the opacity
    // tweak.
    ConnectorProtos.Connector.Builder connectorBuilder = connector.toBuilder();
    connectorBuilder.getPropsBuilder().getStrokeBuilder().getFillBuilder().getSolidBuilder()
            .getColorBuilder().getTweaksBuilder().setAlpha(Math.round(255f * (1 - alpha)));

    this.connector = connectorBuilder.build();
    reRender();
  }

  @Override
  public void fakeUpdateStrokeWidth(float progress) {

  }

  @Override
  public void fakeUpdateTextBoxBottom(int progress, int value, int col) {

  }

  @Override
  public void fakeUpdateTextBoxLeft(int progress, int value, int col) {

  }

  @Override
  public void fakeUpdateTextBoxRight(int progress, int value, int col) {

  }

  @Override
  public void fakeUpdateTextBoxTop(int progress, int value, int col) {

  }

  @Override
  public void fakeUpdateTextFontColor(int progress, int value, int col) {

  }

  @Override
  public void fakeUpdateTextFontSize(int progress, int value, int col) {

  }

  @Override
  public void fakeUpdateTextIndentBefore(int progress, int value, int col) {

  }

  @Override
  public void fakeUpdateTextIndentSpecial(int progress, int value, int col) {

  }

  @Override
  public void fakeUpdateTextLineSpace(int progress, int value, int col) {

  }

  @Override
  public void fakeUpdateTextParaSpaceAfter(int progress, int value, int col) {

  }

  @Override
  public void fakeUpdateTextParaSpaceBefore(int progress, int value, int col) {

  }

  @Override
  public void fakeUpdateTop(int progress) {

  }

  @Override
  public void fakeUpdateWidth(float progress) {

  }

  @Override
  public float getShapeHeight() {
    return 0;
  }

  @Override
  public float getShapeWidth() {
    return 0;
  }

  /*
   * Creating Paints
   *
   * */
  private void setPaints() {
    // The connector is drawn as a filled outline, so every stroke paint is copied with FILL style
    // to colour it. A null stroke list leaves the fill paints empty.
    ArrayList<Paint> strokes = PaintUtil.getStrokePaints(connector.getProps().getStroke(), getScale());
    shapeDrawingLayer.setStrokePaints(strokes);
    ArrayList<Paint> fills = new ArrayList<>();
    if (strokes != null) {
      for (Paint paint : strokes) {
        Paint fillPaint = new Paint(paint);
        fillPaint.setStyle(Paint.Style.FILL);
        fills.add(fillPaint);
      }
    }
    shapeDrawingLayer.setFillPaints(fills);
  }

  @Override
  public float getShapeRotation() {
    return 0;
  }

  @Override
  public int getRotationValue() {
    return 0;
  }

  /*
   * Creating DrawingLayer corresponding to this Shape.
   *
   * */
  private void setShapeLayer() {
    // Guards the call order: setPathInfo must run before this method.
    if (pathInfo == null) {
      throw new RuntimeException("Path Info is null.. Check with setShapeLayer()");
    }

    PropertiesProtos.Properties props = connector.getProps();
    TransformProtos.Transform transform = props.getTransform();
    DimensionProtos.Dimension dimension = transform.getDim();

    Matrix matrix = new Matrix();
    // Flip is a scale of -1 about the centre of the scaled box, then rotation about the same
    // centre. The matrix is applied only after line and markers are merged, so markers flip and
    // rotate with the line.
    matrix.postScale(
        transform.getFliph() ? -1 : 1,
        transform.getFlipv() ? -1 : 1,
        dimension.getWidth() * getScale() / 2,
        dimension.getHeight() * getScale() / 2);
    matrix.postRotate(
        transform.getRotate(),
        dimension.getWidth() * getScale() / 2, dimension.getHeight() * getScale() / 2);

    shapeDrawingLayer = new DrawingLayer();
    shapeDrawingLayer.setDrawingLayerType(0);

    ArrayList<Path> linePath = new ArrayList<>();
    // Gathers the stroke paths into a local list so the first entry can be replaced by the
    // shortened line.
    ShapeUtil.copy(pathInfo.getStrokePaths(), linePath);
    ArrayList<Path> fillPathToAdd = new ArrayList<>();
    ArrayList<Path> allMarkPaths = new ArrayList<>();
    ArrayList<Path> openMarkPaths = new ArrayList<>();
    if (props.getStroke() != null) {
      StrokeProtos.Stroke stroke = props.getStroke();
      float width = stroke.getWidth() * getScale();

      Fields.StrokeField.CapType capType = stroke.getCaptype();
      //getting connecting point
      PathMeasure pathMeasure = new PathMeasure();
      // The endpoints are read from the unshortened first stroke path, at distance 0 and at its
      // full length. The markers are anchored there, beyond the trimmed line ends.
      pathMeasure.setPath(linePath.get(0), false);

      float[] point = new float[2];
      pathMeasure.getPosTan(0.0f, point, null);
      PointF headPoint = new PointF(point[0], point[1]);
      pathMeasure.getPosTan(pathMeasure.getLength(), point, null);
      PointF tailPoint = new PointF(point[0], point[1]);

      //calculating mark path and connecting point value;

      Path headEnd = null;
      Path tailEnd = null;
      float headEndValue = 0;
      float tailEndValue = 0;
      if (connector.getProps().getStroke().hasHeadend()) {
        MarkerProtos.Marker headend = connector.getProps().getStroke().getHeadend();
        // The trim length for this end depends on marker, width and cap type; an end without a
        // marker keeps the value 0 and is not shortened.
        headEndValue = ConnectorUtil.getValueToReduce(headend, width, capType);
        headEnd = ConnectorUtil.getMarker(headend, width);
      }
      if (connector.getProps().getStroke().hasTailend()) {
        MarkerProtos.Marker tailend = connector.getProps().getStroke().getTailend();
        tailEndValue = ConnectorUtil.getValueToReduce(tailend, width, capType);
        tailEnd = ConnectorUtil.getMarker(tailend, width);
      }

      //update line path
      ConnectorUtil.MarkerTransform reducePath = ConnectorUtil.getReducedPath(
              linePath.get(0),
              headEndValue,
              tailEndValue);
      // The shortened line replaces the original, so the line stops inside the marker instead of
      // poking past its tip.
      linePath.set(0, reducePath.getReducedPath());

      //transform marker path
      if (headEnd != null) {
        Matrix transformMatrix = new Matrix();
        // The marker is built around the origin; it is moved to the endpoint, then turned about
        // that point by the negated angle that getReducedPath reports.
        transformMatrix.postTranslate(headPoint.x, headPoint.y);
        transformMatrix.postRotate(-reducePath.getHMarkerRotate(), headPoint.x, headPoint.y);
        headEnd.transform(transformMatrix);
      }
      if (tailEnd != null) {
        Matrix transformMatrix = new Matrix();
        transformMatrix.postTranslate(tailPoint.x, tailPoint.y);
        transformMatrix.postRotate(-reducePath.getTMarkerRotate(), tailPoint.x, tailPoint.y);
        tailEnd.transform(transformMatrix);
      }

      //closed markers are filled directly, open markers are stroked
      allMarkPaths = new ArrayList<>();
      if (headEnd != null) {
        if (!stroke.getHeadend().getType().equals(Fields.StrokeField.MarkerType.OPEN)) {
          allMarkPaths.add(headEnd);
        } else {
          openMarkPaths.add(headEnd);
        }
      }
      if (tailEnd != null) {
        if (!stroke.getTailend().getType().equals(Fields.StrokeField.MarkerType.OPEN)) {
          allMarkPaths.add(tailEnd);
        } else {
          openMarkPaths.add(tailEnd);
        }
      }
    }

    // The first of these paints turns stroke paths into fill geometry through getFillPath, so its
    // width, cap and join set the outline's thickness and ends. An empty list stops rendering with
    // an exception.
    ArrayList<Paint> strokePaints = PaintUtil.getStrokePaints(props.getStroke(), getScale());
    if (strokePaints == null || strokePaints.size() <= 0) {
      throw new RuntimeException("Stroke Paints Varala @setShapeLayer() ConnectorView");
    }

    Path mergedLinePath = new Path();
    for (Path path : linePath) {
      Path fillPath = new Path();
      strokePaints.get(0).getFillPath(path, fillPath);
      // Union merges the line outlines into one path, so overlaps are neither drawn twice nor
      // counted twice in hit testing.
      mergedLinePath.op(fillPath, Path.Op.UNION);
    }
    // Set after the line is outlined, so only the open marker outlines below get round caps and
    // miter joins.
    strokePaints.get(0).setStrokeCap(Paint.Cap.ROUND);
    strokePaints.get(0).setStrokeJoin(Paint.Join.MITER);
    for (Path path : openMarkPaths) {//arrow points
      Path fillPath = new Path();
      strokePaints.get(0).getFillPath(path, fillPath);
      mergedLinePath.op(fillPath, Path.Op.UNION);
    }
    for (Path path : allMarkPaths) {//triangle, diamond
      mergedLinePath.op(path, Path.Op.UNION);
    }

    // The layer ends up with one fill path, which getFillPaths callers and isTouchOnShapePath read
    // as index 0.
    fillPathToAdd.addAll(Collections.singleton(mergedLinePath));

    shapeDrawingLayer.setFillPaths(fillPathToAdd);

    ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), matrix);
    ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), matrix);

    // The frame of the flipped and rotated geometry. Its left and top become the padding that
    // getViewPosition adds to the model position, so the view lands where the geometry actually
    // is.
    RectF transformedRect = ShapeUtil.getFrame(
        shapeDrawingLayer.getFillPaths(),
        shapeDrawingLayer.getStrokePaths(),
            props.getStroke(),
        getScale());
    shapeDrawingLayer.setPadding(new Pair<>(transformedRect.left, transformedRect.top));

    Matrix translateOriginMatrix = new Matrix();
    // Shifts the geometry so its frame starts at 0,0 inside the view. For example, a frame left of
    // -8 moves the paths 8 px right while the view moves 8 px left.
    translateOriginMatrix.postTranslate(-transformedRect.left, -transformedRect.top);
    ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), translateOriginMatrix);
    ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), translateOriginMatrix);

    // The layer keeps the full mapping from pathInfo space: flip and rotate, then the origin
    // shift.
    matrix.postConcat(translateOriginMatrix);
    shapeDrawingLayer.setTransformMatrix(matrix);

    // Recomputed after the shift; its width and height size both this view and its canvas.
    RectF tranformedRect2 = ShapeUtil.getFrame(
        shapeDrawingLayer.getFillPaths(),
        shapeDrawingLayer.getStrokePaths(),
            props.getStroke(),
        getScale());
    shapeDrawingLayer.setFrame(tranformedRect2);

    drawingData = new DrawingData(Collections.singletonList(shapeDrawingLayer));
  }

  /*
   * Creating PathInfo corresponding to this Shape.
   *
   * */
  private void setPathInfo() {
    PropertiesProtos.Properties props = connector.getProps();

    PresetProtos.Preset preset = props.getGeom().getPreset();
    Fields.GeometryField.PresetShapeGeometry shapeType = preset.getType();
    // The message's own modifiers take priority; an empty list falls back to the preset's
    // defaults, looked up by the geometry enum's name.
    ArrayList<Float> modifiers = new ArrayList<>(preset.getModifiersList());

    if (modifiers.size() == 0) {
      PresetShapeProtos.PresetShape presetShape =
          PresetShapeCreator.getPresetShapesMap().get(shapeType.toString());
      modifiers = new ArrayList<>(presetShape.getModifiersList());
    }

    DimensionProtos.Dimension dimension = props.getTransform().getDim();
    float dW = dimension.getWidth();
    float dH = dimension.getHeight();

    // Width and height are multiplied by the scale, so all later geometry is in view pixels.
    pathInfo = PathGenerator.getPathInfo(shapeType, 0, 0, dW * getScale(), dH * getScale(), modifiers, 0);

    if(pathInfo == null) throw new RuntimeException("Path Info Not Generated.. Check with setPathInfo(int touchModifier)");
  }

  private void setShapeCanvas() {
    // On a re-render the first child is reused and updated, so repeated renders do not stack
    // canvases. Any other first child is treated as an error.
    if(getChildCount() > 0) {
      View view = getChildAt(0);
      if(view instanceof ShapeCanvas) {
        shapeCanvas = (ShapeCanvas) view;
      } else {
        throw new RuntimeException("Something is fishy.. ShapeCanvas is not the first child.. Check it out at setShapeCanvas()..");
      }
      shapeCanvas.setDrawingData(drawingData);
      Pair<Float, Float> canvasDimension = getCanvasDimension();
      ViewGroup.LayoutParams param = shapeCanvas.getLayoutParams();
      if (param == null) {
        param =
                new ViewGroup.LayoutParams(
                        Math.round(canvasDimension.first), Math.round(canvasDimension.second));
      } else {
        param.width = Math.round(canvasDimension.first);
        param.height = Math.round(canvasDimension.second);
      }
      shapeCanvas.setLayoutParams(param);
    } else {
      Pair<Float, Float> canvasDimension = getCanvasDimension();
      // First render: the canvas is created and added with the frame's size.
      shapeCanvas = new ShapeCanvas(getContext(), drawingData);

      addView(
              shapeCanvas,
              new ViewGroup.LayoutParams(
                      Math.round(canvasDimension.first), Math.round(canvasDimension.second)));
    }
  }

  private Pair<Float, Float> getCanvasDimension() {
    RectF bounds = shapeDrawingLayer.getFrame();
    return new Pair<>(bounds.width(), bounds.height());
  }

  private void setTransform() {
    //setting view dimension
    Pair<Float, Float> dimension = getViewDimension();
    // The view takes the layer frame's size, rounded to whole pixels, reusing existing layout
    // params where present.
    ViewGroup.LayoutParams param = getLayoutParams();
    if (param == null) {
      param =
              new ViewGroup.LayoutParams(
                      Math.round(dimension.first), Math.round(dimension.second));
    } else {
      param.width = Math.round(dimension.first);
      param.height = Math.round(dimension.second);
    }
    setLayoutParams(param);

    Pair<Float, Float> position = getViewPosition();
    // Placement uses translation rather than layout margins, so a move only updates the
    // translation.
    setTranslationX(position.first);
    setTranslationY(position.second);
  }

  private Pair<Float, Float> getViewPosition() {
    PositionProtos.Position position =
            connector.getProps().getTransform().getPos();

    Pair<Float, Float> fillPathOffsets = shapeDrawingLayer.getPadding();
    // Model position times scale plus padding: left 100 at scale 2 with padding -5 gives 195.
    float left = (position.getLeft() * getScale()) + fillPathOffsets.first;
    float top = (position.getTop() * getScale()) + fillPathOffsets.second;

    return new Pair<>(left, top);
  }

  private Pair<Float, Float> getViewDimension() {
    RectF bounds = shapeDrawingLayer.getFrame();
    return new Pair<>(bounds.width(), bounds.height());
  }

  public ArrayList<PointF> getHandles() {
    // The handles are returned as PathGenerator made them, without the flip, rotation and origin
    // shift applied to the fill paths.
    return pathInfo.getHandles();
  }

  public ArrayList<Path> getFillPaths() {
    // The same list the single shapeDrawingLayer holds, in the view's local coordinates.
    return drawingData.get(0).getFillPaths();
  }

  public Pair<Float, Float> getPathPadding() {
    // The offset from the model position to the view's top-left, in pixels.
    return shapeDrawingLayer.getPadding();
  }

  public ConnectorProtos.Connector getConnector() {
    return connector;
  }

  public void setConnector(ConnectorProtos.Connector connector) {
    // A full re-render, since any part of the geometry, stroke or markers may have changed.
    this.connector = connector;
    reRender();
  }

  @Override
  public BBoxView getBBoxView() {
    return null;
  }

  @Override
  public void removeFocus() {

  }
}
