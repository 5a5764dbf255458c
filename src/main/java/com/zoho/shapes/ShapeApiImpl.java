package com.zoho.shapes;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zoho.shapes.editor.EditableArea;
import com.zoho.shapes.editor.EditorEventListener;
import com.zoho.shapes.editor.ITalkToZoomView;
import com.zoho.shapes.util.PresetShapeCreator;
import com.zoho.shapes.view.BaseShapeView;
import com.zoho.shapes.view.ChartView;
import com.zoho.shapes.view.CombinedShapeView;
import com.zoho.shapes.view.ConnectorView;
import com.zoho.shapes.view.GroupShapeView;
import com.zoho.shapes.view.PictureView;
import com.zoho.shapes.view.ShapeView;
import com.zoho.shapes.view.TableView;
import com.zoho.shapes.view.chart.adapter.ChartAdapterFactory;

import java.util.List;

public class ShapeApiImpl implements ShapeApi {

    private ShapeNetworkRequestApi shapeNetworkRequestApi;
    private final Context context;
    private float scale = 1f;

    /**
     * Loads preset shape data on every construction, so it is in place before any view factory
     * method on this instance runs.
     */
    public ShapeApiImpl(Context context, ShapeNetworkRequestApi shapeNetworkRequestApi) {
        this.context = context;
        this.shapeNetworkRequestApi = shapeNetworkRequestApi;
        PresetShapeCreator.populateData(context);
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * creates an etched area to which the shapes are added.
     *
     * @param shapesList shapeObject list
     * @return an EtchedArea holding a view for each shape object
     */
    public EtchedArea getEtchedLayout(List<ShapeObjectProtos.ShapeObject> shapesList) {
        final EtchedArea layout = new EtchedArea(context);
        // Views are added in list order, so later shapes are drawn above earlier ones. Every view
        // is created with a null callback. An empty list gives an empty area.
        for (ShapeObjectProtos.ShapeObject shapeObject : shapesList) {
            BaseShapeView view = getShapeView(shapeObject, null);
            if (view != null) {
                layout.addView(view);
            }
        }
        return layout;
    }

    public EditableArea getEditableLayout(List<ShapeObjectProtos.ShapeObject> shapesList, EditorEventListener listener, ITalkToZoomView iTalkToWorkSpaceListener) {
        final EditableArea editableArea = new EditableArea(context, listener, iTalkToWorkSpaceListener);
        for (ShapeObjectProtos.ShapeObject shapeObject : shapesList) {
            // Shape views go into the editor container, not directly into the editable area.
            BaseShapeView view = getShapeView(shapeObject, null);
            if (view != null) {
                editableArea.getEditorContainer().addView(view);
            }
        }
        return editableArea;
    }

    /**
     * creates a simple area in which the shapes are directly added. But no actions like zooming and rotation are drawn.
     *
     * @param shapes shapeObject list
     * @return a layout in which the shapes are added directly
     */
    public ViewGroup getImmutableLayout(List<ShapeObjectProtos.ShapeObject> shapes) {
        final FrameLayout layout = new FrameLayout(context);

        // Same list-order stacking as the etched layout. No editor container is involved, so the
        // views sit straight in the frame.
        for (ShapeObjectProtos.ShapeObject shape : shapes) {
            BaseShapeView view = getShapeView(shape, null);
            if (view != null) {
                layout.addView(view);
            }
        }

        return layout;
    }

    /**
     * @param shapeObject shapeObject obj
     * @return the equivalent view respective to BaseShapeView
     */
    public BaseShapeView getShapeView(ShapeObjectProtos.ShapeObject shapeObject, NetworkRequestCallback callback) {
        // Returns null for object types not listed below and for graphic frames whose object is
        // neither a table nor a chart.
        switch (shapeObject.getType()) {
            case GROUPSHAPE:
                return getGroupShapeView(shapeObject.getGroupshape(), callback);
            case SHAPE:
                return getShapeView(shapeObject.getShape(), callback);
            case PICTURE:
                return getPictureView(shapeObject.getPicture(), callback);
            case CONNECTOR:
                return getConnectorView(shapeObject.getConnector());
            case GRAPHICFRAME:
                // Table and chart both come from the graphic frame; the frame's object type alone
                // decides which view is built.
                if ((shapeObject.getGraphicframe().getObj().getType()).equals(GraphicFrameProtos.GraphicFrame.GraphicObject.GraphicObjectType.TABLE))
                    return getTableView(shapeObject.getGraphicframe(), callback);
                else if ((shapeObject.getGraphicframe().getObj().getType()).equals((GraphicFrameProtos.GraphicFrame.GraphicObject.GraphicObjectType.CHART)))
                    return getChartView(shapeObject.getGraphicframe(), callback);
                // Leaves the switch so the method ends by returning null.
                break;
            case COMBINEDOBJECT:
                return getCombineView(shapeObject.getCombinedobject(), callback);
        }
        return null;
    }

    /**
     * @param shape shape obj
     * @return Shape view equivalent to the shape obj
     */

    public ShapeView getShapeView(ShapeProtos.Shape shape, NetworkRequestCallback callback) {
        // The current scale is passed by value, so a view keeps the scale it was built with even
        // if the scale changes later.
        return new ShapeView(context, shape, shapeNetworkRequestApi, scale, callback);
    }

    /**
     * @param groupShape groupshape obj
     * @return group shape view equivalent to the Group shape obj
     */
    private GroupShapeView getGroupShapeView(ShapeObjectProtos.ShapeObject.GroupShape groupShape, NetworkRequestCallback callback) {
        // Receives this instance as well as the network API.
        return new GroupShapeView(context, groupShape, this, shapeNetworkRequestApi, scale, callback);
    }

    /**
     * @param picture picture obj
     * @return PictureView view equivalent to the picture obj
     */
    private PictureView getPictureView(PictureProtos.Picture picture, NetworkRequestCallback callback) {
        return new PictureView(context, picture, shapeNetworkRequestApi, scale, callback);
    }

    /**
     * @param connector connector obj
     * @return ConnectorView equivalent to the connector obj
     */
    private ConnectorView getConnectorView(ConnectorProtos.Connector connector) {
        return new ConnectorView(context, connector, shapeNetworkRequestApi, scale);
    }

    /**
     * @param graphicFrame table obj
     * @return TableView : view equivalent to table
     */
    private TableView getTableView(GraphicFrameProtos.GraphicFrame graphicFrame, NetworkRequestCallback callback) {
        return new TableView(context, this, graphicFrame, shapeNetworkRequestApi, scale, callback);
    }

    /**
     * @param graphicFrame chart obj
     * @return ChartView : view equivalent to chart
     */
    private ChartView getChartView(GraphicFrameProtos.GraphicFrame graphicFrame, NetworkRequestCallback callback) {
        // Unlike the other views, no scale is passed here. The content comes only from the adapter
        // built from the graphic frame.
        ChartView chartView = new ChartView(context, this, shapeNetworkRequestApi, callback);
        chartView.setAdapter(ChartAdapterFactory.createChartAdapter(graphicFrame));
        return chartView;
    }

    private CombinedShapeView getCombineView(ShapeObjectProtos.ShapeObject.CombinedObject combinedObject, NetworkRequestCallback callback) {
        return new CombinedShapeView(context, combinedObject, this, shapeNetworkRequestApi, scale, callback);
    }
}
