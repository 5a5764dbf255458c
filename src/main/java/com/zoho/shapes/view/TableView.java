/*
 * Renders a table graphic frame as an Android FrameLayout whose children are one background
 * rectangle followed by one shape view per grid cell, all created through the ShapeApi.
 * renderTable rebuilds everything in a fixed order: it sizes the frame, adds the background, adds
 * cell views sized from the model, measures each row into maxRowHeight, lays the cells out by
 * those heights, and then resizes the frame and rebuilds the background to the measured total.
 * Cells are found later either by tag, which is the cell id, or by child index 1 + row * columns +
 * column, so both depend on that insertion order. After makeEditable, a text edit in a cell
 * arrives through filter, which re-measures only the edited row, re-lays it out and shifts the
 * rows below before passing the edit on. The frame itself is sized in scaled pixels, while cell
 * and background geometry stay in the model's unscaled units.
 */
package com.zoho.shapes.view;

import Show.Fields;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.DimensionProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.NetworkRequestCallback;
import com.zoho.shapes.NonVisualDrawingPropsProtos;
import com.zoho.shapes.NonVisualShapePropsProtos;
import com.zoho.shapes.PositionProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeApi;
import com.zoho.shapes.ShapeGeometryProtos;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.SolidFillProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.TableCellBordersProtos;
import com.zoho.shapes.TableCellStyleProtos;
import com.zoho.shapes.TableProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.editor.BBoxView;
import com.zoho.shapes.editor.TextAction;
import com.zoho.shapes.editor.perceiver.EditTextActionListener;
import com.zoho.shapes.text.FilterData;

import java.util.Random;

public class TableView extends BaseShapeView implements EditTextActionListener {

    /**
     * Indexes into the two-element array returned by calculateCellDimensions; createShapeObject
     * and renderTableCell read width and height through them.
     */
    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;
    private GraphicFrameProtos.GraphicFrame graphicFrame;
    /**
     * Laid-out height of each row in model units. It is reallocated to the row count on every
     * renderTable, filled by calculateMaxRowHeight and changed per row by adjustHeights. Cell
     * tops, spanned cell heights, the background height and the frame height are all sums over it.
     */
    private int maxRowHeight[];
    private ShapeApi shapeApi;
    /**
     * Stays null until makeEditable stores it; filter forwards every edit to it.
     */
    private EditTextActionListener editTextActionListener;
    /**
     * Passed to every shapeApi.getShapeView call, so the background and the cell views all report
     * to the same callback.
     */
    private NetworkRequestCallback networkRequestCallback;

    public TableView(Context context, ShapeApi shapeApi, GraphicFrameProtos.GraphicFrame graphicFrame, ShapeNetworkRequestApi shapeNetworkRequestApi, float scale, NetworkRequestCallback networkRequestCallback) {
        super(context, shapeNetworkRequestApi, scale);
        this.graphicFrame = graphicFrame;
        this.shapeApi = shapeApi;
        this.networkRequestCallback = networkRequestCallback;
        // The view is fully built during construction, so the frame must already hold a table
        // whose rows each have at least as many cells as the grid has columns.
        renderTable();
    }

    /**
     * Sizes the frame from the model dimension times scale, rounding up, so a width of 100.2 at
     * scale 2 gives 201. It places the frame with translations rather than margins.
     */
    void setDimensions() {
        DimensionProtos.Dimension dim = graphicFrame.getProps().getTransform().getDim();
        PositionProtos.Position pos = graphicFrame.getProps().getTransform().getPos();
        setLayoutParams(new FrameLayout.LayoutParams((int) Math.ceil(dim.getWidth() * getScale()), (int) Math.ceil(dim.getHeight() * getScale())));
        setTranslationX(pos.getLeft() * getScale());
        setTranslationY(pos.getTop() * getScale());
    }

    void renderTable() {
        // Dropping every child lets a re-render start from an empty frame; the index arithmetic in
        // adjustHeights assumes the background lands at index 0 and the cells follow it.
        removeAllViews();
        // A fresh array is made on each render, so a changed row count is picked up;
        // calculateMaxRowHeight fills it during renderText.
        maxRowHeight = new int[graphicFrame.getObj().getTable().getRowCount()];
        // Must run before renderTableBg, which copies the layout params set here.
        setDimensions();
        renderTableBg();
        renderText();
        renderCell();
        // These last three steps read the row heights measured in renderText. The background is
        // rebuilt last so its height matches the measured rows rather than the model height it was
        // created with.
        updateTableHeight();
        reRenderBg();
    }

    /**
     * Finds the background child by its tag and swaps it for a new view whose height is the sum of
     * the measured row heights. The new view keeps the same child index, so the cells stay at 1 +
     * row * columns + column.
     */
    private void reRenderBg() {
        for (int i = 0; i < getChildCount(); i++) {
            View tableChild = getChildAt(i);
            if (tableChild.getTag() != null && tableChild.getTag().equals("tableBg_" + graphicFrame.getNvOProps().getNvDProps().getId())) {
                ViewGroup.LayoutParams layoutParams = tableChild.getLayoutParams();
                float height = 0;
                // The sum is in model units, unlike in updateTableHeight, which multiplies by
                // scale; rows of 20 and 30 give 50.
                for (int h : maxRowHeight) {
                    height = height + h;
                }
                layoutParams.height = (int) height;
                // Only a ShapeView background is rebuilt; for any other view, just the height in
                // its existing layout params object is changed.
                if (tableChild instanceof ShapeView) {
                    ShapeProtos.Shape.Builder shape = ((ShapeView) tableChild).getShape().toBuilder();
                    PropertiesProtos.Properties.Builder props = shape.getPropsBuilder();
                    TransformProtos.Transform.Builder transform = props.getTransformBuilder();
                    DimensionProtos.Dimension.Builder dim = transform.getDimBuilder();
                    dim.setHeight(height);
                    dim.setWidth(graphicFrame.getProps().getTransform().getDim().getWidth());
                    transform.setDim(dim);
                    props.setTransform(transform);
                    shape.setProps(props);

                    ShapeObjectProtos.ShapeObject.Builder shapeObject = ShapeObjectProtos.ShapeObject.newBuilder();
                    shapeObject.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE);
                    shapeObject.setShape(shape);

                    // A new view is requested instead of changing the old one, so the tag has to
                    // be set again for later lookups.
                    BaseShapeView baseShapeView = shapeApi.getShapeView(shapeObject.build(), networkRequestCallback);
                    baseShapeView.setTag("tableBg_" + graphicFrame.getNvOProps().getNvDProps().getId());
                    // Removing and re-adding at the same index keeps the child order that
                    // adjustHeights, renderRow and updateRowPositions depend on.
                    removeViewAt(i);
                    layoutParams.width = (int) graphicFrame.getProps().getTransform().getDim().getWidth();
                    addView(baseShapeView, i, layoutParams);
                    // Stops after the first match, so the loop does not go on over a child list it
                    // has just changed.
                    break;
                }
            }
        }
    }

    /**
     * Sets the frame's pixel size from the measured rows rather than the model height. Rows of 20
     * and 30 at scale 1.5 give 75, and the result is truncated instead of rounded up as in
     * setDimensions.
     */
    private void updateTableHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        float height = 0;
        for (int h : maxRowHeight) {
            height = height + h;
        }
        params.height = (int) (height * getScale());
        params.width = (int) (graphicFrame.getProps().getTransform().getDim().getWidth() * getScale());
        setLayoutParams(params);
    }

    /**
     * Builds a plain rectangle covering the whole frame in model units, using the table fill when
     * the table props carry one, and adds it as the first child.
     */
    private void renderTableBg() {
        // Copying needs the layout params that setDimensions sets; their width and height are then
        // replaced with unscaled model values.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(getLayoutParams());
        ShapeObjectProtos.ShapeObject.Builder shapeObject = ShapeObjectProtos.ShapeObject.newBuilder();
        shapeObject.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE);

        ShapeProtos.Shape.Builder shape = ShapeProtos.Shape.newBuilder();
        NonVisualShapePropsProtos.NonVisualShapeProps.Builder nonVisualShapeProps = NonVisualShapePropsProtos.NonVisualShapeProps.newBuilder();
        NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder nonVisualDrawingProps = NonVisualDrawingPropsProtos.NonVisualDrawingProps.newBuilder();
        // The id doubles as the view tag below, which is how reRenderBg finds this child again.
        String shapeId = "tableBg_" + graphicFrame.getNvOProps().getNvDProps().getId();
        nonVisualDrawingProps.setId(shapeId);
        nonVisualShapeProps.setNvDProps(nonVisualDrawingProps);
        shape.setNvOProps(nonVisualShapeProps);

        PropertiesProtos.Properties.Builder properties = PropertiesProtos.Properties.newBuilder();
        ShapeGeometryProtos.ShapeGeometry.Builder geometry = ShapeGeometryProtos.ShapeGeometry.newBuilder();
        geometry.setType(Fields.GeometryField.ShapeGeometryType.PRESET);
        PresetProtos.Preset.Builder preset = PresetProtos.Preset.newBuilder();
        preset.setType(Fields.GeometryField.PresetShapeGeometry.RECT);
        geometry.setPreset(preset);
        properties.setGeom(geometry);

        DimensionProtos.Dimension.Builder dimension = DimensionProtos.Dimension.newBuilder();
        dimension.setWidth(graphicFrame.getProps().getTransform().getDim().getWidth());
        // Starts at the model height; reRenderBg later replaces it with the sum of the measured
        // row heights.
        dimension.setHeight(graphicFrame.getProps().getTransform().getDim().getHeight());
        TransformProtos.Transform.Builder transform = TransformProtos.Transform.newBuilder();
        transform.setDim(dimension);

        properties.setTransform(transform);

        layoutParams.width = (int) graphicFrame.getProps().getTransform().getDim().getWidth();
        layoutParams.height = (int) graphicFrame.getProps().getTransform().getDim().getHeight();

        // Without a table fill, the rectangle gets no fill property at all.
        if (graphicFrame.getObj().getTable().getProps().hasFill()) {
            properties.setFill(graphicFrame.getObj().getTable().getProps().getFill());
        }

        shape.setProps(properties);
        shapeObject.setShape(shape);

        BaseShapeView baseShapeView = shapeApi.getShapeView(shapeObject.build(), networkRequestCallback);
        baseShapeView.setTag("tableBg_" + graphicFrame.getNvOProps().getNvDProps().getId());
        addView(baseShapeView, layoutParams);
    }

    /**
     * Adds one cell view per row and grid column in row-major order, so child k > 0 is row (k - 1)
     * / columns, column (k - 1) % columns. It then measures the rows.
     */
    void renderText() {
        TableProtos.Table table = graphicFrame.getObj().getTable();
        int rowCount = table.getRowCount();
        int colCount = table.getGrid().getColCount();
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {
                // getCell throws if a row holds fewer cells than the grid has columns. Cells that
                // a merge covers still need entries, because every position gets a view.
                TableProtos.Table.TableRow.TableCell cell = table.getRow(i).getCell(j);
                ShapeProtos.Shape shape = createShapeObject(cell, i, j);

                // Sized to the cell's model span dimensions; calculateMaxRowHeight reads this
                // height as the cell's minimum.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = (int) shape.getProps().getTransform().getDim().getHeight();
                layoutParams.width = (int) shape.getProps().getTransform().getDim().getWidth();

                ShapeObjectProtos.ShapeObject.Builder shapeObject = ShapeObjectProtos.ShapeObject.newBuilder();
                shapeObject.setShape(shape);
                shapeObject.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE);
                BaseShapeView baseShapeView = shapeApi.getShapeView(shapeObject.build(), networkRequestCallback);
                // The cell id is the lookup key for findViewWithTag, which returns the first
                // match, so ids must be unique within the table and different from the background
                // tag.
                baseShapeView.setTag(cell.getId());
                addView(baseShapeView, layoutParams);
            }
        }
        // Runs only after every cell view exists, because merged-cell heights look up the view of
        // the cell that starts the merge.
        calculateMaxRowHeight();
    }

    /**
     * Sets each row's height to the largest contribution among its cells, going top-down so merged
     * cells can subtract rows already measured. A plain cell contributes the larger of its text
     * container height and its view height. A cell whose row span exceeds 1 contributes nothing
     * here, since renderTableCell sizes it. A cell with the col merge flag contributes only in the
     * last row it covers, where it adds the height the starting cell still needs.
     */
    public void calculateMaxRowHeight() {
        TableProtos.Table table = graphicFrame.getObj().getTable();
        int rowCount = table.getRowCount();
        int colCount = table.getGrid().getColCount();
        for (int i = 0; i < rowCount; ++i) {
            int rowMaxHeight = 0;
            for (int j = 0; j < colCount; ++j) {
                int mergeValue = -1;
                int height = 0;
                int rowSpan = getRowSpan(i, j);
                if (table.getRow(i).getCell(j).hasCol() && table.getRow(i).getCell(j).getCol().hasMerge())
                    mergeValue = table.getRow(i).getCell(j).getCol().getMerge();
                // findViewWithTag is generic, so a cell view that is not a ShapeView fails with a
                // ClassCastException on this assignment.
                ShapeView shapeView = findViewWithTag(table.getRow(i).getCell(j).getId());
                if (rowSpan == 1) {
                    if (mergeValue == -1) {
                        // The taller value wins, so text that overflows the model row height grows
                        // the row, and short text never shrinks it below the model height.
                        height = shapeView.getTextContainer().getLayoutParams().height;
                        height = height > shapeView.getLayoutParams().height ? height : shapeView.getLayoutParams().height;
                    } else if (getRowMerge(i, j) == 1) {
                        height = getMergedCellHeight(i, j);
                        height = rowMaxHeight > height ? rowMaxHeight : height;
                    }
                }
                rowMaxHeight = Math.max(rowMaxHeight, height);
            }
            maxRowHeight[i] = rowMaxHeight;
        }
    }

    /**
     * @param i row index
     * @param j column index
     * @return height of the merged cell
     */
    int getMergedCellHeight(int i, int j) {
        // Walks up the column while the cell's col merge value equals 1, until it reaches the cell
        // that starts the merge. It returns that cell's view height minus the measured heights of
        // all covered rows except the last. With a start at row 2 spanning 3 rows, a view height
        // of 100 and rows 2 and 3 measured at 30 and 25, asking for row 4 returns 45. A negative
        // result adds nothing, because the caller compares it with a row maximum that starts at 0.
        TableProtos.Table.TableRow.TableCell cell = graphicFrame.getObj().getTable().getRow(i).getCell(j);
        if (cell.getCol().hasMerge() && cell.getCol().getMerge() == 1) {
            return getMergedCellHeight(i - 1, j);
        } else {
            int rowSpan = cell.getRow().getSpan();
            int cellHeight = findViewWithTag(cell.getId()).getLayoutParams().height;
            // Relies on rows i through i + rowSpan - 2 being measured already. This holds because
            // calculateMaxRowHeight goes top-down and only calls this from the last covered row.
            for (int k = i; k < i + rowSpan - 1; k++) {
                cellHeight -= maxRowHeight[k];
            }
            return cellHeight;
        }
    }

    /**
     * @param i row index
     * @param j column index
     * @return remaining row span of the merged cell from this row on
     */
    int getRowMerge(int i, int j) {
        // Counts the rows, from this one upward, that carry the col merge flag before the starting
        // cell, and subtracts that count from the starting cell's row span. With a start spanning
        // 3 rows, the cell two rows below it gets 3 - 2 = 1, which marks the last covered row.
        // Cells without the flag, and merges whose start has no span, get 1.
        TableProtos.Table table = graphicFrame.getObj().getTable();
        TableProtos.Table.TableRow.TableCell cell = table.getRow(i).getCell(j);
        if (cell.hasCol() && cell.getCol().hasMerge()) {
            int mergeCount = 0;
            // A flagged cell in row 0 would walk to index -1, so the flag is expected only below a
            // starting cell.
            while (table.getRow(i).getCell(j).getCol().hasMerge()) {
                mergeCount++;
                i--;
            }
            if (table.getRow(i).getCell(j).getRow().hasSpan()) {
                return table.getRow(i).getCell(j).getRow().getSpan() - mergeCount;
            }
        }
        return 1;
    }

    /**
     * Turns one cell into a TABLECELL preset shape whose id is the cell id, carrying its text and,
     * when present, its style. Size and position come from the model grid widths and row heights,
     * not from measured heights; renderTableCell applies those later.
     */
    private ShapeProtos.Shape createShapeObject(TableProtos.Table.TableRow.TableCell cell, int i, int j) {
        ShapeProtos.Shape.Builder shapeBuilder = ShapeProtos.Shape.newBuilder();
        NonVisualShapePropsProtos.NonVisualShapeProps.Builder nonVisualShapeProps = NonVisualShapePropsProtos.NonVisualShapeProps.newBuilder();
        NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder nonVisualDrawingProps = NonVisualDrawingPropsProtos.NonVisualDrawingProps.newBuilder();
        nonVisualDrawingProps.setId(cell.getId());
        nonVisualShapeProps.setNvDProps(nonVisualDrawingProps);
        shapeBuilder.setNvOProps(nonVisualShapeProps);

        // Text is copied only when set; otherwise the shape has no text body.
        if (cell.hasTextBody()) {
            shapeBuilder.setTextBody(cell.getTextBody());
        }

        ShapeGeometryProtos.ShapeGeometry.Builder geometry = ShapeGeometryProtos.ShapeGeometry.newBuilder();
        PresetProtos.Preset.Builder preset = PresetProtos.Preset.newBuilder();
        preset.setType(Fields.GeometryField.PresetShapeGeometry.TABLECELL);
        geometry.setPreset(preset);
        geometry.setType(Fields.GeometryField.ShapeGeometryType.PRESET);

        int rowSpan = getRowSpan(i, j);
        int colSpan = getColumnSpan(i, j);
        int[] cellDimensions = calculateCellDimensions(i, j, rowSpan, colSpan);

        // Left and top are float sums, while the dimensions are truncated to int at each step in
        // calculateCellDimensions.
        float left = getCellLeft(j);
        float top = getCellTop(i);

        TransformProtos.Transform.Builder transform = TransformProtos.Transform.newBuilder();
        DimensionProtos.Dimension.Builder shapeDimension = DimensionProtos.Dimension.newBuilder();
        shapeDimension.setHeight(cellDimensions[HEIGHT]);
        shapeDimension.setWidth(cellDimensions[WIDTH]);
        PositionProtos.Position.Builder position = PositionProtos.Position.newBuilder();
        position.setLeft(left);
        position.setTop(top);
        transform.setPos(position);
        transform.setDim(shapeDimension);

        PropertiesProtos.Properties.Builder propertiesBuilder = PropertiesProtos.Properties.newBuilder();
        propertiesBuilder.setGeom(geometry);
        propertiesBuilder.setTransform(transform);

        if (cell.hasProps())
            setTableCellProps(cell.getProps(), propertiesBuilder);

        // buildPartial skips protobuf's required-field check for the properties message.
        shapeBuilder.setProps(propertiesBuilder.buildPartial());
        return shapeBuilder.build();
    }

    private int getColumnSpan(int i, int j) {
        TableProtos.Table table = graphicFrame.getObj().getTable();
        TableProtos.Table.TableRow.TableCell tableCell = table.getRow(i).getCell(j);
        // A missing col message or span counts as a span of 1, so plain cells need no span fields.
        return tableCell.hasCol() && tableCell.getCol().hasSpan() ? tableCell.getCol().getSpan() : 1;
    }

    private int getRowSpan(int i, int j) {
        TableProtos.Table table = graphicFrame.getObj().getTable();
        TableProtos.Table.TableRow.TableCell tableCell = table.getRow(i).getCell(j);
        // Rows use the same default of 1; renderTableCell and calculateMaxRowHeight treat anything
        // above 1 as spanning.
        return tableCell.hasRow() && tableCell.getRow().hasSpan() ? tableCell.getRow().getSpan() : 1;
    }

    private void setTableCellProps(TableProtos.Table.TableRow.TableCell.TableCellProperties tableCellProperties, PropertiesProtos.Properties.Builder propertiesBuilder) {
        if (tableCellProperties.hasStyle()) {
            setTableCellStyle(tableCellProperties.getStyle(), propertiesBuilder);
        }
        if (tableCellProperties.hasMargin()) {
            // Cell margin is not applied yet.
        }
        if (tableCellProperties.hasTextDir()) {
            // Text direction is not applied yet.
        }
        if (tableCellProperties.hasValign()) {
            // Vertical alignment is not applied yet.
        }
    }

    private void setTableCellStyle(TableCellStyleProtos.TableCellStyle tableCellStyle, PropertiesProtos.Properties.Builder propertiesBuilder) {
        // An unset borders field reaches setCellBorder as the protobuf default instance, whose
        // has-checks are all false, which gives four invisible strokes.
        setCellBorder(tableCellStyle.getBorders(), propertiesBuilder);
        setCellFill(tableCellStyle.getFill(), propertiesBuilder);
    }

    /**
     * Builds one stroke per side, each starting with fill type NONE, so a side without a border
     * draws nothing. A present border contributes only its width and fill; its other stroke fields
     * are not copied.
     */
    private void setCellBorder(TableCellBordersProtos.TableCellBorders tableCellBorders, PropertiesProtos.Properties.Builder propertiesBuilder) {
        StrokeProtos.Stroke.Builder left = StrokeProtos.Stroke.newBuilder();
        left.getFillBuilder().setType(Fields.FillField.FillType.NONE);
        if (tableCellBorders.hasLeft()) {
            StrokeProtos.Stroke stroke = tableCellBorders.getLeft().getBorder();
            left.setWidth(stroke.getWidth());
            left.setFill(stroke.getFill());
        }

        StrokeProtos.Stroke.Builder right = StrokeProtos.Stroke.newBuilder();
        right.getFillBuilder().setType(Fields.FillField.FillType.NONE);
        if (tableCellBorders.hasRight()) {
            StrokeProtos.Stroke stroke = tableCellBorders.getRight().getBorder();
            right.setWidth(stroke.getWidth());
            right.setFill(stroke.getFill());
        }

        StrokeProtos.Stroke.Builder top = StrokeProtos.Stroke.newBuilder();
        top.getFillBuilder().setType(Fields.FillField.FillType.NONE);
        if (tableCellBorders.hasTop()) {
            StrokeProtos.Stroke stroke = tableCellBorders.getTop().getBorder();
            top.setWidth(stroke.getWidth());
            top.setFill(stroke.getFill());
        }

        StrokeProtos.Stroke.Builder bottom = StrokeProtos.Stroke.newBuilder();
        bottom.getFillBuilder().setType(Fields.FillField.FillType.NONE);
        if (tableCellBorders.hasBottom()) {
            StrokeProtos.Stroke stroke = tableCellBorders.getBottom().getBorder();
            bottom.setWidth(stroke.getWidth());
            bottom.setFill(stroke.getFill());
        }

        // addStrokes appends, so the list ends up left, top, right, bottom whatever the build
        // order. createShapeObject calls this once on each fresh builder, which gives exactly four
        // strokes.
        propertiesBuilder.addStrokes(left);
        propertiesBuilder.addStrokes(top);
        propertiesBuilder.addStrokes(right);
        propertiesBuilder.addStrokes(bottom);
    }

    private void setCellFill(FillProtos.Fill tableCellFill, PropertiesProtos.Properties.Builder propertiesBuilder) {
        // A non-null fill replaces any fill already set on the properties builder.
        if (tableCellFill != null) {
            propertiesBuilder.setFill(tableCellFill);
        } else {
            FillProtos.Fill.Builder fill = FillProtos.Fill.newBuilder();
            SolidFillProtos.SolidFill.Builder solidFill = SolidFillProtos.SolidFill.newBuilder();
            Random rand = new Random();
            ColorProtos.Color.Builder color = ColorProtos.Color.newBuilder();
            color.setType(ColorProtos.Color.ColorReference.CUSTOM);
            color.addRgb(rand.nextInt(25));
            color.addRgb(rand.nextInt(225));
            color.addRgb(rand.nextInt(27));
            solidFill.setColor(color);
            fill.setSolid(solidFill);
            fill.setType(Fields.FillField.FillType.SOLID);
            propertiesBuilder.setFill(fill.build());
        }
    }

    /**
     * Lays out each table cell using the computed row heights
     * and grows the table height if needed.
     */
    void renderCell() {
        TableProtos.Table table = graphicFrame.getObj().getTable();
        int rowCount = table.getRowCount();
        int colCount = table.getGrid().getColCount();
        int tableHeight = 0;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {
                ShapeView shapeView = findViewWithTag(table.getRow(i).getCell(j).getId());
                // renderTableCell also hides covered cells. A covered cell whose own spans are 1
                // hides nothing and never becomes visible again here, so it stays hidden whichever
                // of the two is processed first.
                renderTableCell(shapeView, i, j);
                tableHeight += maxRowHeight[i];
            }
        }

        // Changes this view's own layout params in place without calling setLayoutParams;
        // updateTableHeight, which renderTable calls next, sets the height again from the row sum
        // times scale.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = lp.height > tableHeight ? lp.height : tableHeight;
    }

    /**
     * Rewrites one cell's shape with the measured layout. Top is the sum of the measured heights
     * of the rows above, left keeps the model value from createShapeObject, and width is the model
     * width of the spanned columns. Height is the measured row height, or for a row span the
     * larger of the spanned rows' sum and the view's layout height. A span of 2 over rows of 30
     * and 40 with a view height of 60 becomes 70. The cell is then redrawn and the cells it covers
     * are hidden.
     */
    void renderTableCell(ShapeView shapeView, int i, int j) {
        int rowSpan = getRowSpan(i, j);
        int colSpan = getColumnSpan(i, j);
        int cellDimensions[] = calculateCellDimensions(i, j, rowSpan, colSpan);

        ShapeProtos.Shape.Builder shapeBuilder = shapeView.getShape().toBuilder();
        PropertiesProtos.Properties.Builder propertiesBuilder = shapeBuilder.getPropsBuilder();
        TransformProtos.Transform.Builder transformBuilder = propertiesBuilder.getTransformBuilder();
        PositionProtos.Position.Builder positionBuilder = transformBuilder.getPosBuilder();
        int cellTop = 0;
        for (int k = 0; k < i; k++) {
            cellTop += maxRowHeight[k];
        }
        positionBuilder.setTop(cellTop);
        DimensionProtos.Dimension.Builder dimensionBuilder = transformBuilder.getDimBuilder();
        if (rowSpan > 1) {
            int maxHeight = 0;
            // A span reaching past the last row would index past the end of maxRowHeight, so spans
            // must fit within the table.
            for (int x = i; x < i + rowSpan; ++x) {
                maxHeight += maxRowHeight[x];
            }
            // The view height still holds the model span height set in renderText, so a spanned
            // cell never shrinks below it.
            maxHeight = shapeView.getLayoutParams().height > maxHeight ? shapeView.getLayoutParams().height : maxHeight;
            dimensionBuilder.setHeight(maxHeight);
        } else {
            dimensionBuilder.setHeight(maxRowHeight[i]);
        }
        dimensionBuilder.setWidth(cellDimensions[WIDTH]);
        transformBuilder.setDim(dimensionBuilder);
        propertiesBuilder.setTransform(transformBuilder);
        shapeBuilder.setProps(propertiesBuilder);
        shapeView.setShape(shapeBuilder.build());
        shapeView.renderShape();
        handleCellVisibility(i, j, colSpan, rowSpan);
    }

    /**
     * Hides cells that are merged into another cell.
     *
     * @param rowIndex    Row index of the cell.
     * @param columnIndex Column index of the cell.
     * @param colSpan     Column span of the cell.
     * @param rowSpan     Row span of the cell.
     */
    private void handleCellVisibility(int rowIndex, int columnIndex, int colSpan, int rowSpan) {
        // Hides the rowSpan - 1 cells below in the same column and the colSpan - 1 cells to the
        // right in the same row. INVISIBLE keeps their layout slots, so child indexes and
        // positions stay the same. Nothing here makes a cell visible again; a full renderTable
        // creates new views instead.
        TableProtos.Table table = graphicFrame.getObj().getTable();
        for (int k = rowIndex + 1; k < rowIndex + rowSpan; k++) {
            ShapeView cell = findViewWithTag(table.getRow(k).getCell(columnIndex).getId());
            cell.setVisibility(INVISIBLE);
        }
        for (int k = columnIndex + 1; k < columnIndex + colSpan; k++) {
            ShapeView cell = findViewWithTag(table.getRow(rowIndex).getCell(k).getId());
            cell.setVisibility(INVISIBLE);
        }
    }

    /**
     * Calculates the width and height of a cell based on its row and column spans.
     *
     * @param i       Row index of the cell.
     * @param j       Column index of the cell.
     * @param rowSpan Row span of the cell.
     * @param colSpan Column span of the cell.
     * @return Array containing the width and height of the cell.
     */
    private int[] calculateCellDimensions(int i, int j, int rowSpan, int colSpan) {
        // Each addition is truncated to int, so fractions can be lost at every step: column widths
        // 100.6 and 50.7 give (int) 100.6 = 100, then (int) 150.7 = 150. Heights come from the
        // model rows, not the measured ones.
        TableProtos.Table table = graphicFrame.getObj().getTable();
        int cellDimensions[] = new int[2];
        int cellWidth = 0;
        // The spanned columns and rows must exist in the grid and the row list, or the protobuf
        // getters throw.
        for (int col = j; col < j + colSpan; col++) {
            cellWidth = (int) (cellWidth + table.getGrid().getCol(col).getWidth());
        }

        int cellHeight = 0;
        for (int row = i; row < i + rowSpan; row++) {
            cellHeight = (int) (cellHeight + table.getRow(row).getHeight());
        }

        cellDimensions[WIDTH] = cellWidth;
        cellDimensions[HEIGHT] = cellHeight;
        return cellDimensions;
    }

    /**
     * Gets the left position of a cell based on its column index.
     *
     * @param j Column index of the cell.
     * @return Left position of the cell.
     */
    float getCellLeft(int j) {
        TableProtos.Table table = graphicFrame.getObj().getTable();
        // Sums the unrounded widths of all columns before j, so column 0 starts at 0 and, with
        // widths 100 and 50, column 2 starts at 150.
        float cellLeft = 0;
        for (int k = 0; k < j; k++) {
            cellLeft += table.getGrid().getCol(k).getWidth();
        }
        return cellLeft;
    }

    /**
     * Gets the top position of a cell based on its row index.
     *
     * @param i Row index of the cell.
     * @return Top position of the cell.
     */
    float getCellTop(int i) {
        TableProtos.Table table = graphicFrame.getObj().getTable();
        // Uses model row heights; renderTableCell later replaces this top with a sum of measured
        // heights, which differs once text grows a row.
        float cellTop = 0;
        for (int k = 0; k < i; k++) {
            cellTop += table.getRow(k).getHeight();
        }
        return cellTop;
    }

    /**
     * Rebuilds from whatever graphicFrame currently holds, so calling setGraphicFrame and then
     * this shows the new model.
     */
    @Override
    public void reRender() {
        renderTable();
    }

    /**
     * The position, size and rotation getters report unscaled model values, not the measured table
     * height.
     */
    @Override
    public float getShapeLeft() {
        return graphicFrame.getProps().getTransform().getPos().getLeft();
    }

    @Override
    public float getShapeTop() {
        return graphicFrame.getProps().getTransform().getPos().getTop();
    }

    @Override
    public float getShapeWidth() {
        return graphicFrame.getProps().getTransform().getDim().getWidth();
    }

    @Override
    public float getShapeHeight() {
        return graphicFrame.getProps().getTransform().getDim().getHeight();
    }

    @Override
    public float getShapeRotation() {
        return graphicFrame.getProps().getTransform().getRotate();
    }

    /**
     * True only when locks are present, noAspectChange is set, and it is true.
     */
    @Override
    public boolean isAspectRatioMaintained() {
        return graphicFrame.getNvOProps().getNvODProps().hasLocks() && graphicFrame.getNvOProps().getNvODProps().getLocks().hasNoAspectChange() && graphicFrame.getNvOProps().getNvODProps().getLocks().getNoAspectChange();
    }

    @Override
    public String getShapeId() {
        return graphicFrame.getNvOProps().getNvDProps().getId();
    }

    @Override
    public Boolean getFlipH() {
        return graphicFrame.getProps().getTransform().getFliph();
    }

    @Override
    public Boolean getFlipV() {
        return graphicFrame.getProps().getTransform().getFlipv();
    }

    /**
     * Every point counts as on the table, and the table is never reported as locked.
     */
    @Override
    public Boolean isTouchOnShapePath(float x, float y) {
        return true;
    }

    @Override
    public boolean isShapeLocked() {
        return false;
    }

    /**
     * Moving the table through this call changes neither the view nor its model.
     */
    @Override
    public void updatePosition(float left, float top) {

    }

    /**
     * Stores the listener and passes this view, as the listener, to requestTextFocus on every
     * ShapeView child, which can include the background.
     */
    public void makeEditable(EditTextActionListener editTextActionListener) {
        this.editTextActionListener = editTextActionListener;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ShapeView)
                ((ShapeView) view).requestTextFocus(this);
        }
    }

    @Override
    public void removeFocus() {

    }

    /**
     * Re-measures the edited cell's row before forwarding, and returns null whatever the stored
     * listener returns. makeEditable must have run first, or the forward fails on a null listener.
     */
    @Override
    public CharSequence filter(ShapeView shapeView, FilterData data) {
        adjustHeights(shapeView);
        editTextActionListener.filter(shapeView, data);
        return null;
    }

    /**
     * Maps the edited view back to its row from its child index, skipping the background at index
     * 0: with 3 columns, child 5 is row (5 - 1) / 3 = 1. The row's new height is the tallest text
     * container among its cells, without the model-height floor that calculateMaxRowHeight
     * applies, so a row can shrink here. Only a changed height re-lays out that row and the rows
     * below it.
     */
    void adjustHeights(ShapeView shapeView) {
        TableProtos.Table table = graphicFrame.getObj().getTable();
        int rowCount = table.getRowCount();
        int colCount = table.getGrid().getColCount();
        int index = indexOfChild(shapeView);
        int row = (index - 1) / colCount;
        int col = (index - 1) % colCount;
        // The edited cell's text container is updated first, so its new height counts toward the
        // row maximum.
        shapeView.getTextContainer().updateHeight();
        int maxHeight = 0;
        for (int colIndex = 0; colIndex < colCount; ++colIndex) {
            // Casts every cell child to ShapeView; the index arithmetic assumes the child order
            // from renderTable is intact.
            ShapeView view = (ShapeView) getChildAt((row * colCount) + colIndex + 1);
            maxHeight = Math.max(maxHeight, view.getTextContainer().getLayoutParams().height);
        }

        if (maxRowHeight[row] != maxHeight) {
            // The stored height is updated before both calls because renderRow and
            // updateRowPositions read it from maxRowHeight.
            maxRowHeight[row] = maxHeight;
            renderRow(row);
            updateRowPositions(row);
        }

    }

    /**
     * Re-applies the measured layout to each cell of one row by child index, which also re-runs
     * the hiding of the cells that row's spans cover.
     */
    void renderRow(int row) {
        TableProtos.Table table = graphicFrame.getObj().getTable();
        int rowCount = table.getRowCount();
        int colCount = table.getGrid().getColCount();
        for (int j = 0; j < colCount; j++) {
            ShapeView shapeView = (ShapeView) getChildAt((row * colCount) + j + 1);
            renderTableCell(shapeView, row, j);
        }
    }

    /**
     * Moves every cell below the changed row to a top equal to the sum of the measured heights
     * above it. With heights 20, 35 and 30 and row 0 changed, row 1 moves to 20 and row 2 to 55.
     * Each cell keeps the left position from its own shape.
     */
    void updateRowPositions(int row) {
        TableProtos.Table table = graphicFrame.getObj().getTable();
        int rowCount = table.getRowCount();
        int colCount = table.getGrid().getColCount();
        // The pre-increment starts at the row after the changed one, since the changed row's own
        // top does not move.
        for (int i = ++row; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {
                int top = 0;
                for (int k = 0; k < i; k++) {
                    top += maxRowHeight[k];
                }

                ShapeView shapeView = (ShapeView) getChildAt((i * colCount) + j + 1);
                shapeView.updatePosition(shapeView.getShapeLeft(), top);
            }
        }
    }

    /**
     * Only swaps the model; nothing is redrawn until reRender or renderTable runs, and
     * maxRowHeight keeps the old row count until then.
     */
    public void setGraphicFrame(GraphicFrameProtos.GraphicFrame graphicFrame) {
        this.graphicFrame = graphicFrame;
    }


    /**
     * Reports rotation 0 here even though getShapeRotation returns the model rotation, and
     * supplies no bounding-box view.
     */
    @Override
    public int getRotationValue() {
        return 0;
    }

    @Override
    public BBoxView getBBoxView() {
        return null;
    }

    /**
     * The remaining text callbacks are accepted and do nothing at the table level.
     */
    @Override
    public void onTextTouch() {
    }

    @Override
    public void onTextCut(TextAction textAction) {
    }

    @Override
    public void onTextCopy(int length, int start) {
    }

    @Override
    public void onTextPaste(int length, int start) {
    }

    @Override
    public void onSelectionChanged(int start, int end) {
    }

    /**
     * Every fakeUpdate override from here on is empty, so none of these text, stroke, fill,
     * shadow, reflection or geometry values change anything on a table through this view.
     */
    @Override
    public void fakeUpdateTextParaSpaceBefore(int spaceBefore, int tag, int id) {
    }

    @Override
    public void fakeUpdateTextParaSpaceAfter(int spaceBefore, int tag, int id) {
    }

    @Override
    public void fakeUpdateTextFontSize(int fontSize, int tag, int id) {
    }

    @Override
    public void fakeUpdateTextFontColor(int color, int tag, int id) {
    }

    @Override
    public void fakeUpdateTextIndentBefore(int spaceBefore, int tag, int id) {
    }

    @Override
    public void fakeUpdateTextIndentSpecial(int spaceBefore, int tag, int id) {
    }

    @Override
    public void fakeUpdateTextLineSpace(int spaceBefore, int tag, int id) {
    }

    @Override
    public void fakeUpdateTextBoxLeft(int textBoxLeft, int tag, int id) {
    }

    @Override
    public void fakeUpdateTextBoxTop(int textBoxTop, int tag, int id) {
    }

    @Override
    public void fakeUpdateTextBoxRight(int textBoxRight, int tag, int id) {
    }

    @Override
    public void fakeUpdateTextBoxBottom(int textBoxBottom, int tag, int id) {
    }

    @Override
    public void fakeUpdateStrokeWidth(float strokeWidth) {
    }

    @Override
    public void fakeUpdateStrokeColor(int strokeColor) {
    }

    @Override
    public void fakeUpdateStrokeTransparency(float strokeTransparency) {
    }

    @Override
    public void fakeUpdateFillColor(int fillColor) {
    }

    @Override
    public void fakeUpdateFillTransparency(float fillTransparency) {
    }

    @Override
    public void fakeUpdateFillGradientColor(int gradientColor, int index) {
    }

    @Override
    public void fakeUpdateFillGradientTransparency(float gradientTransparency, int index) {
    }

    @Override
    public void fakeUpdateFillGradientAngle(int fillGradientAngle) {
    }

    @Override
    public void fakeUpdateFillGradientStopPosition(float fillGradientStopPosition, int index) {
    }

    @Override
    public void fakeUpdateFillPatternForegroundColor(int patternForegroundColor) {
    }

    @Override
    public void fakeUpdateFillPatternBackgroundColor(int patternBackgroundColor) {
    }

    @Override
    public void fakeUpdateFillPatterScale(float fillPatternScale) {
    }

    @Override
    public void fakeUpdateFillPatternRotation(float fillPatternRotation) {
    }

    @Override
    public void fakeUpdateShadowDistance(float shadowDistance) {
    }

    @Override
    public void fakeUpdateShadowAngle(float shadowAngle) {
    }

    @Override
    public void fakeUpdateShadowTransparency(float shadowTransparency) {
    }

    @Override
    public void fakeUpdateShadowBlur(float shadowBlur) {
    }

    @Override
    public void fakeUpdateReflectionSize(float reflectionSize) {
    }

    @Override
    public void fakeUpdateReflectionDistance(float reflectionDistance) {
    }

    @Override
    public void fakeUpdateReflectionTransparency(float reflectionTransparency) {
    }

    @Override
    public void fakeUpdateWidth(float shapeWidth) {
    }

    @Override
    public void fakeUpdateHeight(float shapeHeight) {
    }

    @Override
    public void fakeUpdateTop(int shapeTop) {
    }

    @Override
    public void fakeUpdateLeft(int shapeLeft) {
    }

    @Override
    public void fakeUpdateRotation(float shapeRotation) {
    }

}
