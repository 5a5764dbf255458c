/*
 * Displays a chart whose data and drawing live in an adapter, while this frame view only hosts the
 * child views the chart is made of. Most chart setters pass the new value to the adapter and then
 * call reRender, which clears every child and asks the adapter to rebuild the chart. During that
 * rebuild the adapter can call back through the ITalkWithChartView methods here to size and place
 * this view, add child shape views, measure text, fetch the default title and raise one child
 * above the others. Geometry, id, flips and the aspect lock are also read from the adapter, so
 * setAdapter must run before any of these methods. Rotation, locking and most live-preview updates
 * do nothing for a chart.
 */
package com.zoho.shapes.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import com.show.zoho.shapes.R;
import com.zoho.shapes.NetworkRequestCallback;
import com.zoho.shapes.ShapeApi;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.editor.BBoxView;
import com.zoho.shapes.view.chart.adapter.BaseChartAdapter;
import com.zoho.shapes.view.chart.interfaces.ChartAdapterController;
import com.zoho.shapes.view.chart.interfaces.ITalkWithChartView;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.data.TextRender;

public class ChartView extends BaseShapeView implements ITalkWithChartView {

    /**
     * Holds all chart state and drives rendering. It stays null until setAdapter runs, and it is
     * the only field that can change after construction.
     */
    private ChartAdapterController chartAdapter;
    /**
     * Builds the child view for each shape object passed to addShapeInChart.
     */
    private final ShapeApi shapeApi;

    /**
     * Handed unchanged to every child view built through shapeApi.
     */
    private NetworkRequestCallback networkRequestCallback;



    public ChartView(Context context, ShapeApiImpl shapeApi, ShapeNetworkRequestApi shapeNetworkRequestApi,
                     NetworkRequestCallback networkRequestCallback) {
        // The scale is fixed at 1 for charts. Nothing is drawn here, because no adapter exists yet
        // to draw from.
        super(context, shapeNetworkRequestApi, 1);

        this.shapeApi=shapeApi;
        this.networkRequestCallback=networkRequestCallback;
    }


    @Override
    public void reRender() {
        // Children are cleared first so the rebuild does not stack a second chart on top of the
        // old one. Only views added while the adapter rebuilds remain afterwards.
        removeAllViews();
        chartAdapter.event_reRender();
    }


    @Override
    public void setDimension(JPoint size, JPoint location){
        // Float sizes are rounded to whole pixels, so 120.6 by 80.4 becomes 121 by 80. The
        // location is applied as a translation, which offsets the view from wherever its parent
        // lays it out rather than replacing that position.
        setLayoutParams(new FrameLayout.LayoutParams(Math.round(size.x), Math.round(size.y)));
        setTranslationX(location.x);
        setTranslationY(location.y);
    }


    @Override
    public void addShapeInChart(ShapeObjectProtos.ShapeObject shapeObject) {
        // The child is built from the shape object by the shared shape API and gets this view's
        // network callback.
        View view = shapeApi.getShapeView(shapeObject,networkRequestCallback);
        addView(view);
    }



    @Override
    public JPoint getTextSize(TextBodyProtos.TextBody textBody, float width) {
        // Text is measured for wrapping at the given width and at scale 1.0. Both components are
        // copied into a JPoint because the adapter works in that type.
        PointF size = TextRender.getTextBodyHeight(getContext(), textBody, width, 1.0f);

        return new JPoint(size.x, size.y);
    }


    @Override
    public String getDefaultTitleFromResource() {
        // Returns the localized default chart title from the app resources.
        return getContext().getResources().getString(R.string.chart_title);
    }


    @Override
    public void bringViewIntoFront(String shapeId) {

        // Only direct children are scanned. The first BaseShapeView whose id matches is raised,
        // and the loop stops there, so a duplicate id raises only the first match. When nothing
        // matches, the order of the children stays the same.
        for (int i = 0; i < getChildCount(); i++){
            View v = getChildAt(i);
            if (v instanceof BaseShapeView){
                if (((BaseShapeView) v).getShapeId().equals(shapeId)){
                    v.bringToFront();
                    break;
                }
            }
        }

    }






    /**
     * Position, size, aspect lock, id and flips are all answered by the adapter rather than by
     * this view's own layout.
     */
    @Override
    public float getShapeLeft() {
        return chartAdapter.getShapeLeft();
    }

    @Override
    public float getShapeTop() {
        return chartAdapter.getShapeTop();
    }

    @Override
    public float getShapeWidth() {
        return chartAdapter.getShapeWidth();
    }

    @Override
    public float getShapeHeight() {
        return chartAdapter.getShapeHeight();
    }

    @Override
    public boolean isAspectRatioMaintained() {
        return chartAdapter.isAspectRatioMaintained();
    }


    @Override
    public String getShapeId() {
        return chartAdapter.getShapeID();
    }

    @Override
    public BBoxView getBBoxView() {
        // Looks for a view tagged "BBox_" plus the chart id in this view and its descendants. It
        // returns null when no such view is attached.
        return findViewWithTag("BBox_"+getShapeId());
    }

    /**
     * Focus and position updates are ignored for charts.
     */
    @Override
    public void removeFocus() {

    }

    @Override
    public void updatePosition(float x, float y) {

    }


    @Override
    public Boolean getFlipH() {
        return chartAdapter.getFliph();
    }

    @Override
    public Boolean getFlipV() {
        return chartAdapter.getFlipv();
    }

    /**
     * Any touch inside the view counts as a hit on the chart, whatever its drawn outline.
     */
    @Override
    public Boolean isTouchOnShapePath(float eventX, float eventY) {
        return true;
    }





    /**
     * Charts do not rotate: rotation previews are ignored, rotation reads as 0, and the chart
     * never reports itself locked.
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
     * The new width is stored in the adapter and the whole chart is rebuilt. Each preview step
     * during a drag therefore costs a full re-render.
     */
    @Override
    public void fakeUpdateWidth(float width) {
        chartAdapter.setShapeWidth(width);
        reRender();
    }

    @Override
    public void fakeUpdateHeight(float height) {
        // Works like the width update: the height is stored and then everything is re-rendered.
        chartAdapter.setShapeHeight(height);
        reRender();
    }





    /**
     * Fill, stroke, reflection, shadow, gradient, pattern and text previews from here down have no
     * effect on a chart.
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


    // chart specific functions

    public enum LEGEND_POSITION { LEFT, RIGHT, TOP, BOTTOM }
    /**
     * These enum values are passed straight to the adapter by the legend, axis label and tick
     * setters below.
     */
    public enum AXIS_LABEL_POSITION { LOW, HIGH, NEXT_TO }
    public enum TICK_TYPE { OUTSIDE, INSIDE, CROSS, NONE }




    /**
     * Registers this view as the adapter's event observer, so the adapter's callbacks reach this
     * view. Passing null clears the adapter without registering anything. Nothing is rendered
     * here, so the caller must trigger reRender.
     */
    public void setAdapter(BaseChartAdapter adapter) {
        chartAdapter = adapter;
        if(null != chartAdapter){
            chartAdapter.setAdapterEventObserver(this);
        }
    }

    /**
     * Each grid visibility setter re-renders at once, so changing several options in a row
     * rebuilds the chart once per call.
     */
    public void setXAxisMajorGridLinesVisibility(boolean xAxisMajorGridLinesVisible) {
        chartAdapter.setXAxisMajorGrid(xAxisMajorGridLinesVisible);
        reRender();
    }


    public void setXAxisMinorGridLinesVisibility(boolean xAxisMinorGridLinesVisible){
        chartAdapter.setXAxisMinorGrid(xAxisMinorGridLinesVisible);
        reRender();
    }

    public void setYAxisMinorGridLinesVisibility(boolean yAxisMinorGridLinesVisible){
        chartAdapter.setYAxisMinorGrid(yAxisMinorGridLinesVisible);
        reRender();
    }
    public void setYAxisMajorGridLinesVisibility(boolean yAxisMajorGridLinesVisible){
        chartAdapter.setYAxisMajorGrid(yAxisMajorGridLinesVisible);
        reRender();
    }


    public void hideXAxis(boolean shouldHide){
        chartAdapter.hideXAxis(shouldHide);
        reRender();
    }

    public void hideYAxis(boolean shouldHide){
        chartAdapter.hideYAxis(shouldHide);
        reRender();
    }

    /**
     * Text and data point colours are stored in the adapter's styles, and the chart is redrawn.
     */
    public void setTextColor(int textColor){
        chartAdapter.setTextColorInStyles(textColor);
        reRender();
    }
    public void setDataPointColor(int dataPointColor){
        chartAdapter.setDataPointColor(dataPointColor);
        reRender();
    }





    /**
     * Axis and chart titles are passed through unchanged, and each change rebuilds the chart.
     */
    public void setXAxisTitle(String XAxisTitle){
        chartAdapter.setXAxisTitle(XAxisTitle);
        reRender();
    }


    public void setYAxisTitle(String YAxisTitle){
        chartAdapter.setYAxisTitle(YAxisTitle);
        reRender();
    }


    public void setTitleText(String titleText){
        chartAdapter.setTitleText(titleText);
        reRender();
    }

    public void setTitleTextSize(float textSize){
        chartAdapter.setTitleTextSize(textSize);
        reRender();
    }

    /**
     * The legend position, text size and visibility value are passed to the adapter as given.
     */
    public void setLegendPosition(ChartView.LEGEND_POSITION legendPosition){
        chartAdapter.setLegendPosition(legendPosition);
        reRender();
    }


    public void setLegendTextSize(float legendTextSize){
        chartAdapter.setLegendTextSize(legendTextSize);
        reRender();
    }


    public void setLegendVisibility(int visibility){
        chartAdapter.setLegendVisibility(visibility);
        reRender();
    }

    public void setXAxisLabelPosition(AXIS_LABEL_POSITION xAxisLabelPosition){
        // The second argument picks the axis: 0 for X and 1 for Y. The label position, grid line
        // colour, grid line width and tick setters all use this pairing.
        chartAdapter.setAxisLabelPosition(xAxisLabelPosition, 0);
        reRender();
    }

    public void setYAxisLabelPosition(AXIS_LABEL_POSITION yAxisLabelPosition){
        chartAdapter.setAxisLabelPosition(yAxisLabelPosition, 1);
        reRender();
    }


    public void setXAxisMajorGirdLineColor(int xAxisMajorGridLineColor){
        chartAdapter.setMajorGirdLineColor(xAxisMajorGridLineColor, 0);
        reRender();
    }

    public void setYAxisMajorGirdLineColor(int yAxisMajorGridLineColor){
        chartAdapter.setMajorGirdLineColor(yAxisMajorGridLineColor, 1);
        reRender();
    }


    public void setXAxisMinorGirdLineColor(int xAxisMinorGridLineColor){
        chartAdapter.setMinorGirdLineColor(xAxisMinorGridLineColor, 0);
        reRender();
    }

    public void setYAxisMinorGirdLineColor(int yAxisMinorGridLineColor){
        chartAdapter.setMinorGirdLineColor(yAxisMinorGridLineColor, 1);
        reRender();
    }


    public void setXAxisMajotGridLineWidth(float xAxisMajorGridLineWidth){
        chartAdapter.setMajorGridLineWidth(xAxisMajorGridLineWidth, 0);
        reRender();
    }


    public void setYAxisMajotGridLineWidth(float yAxisMajorGridLineWidth){
        chartAdapter.setMajorGridLineWidth(yAxisMajorGridLineWidth, 1);
        reRender();
    }


    public void setYAxisMinorGridLineWidth(float yAxisMinorGridLineWidth){
        chartAdapter.setMinorGridLineWidth(yAxisMinorGridLineWidth, 1);
        reRender();
    }

    public void setXAxisMinorGridLineWidth(float xAxisMinorGridLineWidth){
        chartAdapter.setMinorGridLineWidth(xAxisMinorGridLineWidth, 0);
        reRender();
    }

    public void setXaxisLabelTextSize(float xAxisTextSize){
    }



    /**
     * Tick types are set per axis with the same 0 for X and 1 for Y index.
     */
    public void setXAxisMajorTick(TICK_TYPE xAxisMajorTick){
        chartAdapter.setMajorTick(xAxisMajorTick, 0);
        reRender();
    }

    public void setYAxisMajorTick(TICK_TYPE yAxisMajorTick){
        chartAdapter.setMajorTick(yAxisMajorTick, 1);
        reRender();
    }


    public void setXAxisMinorTick(TICK_TYPE xAxisMinorTick){
        chartAdapter.setMinorTick(xAxisMinorTick, 0);
        reRender();
    }

    public void setYAxisMinorTick(TICK_TYPE yAxisMinorTick){
        chartAdapter.setMinorTick(yAxisMinorTick, 1);
        reRender();
    }


    /**
     * The pie settings are stored in the adapter and take effect through the re-render.
     */
    public void setPieChartExplosion(float pieChartExplosion){
        chartAdapter.setPieChartExplosion(pieChartExplosion);
        reRender();
    }

    public void setPieChartFirstSliceAngle(int pieChartFirstSliceAngle){
        chartAdapter.setPieChartFirstSliceAngle(pieChartFirstSliceAngle);
        reRender();
    }



    /**
     * Routes through fakeUpdateWidth, so the int widens to a float, is stored in the adapter and
     * triggers a full re-render. setHeight does the same for height.
     */
    public void setWidth(int width) {
        fakeUpdateWidth(width);
    }

    public void setHeight(int height) {
        fakeUpdateHeight(height);
    }
}
