/*
 * Places a shape that sits inside an outer transform (the Properties passed as chProperties) into
 * that outer space, and resolves a member fill that is marked as inherited from the group.
 * updateGroupTransform is the entry point. On the member's Properties builder it scales the
 * dimensions, maps the position out of the outer chPos/chDim space, mirrors for outer flips and
 * adds the outer rotation, then calls updateGroupFill. When the member's fill is GRP-typed with
 * grp set, the outer fill is copied in, and its geometry (picture frame or tile offset, linear,
 * angular or radial gradient points) is re-expressed relative to the member's own box. Every
 * method is static and changes the builders passed in, and the step order in updateGroupTransform
 * matters because later steps read values that earlier ones wrote.
 */
package com.zoho.shapes.util;

import Show.Fields.FillField;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Pair;

import com.zoho.shapes.DimensionProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GradientFillProtos;
import com.zoho.shapes.OffsetProtos;
import com.zoho.shapes.PictureFillProtos.PictureFill.PictureFillType.FillPictureAs;
import com.zoho.shapes.PictureFillProtos.PictureFill.PictureFillType.Tile;
import com.zoho.shapes.PositionProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.TransformProtos;

/**
 * Stateless holder: it has no fields, and each method works only on its arguments.
 */
public class GroupShapeUtil {
    
    
    // Helper function to manage groups object rotation
    public static void updateGroupTransform(PropertiesProtos.Properties chProperties,
                                            ShapeObjectProtos.ShapeObject.Builder shapeObject) {
        // Uses the member's own Properties builder so the edits below land on shapeObject; if
        // getShapeProps returns null, a builder copied from chProperties stands in.
        PropertiesProtos.Properties.Builder toProperties = ShapeObjectUtil.getShapeProps(shapeObject);
        if (toProperties == null) {
            toProperties = chProperties.toBuilder();
        }
        // Scaling runs first and reads the member's own rotation before updateRotate adds the
        // outer one, so its axis swap depends only on the member's angle.
        updateDimension(toProperties, chProperties);
        // Position mapping reads the member's left/top as stored, which updateDimension does not
        // touch.
        updatePosition(toProperties, chProperties);
        // Flips are applied before rotation, so the 360 - r reflection inside updateFlip acts on
        // the member's own angle and not on the summed angle.
        updateFlip(toProperties, chProperties, shapeObject.getType());

        // The outer rotation is folded in for a picture fill only when the picture props carry
        // rotate, for a gradient only when its linear start is set, and always for every other
        // fill type.
        if (chProperties.getFill().getType() == FillField.FillType.PICT && chProperties.getFill().getPict().getProps().hasRotate()) {
            updateRotate(toProperties, chProperties);
        } else if (chProperties.getFill().getType() == FillField.FillType.GRADIENT && chProperties.getFill().getGradient().getLinear().hasStart()) {
            updateRotate(toProperties, chProperties);
        } else if (chProperties.getFill().getType() != FillField.FillType.PICT && chProperties.getFill().getType() != FillField.FillType.GRADIENT) {
            updateRotate(toProperties, chProperties);
        }
        // The outer box at the origin: an outer dim of 400x300 gives (0, 0, 400, 300).
        // updateLinear and updateAngular may overwrite its edges.
        RectF frame = new RectF(0,0,chProperties.getTransform().getDim().getWidth(), chProperties.getTransform().getDim().getHeight());
        updateGroupFill(shapeObject, frame, chProperties, shapeObject.getType());
    }

    /**
     * XORs the outer flip flags into the member's flags. For each outer flip that is set, it
     * mirrors the member's position across the outer box and reflects the member's rotation.
     */
    private static void updateFlip(PropertiesProtos.Properties.Builder toProperties, PropertiesProtos.Properties chProperties, ShapeNodeTypeProtos.ShapeNodeType shapeNodeType) {

        TransformProtos.Transform chtransform = chProperties.getTransform();
        // toTransform is an immutable snapshot taken before any flag is set, so the XOR and the
        // mirroring below read the member's pre-flip values.
        TransformProtos.Transform toTransform = toProperties.getTransform();

        float chDimWidth = chtransform.getDim().getWidth();
        float chDimHeight = chtransform.getDim().getHeight();

        if (shapeNodeType == ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE) {
            toProperties.getTransformBuilder().setFliph(toProperties.getTransform().getFliph() ^ chtransform.getFliph());
            toProperties.getTransformBuilder().setFlipv(toProperties.getTransform().getFlipv() ^ chtransform.getFlipv());
        }

        toProperties.getTransformBuilder().setFliph(toTransform.getFliph() ^ chtransform.getFliph());
        toProperties.getTransformBuilder().setFlipv(toTransform.getFlipv() ^ chtransform.getFlipv());

        if (chtransform.hasFliph() && chtransform.getFliph()) {
            // The gap on the right becomes the gap on the left: with outer width 300 and member
            // left 50, width 100, the new left is 300 - 150 = 150.
            toProperties.getTransformBuilder().getPosBuilder().setLeft(chDimWidth - (toTransform.getPos().getLeft() + toTransform.getDim().getWidth()));
            // Reflects the angle only if one is present, e.g. 30 becomes 330; when both outer
            // flips are set it runs twice and 30 comes back to 30.
            if (toProperties.getTransform().hasRotate())
                toProperties.getTransformBuilder().setRotate(360 - toProperties.getTransform().getRotate());
        }

        if (chtransform.hasFlipv() && chtransform.getFlipv()) {
            // Same mirroring vertically: outer height 300 and member top 20, height 80 give 300 -
            // 100 = 200.
            toProperties.getTransformBuilder().getPosBuilder().setTop(chDimHeight - (toTransform.getPos().getTop() + toTransform.getDim().getHeight()));
            if (toProperties.getTransform().hasRotate())
                toProperties.getTransformBuilder().setRotate(360 - toProperties.getTransform().getRotate());
        }
    }

    // update position
    public static void updatePosition(PropertiesProtos.Properties.Builder toProperties, PropertiesProtos.Properties chilProperties) {
        // Moves the member from the outer child coordinate space into the outer box's local space:
        // subtract the child-space origin, then scale by dim / chDim. Without chPos or chDim the
        // plain pos/dim stand in, giving scale 1 and an offset by the outer pos.
        TransformProtos.Transform chilTransform = chilProperties.getTransform();
        PositionProtos.Position chilTransformPos = chilTransform.getPos();
        if (chilTransform.hasChPos()) {
            chilTransformPos = chilTransform.getChPos();
        }

        PositionProtos.Position.Builder toPosBuilder = toProperties.getTransformBuilder().getPosBuilder();

        // Reads the member's current left/top from the builder; the result replaces them in place.
        float left = toPosBuilder.getLeft();
        float top = toPosBuilder.getTop();

        DimensionProtos.Dimension toDim = chilTransform.getDim();

        DimensionProtos.Dimension chilDim = toDim;
        if (chilTransform.hasChDim()) {
            chilDim = chilTransform.getChDim();
        }

        float toDimWidth = toDim.getWidth();
        float toDimHeight = toDim.getHeight();

        float chilDimWidth = chilDim.getWidth();
        float chilDimHeight = chilDim.getHeight();

        // The child-space dimensions must be non-zero, because float division by zero yields
        // infinity or NaN instead of throwing.
        float scaleX = toDimWidth / chilDimWidth;
        float scaleY = toDimHeight / chilDimHeight;

        // Example: member left 150, chPos left 100, dim width 200, chDim width 400 give scale 0.5
        // and a new left of (150 - 100) * 0.5 = 25.
        left = (left - chilTransformPos.getLeft()) * scaleX;
        top = (top - chilTransformPos.getTop()) * scaleY;

        toPosBuilder.setLeft(left);
        toPosBuilder.setTop(top);
    }

    // update rotation
    public static void updateRotate(PropertiesProtos.Properties.Builder toProperties, PropertiesProtos.Properties chilProperties) {
        // Adds the outer rotation to the member's rotation, then adjusts the member's unrotated
        // top-left so that its box turned about its own center ends where the outer rotation
        // carries it.
        TransformProtos.Transform chilTransform = chilProperties.getTransform();
        TransformProtos.Transform.Builder toTransform = toProperties.getTransformBuilder();

        int rotation = 0;

        if (chilTransform.hasRotate())
            rotation = chilTransform.getRotate();

        int initalRotation = 0;

        if (toTransform.hasRotate())
            initalRotation = toTransform.getRotate();

        // The sum is not wrapped: 300 + 90 stores 390.
        toTransform.setRotate(initalRotation + rotation);

        DimensionProtos.Dimension chilDim = chilTransform.getDim();
        DimensionProtos.Dimension toDim = toTransform.getDim();

        PositionProtos.Position.Builder toTransformPos = toTransform.getPosBuilder();

        // Both the member's top-left and its center are passed to getRotatedValue with the outer
        // angle and a pivot at half the outer dimensions. Since updatePosition made the position
        // local to the outer box, that pivot is the outer box's center.
        PointF pos = MathUtil.getRotatedValue(rotation, toTransformPos.getLeft(), toTransformPos.getTop(), (chilDim.getWidth() / 2), (chilDim.getHeight() / 2));
        PointF centerPos = MathUtil.getRotatedValue(rotation, (toTransformPos.getLeft() + (toDim.getWidth() / 2)), (toTransformPos.getTop() + toDim.getHeight() / 2), (chilDim.getWidth() / 2), (chilDim.getHeight() / 2));

        // Turning the rotated top-left back by -rotation about the rotated center recovers an
        // unrotated top-left for a box whose center is the rotated center.
        PointF rotatedPos = MathUtil.getRotatedValue(-rotation, pos.x, pos.y, centerPos.x, centerPos.y);
        toTransformPos.setLeft(rotatedPos.x);
        toTransformPos.setTop(rotatedPos.y);
    }

    // update scaling
    public static void updateDimension(PropertiesProtos.Properties.Builder toProperties, PropertiesProtos.Properties chilProperties) {
        // Multiplies the member's width and height by the outer dim / chDim ratio. Example: dim
        // width 200 and chDim width 400 give 0.5, so a member width of 120 becomes 60.
        TransformProtos.Transform.Builder toTransform = toProperties.getTransformBuilder();

        TransformProtos.Transform chilTransform = chilProperties.getTransform();
        DimensionProtos.Dimension dim = chilTransform.getDim();
        DimensionProtos.Dimension chilDim = dim;

        if (chilTransform.hasChDim()) {
            chilDim = chilTransform.getChDim();
        }

        float scaleX = dim.getWidth() / chilDim.getWidth();
        float scaleY = dim.getHeight() / chilDim.getHeight();

        int rotation = 0;

        if (toTransform.hasRotate())
            rotation = toTransform.getRotate();

        // for angle when Axis swapping is needed
        if ((rotation > 45 && rotation < 135) || (rotation > 225 && rotation < 315)) {
            float temp = scaleX;
            scaleX = scaleY;
            scaleY = temp;
        }

        // scale x
        DimensionProtos.Dimension.Builder toDim = toTransform.getDimBuilder();
        // Writes straight into the member's dimension builder, so the scaled size is what
        // updateFlip and updateRotate read later.
        toDim.setWidth(toDim.getWidth() * scaleX);

        // scale y
        toDim.setHeight(toDim.getHeight() * scaleY);
    }

     // update group fill
    public static void updateGroupFill(ShapeObjectProtos.ShapeObject.Builder shapeObject, RectF frame,
                                              PropertiesProtos.Properties chProperties, ShapeNodeTypeProtos.ShapeNodeType shapeNodeType) {

        // Re-reads the member's Properties from shapeObject rather than using a builder passed in.
        PropertiesProtos.Properties.Builder toProperties = ShapeObjectUtil.getShapeProps(shapeObject);

        // A member with no props or no fill is left alone.
        if (toProperties == null || !toProperties.hasFill()) {
            return;
        }

        FillProtos.Fill.Builder toFillBuilder = toProperties.getFillBuilder();
        // Only a GRP-typed fill whose grp flag is set inherits, and only when the outer properties
        // actually carry a fill.
        if (toFillBuilder.getType().equals(FillField.FillType.GRP) && toFillBuilder.hasGrp() && toFillBuilder.getGrp()) {
            if (chProperties.hasFill()) {
                updateGroupToShapeObject(toProperties, chProperties, frame, shapeNodeType);
            }
        }
    }

    private static void updateGroupToShapeObject(PropertiesProtos.Properties.Builder toProperties,
                                                 PropertiesProtos.Properties chProperties, RectF frame, ShapeNodeTypeProtos.ShapeNodeType shapeNodeType) {

        // The guard repeats the caller's check, so the method is also safe to reach directly.
        if (chProperties.hasFill()) {
            FillProtos.Fill chFill = chProperties.getFill();

            // Any other outer fill type leaves the member's fill untouched, still GRP.
            switch (chFill.getType()) {
                case SOLID:
                    updateSolidFill(toProperties, chProperties);
                    break;
                case GRADIENT:
                    updateGradientFill(toProperties, chProperties, frame, shapeNodeType);
                    break;
                case PICT:
                    updatePictFill(toProperties, chProperties, frame, shapeNodeType);
                    break;
                case PATTERN:
                    updatePatternFill(toProperties, chProperties);
                    break;
            }
        }
    }

    private static void updatePictFill(PropertiesProtos.Properties.Builder toProperties, PropertiesProtos.Properties chProperties, RectF frame, ShapeNodeTypeProtos.ShapeNodeType shapeNodeType) {
        // Acts only when the outer fill holds a picture message; otherwise the member stays GRP.
        if (chProperties.getFill().hasPict()) {
            toProperties.getFillBuilder().setType(FillField.FillType.PICT);
            // Copies the whole picture, including its type, stretch frame and tile, then
            // updatePictFrame rewrites the frame or tile offsets for the member's position.
            toProperties.getFillBuilder().setPict(chProperties.getFill().getPict());
            // Guarantees hasRotate is true afterwards, defaulting the angle to 0.
            if (!toProperties.getFillBuilder().getPictBuilder().getPropsBuilder().hasRotate())
                toProperties.getFillBuilder().getPictBuilder().getPropsBuilder().setRotate(0);

            updatePictFrame(toProperties, chProperties, frame, shapeNodeType);
        }
    }

    /**
     * Re-expresses the outer picture's placement relative to the member's box. Stretch modes get
     * new frame offsets as fractions of the member's size, and TILE mode gets its offsets shifted
     * by the member's position.
     */
    private static void updatePictFrame(PropertiesProtos.Properties.Builder toProperties, PropertiesProtos.Properties chProperties, RectF frame, ShapeNodeTypeProtos.ShapeNodeType shapeNodeType) {

        TransformProtos.Transform transformProperties = toProperties.getTransform();

        Tile.Builder toTile = toProperties.getFillBuilder().getPictBuilder().getTypeBuilder().getTileBuilder();

        PositionProtos.Position toPos = transformProperties.getPos();
        DimensionProtos.Dimension toDim = transformProperties.getDim();

        // Reads the mode from the copy just made, so it matches the outer picture's mode.
        boolean isTileMode = toProperties.getFillBuilder().getPictBuilder().getTypeBuilder().getType().equals(FillPictureAs.TILE);
        if (!isTileMode) {
            OffsetProtos.Offset fromFrame = chProperties.getFill().getPict().getType().getFrame();

            OffsetProtos.Offset.Builder toFrame = toProperties.getFillBuilder().getPictBuilder().getTypeBuilder().getFrameBuilder();

            // Skipped when the member's left matches the outer left and the source frame's left is
            // 0, so the copied value stays. Example: outer width 400, member left 100, width 200
            // and frame left 0 give (100 + 0) / -200 = -0.5, so the picture starts half a member
            // width beyond the member's left edge.
            if ((toPos.getLeft() - chProperties.getTransform().getPos().getLeft() != 0) || fromFrame.getLeft() != 0) {
                float newLeft = toPos.getLeft();
                float shiftInFill = -fromFrame.getLeft() * chProperties.getTransform().getDim().getWidth();
                float fillLeft = (newLeft + shiftInFill) / -toDim.getWidth();
                toFrame.setLeft(fillLeft);
            }

            //top starts
            if (((toPos.getTop() - chProperties.getTransform().getPos().getTop() != 0) || fromFrame.getTop() != 0)) {
                float newTop = toPos.getTop();
                float shift = -fromFrame.getTop() * chProperties.getTransform().getDim().getHeight();
                float fillTop = (newTop + shift) / -toDim.getHeight();
                toFrame.setTop(fillTop);
            }

            // The member's right edge in outer coordinates.
            float newRight = toPos.getLeft() + toDim.getWidth(); //temp value just local variable
            //right starts
            if ((newRight != chProperties.getTransform().getDim().getWidth()) || fromFrame.getRight() != 0) {
                float shift = -fromFrame.getRight() * chProperties.getTransform().getDim().getWidth();
                // Example: outer width 400 and member right 300 with frame right 0 give -(400 -
                // 300 + 0) / 200 = -0.5. This is also skipped when the member reaches the outer
                // right edge and the frame's right is 0.
                float fillRight = -(chProperties.getTransform().getDim().getWidth() - newRight + shift) / toDim.getWidth();
                toFrame.setRight(fillRight);
            }

            float newBottom = toPos.getTop() + toDim.getHeight(); //temp value just local variable
            //bottom starts
            if ((newBottom != chProperties.getTransform().getDim().getHeight()) || (fromFrame.getBottom() != 0)) {
                float shift = -fromFrame.getBottom() * chProperties.getTransform().getDim().getHeight();
                float fillRight = -(chProperties.getTransform().getDim().getHeight() - (newBottom) + shift) / toDim.getHeight();
                toFrame.setBottom(fillRight);
            }
        } else {
            //Offset
            Tile fromFrame = chProperties.getFill().getPict().getType().getTile();
            // The tile's origin moves opposite to the member: offsetX 10 with member left 100
            // becomes -90.
            toTile.setOffsetX(fromFrame.getOffsetX() - toPos.getLeft());
            toTile.setOffsetY(fromFrame.getOffsetY() - toPos.getTop());
        }
    }

    private static void updateGradientFill(PropertiesProtos.Properties.Builder toProperties, PropertiesProtos.Properties chProperties, RectF frame, ShapeNodeTypeProtos.ShapeNodeType nodeType) {
        GradientFillProtos.GradientFill chGradientFill = chProperties.getFill().getGradient();
        FillField.GradientFillType type = chGradientFill.getType();
        // Only LINEAR, RADIAL and ANGULAR are handled; any other gradient type leaves the member's
        // fill as GRP. Linear and angular receive the outer rotation, while radial receives the
        // node type instead.
        switch (type) {
            case LINEAR: {
                updateLinear(toProperties, chProperties, frame, chProperties.getTransform().getRotate());
                break;
            }
            case RADIAL: {
                updateRadial(toProperties, chGradientFill, frame, nodeType);
                break;
            }
            case ANGULAR: {
                updateAngular(toProperties, chProperties, frame, chProperties.getTransform().getRotate());
                break;
            }

        }
    }

    /**
     * Turns the member's fill into an angular gradient with the outer stops, a rotation relative
     * to the member, and start/end offsets worked out like the picture stretch frame.
     */
    private static void updateAngular(PropertiesProtos.Properties.Builder toProperties, PropertiesProtos.Properties chProperties, RectF frame, int rotation) {

        GradientFillProtos.GradientFill chGradientFill = chProperties.getFill().getGradient();
        FillProtos.Fill.Builder toFill = toProperties.getFillBuilder();
        // Setting the type first means the fill is no longer GRP even if nothing else below
        // changes.
        toFill.setType(FillField.FillType.GRADIENT);
        GradientFillProtos.GradientFill.Builder toGradient = toFill.getGradientBuilder();
        toGradient.setType(FillField.GradientFillType.ANGULAR);
        TransformProtos.Transform toTransform = toProperties.getTransform();

        getShapeFrame(toTransform);

        int chRotation = toTransform.hasRotate() ? toTransform.getRotate() : 0;
        int chGradientRotation = chGradientFill.hasRotate() ? chGradientFill.getRotate() : 0;

        // Wraps (gradient angle - member angle) into 0..359: 30 - 90 = -60, -60 % 360 = -60, +360
        // = 300, % 360 = 300. The second modulo brings a value such as 400 back to 40.
        chGradientRotation -= chRotation;
        chGradientRotation %= 360;
        chGradientRotation += 360;
        chGradientRotation %= 360;
        float chWidth = chProperties.getTransform().getDim().getWidth();
        float chHeight = chProperties.getTransform().getDim().getHeight();

        if (chGradientFill.getLinear().hasStart()) {
            OffsetProtos.Offset offset = chGradientFill.getLinear().getStart();
            float startX = offset.getLeft() * chWidth;
            float startY = offset.getTop() * chHeight;
            frame.left = startX;
            frame.top = startY;
        }

        if (chGradientFill.getLinear().hasEnd()) {
            OffsetProtos.Offset offset = chGradientFill.getLinear().getEnd();
            float endX = offset.getRight() * chWidth;
            float endY = offset.getBottom() * chHeight;
            frame.right = endX;
            frame.bottom = endY;
        }

        // update rotation
        toGradient.setRotate(chGradientRotation);

        // Fresh builders, so any edge whose condition below is false is stored as the protobuf
        // default 0.
        OffsetProtos.Offset.Builder toStart = OffsetProtos.Offset.newBuilder();
        OffsetProtos.Offset.Builder toEnd = OffsetProtos.Offset.newBuilder();

        // The outer stop list replaces the member's stops in the same order.
        toGradient.clearStops();
        toGradient.addAllStops(chGradientFill.getStopsList());

        PositionProtos.Position initalPosition = toProperties.getTransform().getPos();
        DimensionProtos.Dimension initialDimension = toProperties.getTransform().getDim();

        // start points
        // Updating Position

        //left starts
        if (((initalPosition.getLeft() - chProperties.getTransform().getPos().getLeft() != 0) || (chGradientFill.getLinear().getStart().getLeft() != 0))) {
            float newLeft = initalPosition.getLeft();
            float shiftInFill = -chGradientFill.getLinear().getStart().getLeft() * chProperties.getTransform().getDim().getWidth();
            float fillLeft = (newLeft + shiftInFill) / -initialDimension.getWidth();
            toStart.setLeft(fillLeft);
        }

        //top starts
        if (((initalPosition.getTop() - chProperties.getTransform().getPos().getTop() != 0) || (chGradientFill.getLinear().getStart().getTop() != 0))) {
            float newTop = initalPosition.getTop();
            float shift = -chGradientFill.getLinear().getStart().getTop() * chProperties.getTransform().getDim().getHeight();
            float fillTop = (newTop + shift) / -initialDimension.getHeight();
            toStart.setTop(fillTop);
        }

        // The member's right edge in outer coordinates.
        float newRight = initalPosition.getLeft() + initialDimension.getWidth(); //temp value just local variable
        //right starts
        if ((newRight != chProperties.getTransform().getDim().getWidth()) || (chGradientFill.getLinear().getEnd().getRight() != 0)) {
            float shift = -chGradientFill.getLinear().getEnd().getRight() * chProperties.getTransform().getDim().getWidth();
            float fillRight = -(chProperties.getTransform().getDim().getWidth() - newRight + shift) / initialDimension.getWidth();
            toEnd.setRight(fillRight);
         }


        float newBottom = initalPosition.getTop() + initialDimension.getHeight();
        //bottom starts
        if ((newBottom != chProperties.getTransform().getDim().getHeight()) || (chGradientFill.getLinear().getEnd().getBottom() != 0)) {
            float shift = -chGradientFill.getLinear().getEnd().getBottom() * chProperties.getTransform().getDim().getHeight();
            float fillRight = -(chProperties.getTransform().getDim().getHeight() - (newBottom) + shift) / initialDimension.getHeight();
            toEnd.setBottom(fillRight);
         }


        // updating fill
        toGradient.getLinearBuilder().setStart(toStart);
        toGradient.getLinearBuilder().setEnd(toEnd);
    }

    /**
     * Rebuilds the outer radial gradient for the member. Corner offsets are converted from
     * fractions of the outer frame into fractions of the member's size, the rotation is combined
     * with the member's, and for SHAPE nodes the flips are folded in by swapping opposite offsets.
     */
    private static void updateRadial(PropertiesProtos.Properties.Builder toProperties, GradientFillProtos.GradientFill chGradientFill,
                                     RectF frame, ShapeNodeTypeProtos.ShapeNodeType shapeNodeType) {

        // Starting from a copy of the outer gradient carries its stops and other fields over
        // unchanged.
        GradientFillProtos.GradientFill.Builder toGradient = chGradientFill.toBuilder();

        // Only a member whose fill is still GRP is converted.
        if (!toProperties.hasFill() || toProperties.getFill().getType() != FillField.FillType.GRP) {
            return;
        }

        float shapeWidth = frame.width();
        float shapeHeight = frame.height();

        float top = 0, bottom = 0, left = 0, right = 0;
        boolean inverseHorizontal = false,inverseVertical = false;
        int chGradRotate = 0;
        // Corner offsets become negated lengths in outer-frame units. The radial flips and rotate
        // are read only when a corner offset exists; otherwise they stay false and 0.
        if (chGradientFill.getRadial().hasCornerOffset()) {
            OffsetProtos.Offset chGradCornerOffset = chGradientFill.getRadial().getCornerOffset();
            left = -1 * chGradCornerOffset.getLeft() * shapeWidth;
            right = -1 * chGradCornerOffset.getRight() * shapeWidth;
            top = -1 * chGradCornerOffset.getTop() * shapeHeight;
            bottom = -1 * chGradCornerOffset.getBottom() * shapeHeight;
            inverseHorizontal = chGradientFill.getRadial().getFliph();
            inverseVertical = chGradientFill.getRadial().getFlipv();
            chGradRotate = chGradientFill.getRadial().getRotate();
        }

        TransformProtos.Transform toTransform =  toProperties.getTransform();
        int newRotate = toTransform.getRotate();
        // With a gradient-level rotate present, the member angle plus the radial angle is used,
        // e.g. 30 + 15 = 45; without one, the member angle is negated, so 30 gives -30.
        newRotate = chGradientFill.hasRotate() ? newRotate + chGradRotate : - newRotate;
        
        // Without a gradient-level rotate, the radial angle is not used as the pivot angle below.
        chGradRotate = (chGradientFill.hasRotate())? chGradRotate : 0;

        float halfWidth = 0.5f * shapeWidth;
        float halfHeight = 0.5f * shapeHeight;

        float newScaleWidth = toProperties.getTransform().getDim().getWidth();
        float newScaleHeight = toProperties.getTransform().getDim().getHeight();

        // dx/dy measure how far the member's origin sits from where a box of the member's size
        // would start, with both points passed to getRotatedValue using -chGradRotate.
        PointF initialOffset = MathUtil.getRotatedValue((-1 * chGradRotate), toTransform.getPos().getLeft(), toTransform.getPos().getTop(), halfWidth, halfHeight);
        PointF newOffset = MathUtil.getRotatedValue((-1 * chGradRotate), 0, 0, 0.5f * newScaleWidth, 0.5f * newScaleHeight);

        float dx = initialOffset.x - newOffset.x;
        float dy = initialOffset.y - newOffset.y;

        float initalWidth = frame.width();
        float initialHeight = frame.height();

        // Space left on the right and bottom: outer width 400, member width 200 and dx 100 give
        // 100.
        float modDeltaWidth = initalWidth - newScaleWidth - dx;
        float modDeltaHeight = initialHeight - newScaleHeight - dy;

        // The clamp affects only the divisions below; modDeltaWidth and modDeltaHeight were
        // already worked out from the unclamped size.
        if (newScaleWidth <= 0.005) newScaleWidth = 1;
        if (newScaleHeight <= 0.005) newScaleHeight = 1;

        // A flip set on the radial fill takes precedence; when it is absent, the member's
        // transform flip is used.
        if (!chGradientFill.getRadial().hasFliph()) {
            if (toTransform.hasFliph() && toTransform.getFliph()) {
                inverseHorizontal = true;
            } else {
                inverseHorizontal = false;
            }
        }

        if (!chGradientFill.getRadial().hasFlipv()) {
            if (toTransform.hasFlipv() && toTransform.getFlipv()) {
                inverseVertical = true;
            } else {
                inverseVertical = false;
            }
        }
        
        // Example: dx 100 with corner left 0 over width 200 gives -0.5, and modDeltaWidth 100
        // gives a right offset of -0.5 too.
        float fromCornerLeft = (((dx + left) * -1.0f)/newScaleWidth);
        float fromCornerTop = (((dy + top) * -1.0f)/newScaleHeight);
        float fromCornerRight = (((modDeltaWidth + right) * -1.0f)/newScaleWidth);
        float fromCornerBottom = (((modDeltaHeight + bottom) * -1.0f)/newScaleHeight);

        toGradient.getRadialBuilder().getCornerOffsetBuilder().setLeft(fromCornerLeft);
        toGradient.getRadialBuilder().getCornerOffsetBuilder().setTop(fromCornerTop);
        toGradient.getRadialBuilder().getCornerOffsetBuilder().setRight(fromCornerRight);
        toGradient.getRadialBuilder().getCornerOffsetBuilder().setBottom(fromCornerBottom);

        toGradient.getRadialBuilder().setRotate(newRotate);

        toGradient.getRadialBuilder().setFlipv(inverseVertical);
        toGradient.getRadialBuilder().setFliph(inverseHorizontal);
        
        boolean inverseHorizontalUpdated = toProperties.getTransform().getFliph();
        boolean inverseVerticalUpdated = toProperties.getTransform().getFlipv();

        // For SHAPE nodes the stored flips become the member flip XOR the inverse flag; other node
        // types keep the flags set just above.
        if(shapeNodeType == ShapeNodeTypeProtos.ShapeNodeType.SHAPE){
            if(inverseHorizontal){
                inverseHorizontalUpdated = !inverseHorizontalUpdated;
            }
            if(inverseVertical){
                inverseVerticalUpdated = !inverseVerticalUpdated;
            }
            toGradient.getRadialBuilder().setFliph(inverseHorizontalUpdated);
            toGradient.getRadialBuilder().setFlipv(inverseVerticalUpdated);
        }

        // Horizontal inversion swaps left and right offsets and negates the angle; when both
        // inversions apply, the angle is negated twice and ends as it started.
        if (shapeNodeType == ShapeNodeTypeProtos.ShapeNodeType.SHAPE && inverseHorizontal) {
            float left1 = toGradient.getRadial().getCornerOffset().getLeft();
            float right1 = toGradient.getRadial().getCornerOffset().getRight();
            int rotation = toGradient.getRadial().getRotate();
            toGradient.getRadialBuilder().getCornerOffsetBuilder().setLeft(right1);
            toGradient.getRadialBuilder().getCornerOffsetBuilder().setRight(left1);
            toGradient.getRadialBuilder().setRotate(-1 * rotation);
        }
        
        if (shapeNodeType == ShapeNodeTypeProtos.ShapeNodeType.SHAPE &&  inverseVertical) {
            float right2 = toGradient.getRadial().getCornerOffset().getTop();
            float left2 = toGradient.getRadial().getCornerOffset().getBottom();
            int rotation = toGradient.getRadial().getRotate();
            toGradient.getRadialBuilder().getCornerOffsetBuilder().setTop(left2);
            toGradient.getRadialBuilder().getCornerOffsetBuilder().setBottom(right2);
            toGradient.getRadialBuilder().setRotate(-1 * rotation);
        }

        // The whole rebuilt gradient replaces the member's, and setting the type ends the GRP
        // state.
        toProperties.getFillBuilder().setGradient(toGradient.build());
        toProperties.getFillBuilder().setType(FillField.FillType.GRADIENT);

    }

    /**
     * Computes a start/end pair inside frame for a linear gradient at angle. Points are placed on
     * a horizontal or vertical line, with a modifier that depends on the angle band and on whether
     * the frame is wider than tall. The pair is moved to frame's origin and then rotated twice
     * about frame's center.
     */
    private static Pair<PointF, PointF> getLinearGradientPoints(RectF frame, int angle, int rotationAngle) {

        float width = frame.width();
        float height = frame.height();

        float centerX = frame.left + 0.5f * width;
        float centerY = frame.top + 0.5f * height;

        float start_x = 0.0f, start_y = 0.0f;
        float end_x = 0.0f, end_y = 0.0f;

        float parentCenterX = centerX;
        float parentCenterY = centerY;

        float parentStartDirection = angle;

        // Example for a wide frame at angle 90: the direction becomes 0, the modifier is 0, and
        // the points run from (0, 0) to (0, height), a vertical line on the left edge. An angle
        // outside 0..360 matches no band and leaves both points at the origin.
        if (width > height) {
            if ((parentStartDirection >= 0.0 && parentStartDirection <= 45.0) || (parentStartDirection > 315.0 && parentStartDirection <= 360.0)) {
                // Modifier for end_point
                float modifier = Math.abs((parentStartDirection - 360.0f) * (parentCenterY / 45.0f));
                end_x = width;
                // Assign Calculated Values
                start_y = modifier;
                end_y = modifier;
            } else if (parentStartDirection > 45.0 && parentStartDirection <= 135.0) {
                parentStartDirection -= 90;
                // Modifier for end_point
                float modifier = Math.abs((parentCenterX - parentCenterY) / 45.0f * parentStartDirection);
                // Assign Calculated Values
                start_y = -modifier;
                end_y = height + modifier;
                end_x = 0.0f;
            } else if (parentStartDirection > 135.0 && parentStartDirection <= 225.0) {
                // Modifier for end_point
                float modifier = (float) Math.abs(((parentStartDirection - 180.0f) * (parentCenterX / 45.0)));
                end_x = width;
                // Assign Calculated Values
                start_y = modifier;
                end_y = modifier;
            } else if (parentStartDirection > 225.0 && parentStartDirection <= 315.0) {
                parentStartDirection -= 270;
                float modifier = (float) Math.abs((parentStartDirection * ((parentCenterX - parentCenterY) / 45.0)));
                // Assign Calculated Values
                start_y = height + modifier;
                end_y = -modifier;
                end_x = 0.0f;
            }
        } else {
            // Frames that are tall or square: at angle 0 the modifier is 0 and the points run from
            // (0, 0) to (width, 0) along the top edge.
            if (parentStartDirection >= 0.0 && parentStartDirection <= 45.0) {
                // Modifier for end_point
                float modifier = (float) Math.abs(((parentStartDirection) * ((parentCenterX - parentCenterY) / 45.0)));
                // Assign Calculated Values
                start_x = -modifier;
                end_x = width + modifier;
            } else if (parentStartDirection > 315.0 && parentStartDirection <= 360.0) {
                // Modifier for end_point
                float modifier = (float) Math.abs((((parentStartDirection) - 360.0f) * ((parentCenterX - parentCenterY) / 45.0)));
                // Assign Calculated Values
                start_x = -modifier;
                end_x = width + modifier;
            } else if (parentStartDirection > 45.0 && parentStartDirection <= 135.0) {
                float modifier = (float) Math.abs(((parentStartDirection - 90) * (parentCenterX / 45.0)));
                // At 90 this gives start (width, 0), end (0, 0) and a direction of -90 for the
                // rotation below.
                parentStartDirection -= 180;
                start_x = width + modifier;
                end_x = -modifier;
            } else if (parentStartDirection > 135.0 && parentStartDirection <= 225.0) {
                // Modifier for end_point
                float modifier = (float) Math.abs(((parentStartDirection - 180.0f) * (parentCenterX / 45.0)));
                // Assign Calculated Values
                start_x = -modifier;
                end_x = width + modifier;
                // At 180 the points run 0 to width and the direction becomes -180 before rotating.
                parentStartDirection -= 360;
            } else if (parentStartDirection > 225.0 && parentStartDirection <= 315.0) {
                // Modifier for end_point
                float modifier = (float) Math.abs((((parentStartDirection - 270.0f) * (parentCenterX - parentCenterY)) / 45.0));
                // Assign Calculated Values
                start_x = -modifier;
                end_x = width + modifier;
            }
        }

        // Points are built in frame-local coordinates and shifted here, so they share the same
        // space as the pivot, whose center already includes frame.left/top.
        start_x = start_x + frame.left;
        start_y = start_y + frame.top;

        end_x = end_x + frame.left;
        end_y = end_y + frame.top;

        // Update Start point and end point of child shapes.
        PointF startPoint = MathUtil.getRotatedValue((int) parentStartDirection, start_x, start_y, parentCenterX, parentCenterY);
        PointF endPoint = MathUtil.getRotatedValue((int) parentStartDirection, end_x, end_y, parentCenterX, parentCenterY);

        startPoint = MathUtil.getRotatedValue(Math.round(rotationAngle), startPoint.x, startPoint.y, parentCenterX, parentCenterY);
        endPoint = MathUtil.getRotatedValue(Math.round(rotationAngle), endPoint.x, endPoint.y, parentCenterX, parentCenterY);

        return new Pair<>(startPoint, endPoint);
    }

    /**
     * Turns the member's fill into a linear gradient. The outer start/end points are scaled into
     * outer units, placed relative to the member's rotated bounds, passed through
     * getLinearGradientPoints, and divided by those bounds' size.
     */
    private static void updateLinear(PropertiesProtos.Properties.Builder toProperties, PropertiesProtos.Properties chProperties, RectF frame, int rotation) {

        GradientFillProtos.GradientFill chGradientFill = chProperties.getFill().getGradient();
        FillProtos.Fill.Builder toFill = toProperties.getFillBuilder();
        toFill.setType(FillField.FillType.GRADIENT);
        GradientFillProtos.GradientFill.Builder toGradient = toFill.getGradientBuilder();
        toGradient.setType(FillField.GradientFillType.LINEAR);
        TransformProtos.Transform toTransform = toProperties.getTransform();

        // rectF is the member's box after its own rotation, in outer coordinates, and serves both
        // as the origin and as the unit for the final fractions.
        RectF rectF = getShapeFrame(toTransform);

        int chRotation = toTransform.hasRotate() ? toTransform.getRotate() : 0;
        int chGradientRotation = chGradientFill.hasRotate() ? chGradientFill.getRotate() : 0;

        // Same wrap as the angular case: 30 - 90 gives 300.
        int toGradientRotation = ((chGradientRotation - chRotation) % 360 + 360) % 360;
        float chWidth = chProperties.getTransform().getDim().getWidth();
        float chHeight = chProperties.getTransform().getDim().getHeight();

        // the given rotation is applied only when both start and end are present
        int pointRotation = 0;

        // Start fractions scaled by the outer size: (0.25, 0.5) in a 400x300 box gives (100, 150).
        if (chGradientFill.getLinear().hasStart()) {
            OffsetProtos.Offset offset = chGradientFill.getLinear().getStart();
            float startX = offset.getLeft() * chWidth;
            float startY = offset.getTop() * chHeight;
            frame.left = startX;
            frame.top = startY;
        } else {
            // With no start point, the outer rotation is dropped, so pointRotation stays 0.
            rotation = 0;
        }

        if (chGradientFill.getLinear().hasEnd()) {
            OffsetProtos.Offset offset = chGradientFill.getLinear().getEnd();
            float endX = offset.getRight() * chWidth;
            float endY = offset.getBottom() * chHeight;
            frame.right = endX;
            frame.bottom = endY;
            // pointRotation takes the outer rotation only when the end is set and the start was
            // present too.
            pointRotation = rotation;
        }

        // update rotation
        toGradient.setRotate(toGradientRotation);

        // Offset the coordinates of bounding Box from the shape frame.
        RectF pointsFrame = new RectF(frame.left - rectF.left, frame.top - rectF.top,
                frame.right - rectF.left, frame.bottom - rectF.top);
        // The gradient points move into the member's frame by subtracting rectF's origin;
        // getLinearGradientPoints receives the unwrapped gradient angle.
        Pair<PointF, PointF> updatedPoints = getLinearGradientPoints(pointsFrame, chGradientRotation, pointRotation);


        OffsetProtos.Offset.Builder toStart = OffsetProtos.Offset.newBuilder();
        OffsetProtos.Offset.Builder toEnd = OffsetProtos.Offset.newBuilder();

        // Points become fractions of the member's rotated bounds: x 50 over width 200 gives 0.25.
        // A zero-sized rectF would divide by zero.
        toStart.setLeft((updatedPoints.first.x / rectF.width()));
        toStart.setTop((updatedPoints.first.y / (rectF.height())));

        toEnd.setRight(updatedPoints.second.x / (rectF.width()));
        toEnd.setBottom(updatedPoints.second.y / (rectF.height()));
        // The outer stop list replaces the member's stops.
        toGradient.clearStops();
        toGradient.addAllStops(chGradientFill.getStopsList());
        toGradient.getLinearBuilder().setStart(toStart);
        toGradient.getLinearBuilder().setEnd(toEnd);
    }

    private static Pair<PointF, PointF> getUpdatedLinearPoints(GradientFillProtos.GradientFill.LinearGradientProperties linear,
                                                               RectF frame, RectF newFrame) {
        OffsetProtos.Offset offset1 = linear.getStart();
        OffsetProtos.Offset offset2 = linear.getEnd();

        float startX = offset1.getLeft() * newFrame.width();
        float startY = offset1.getTop() * newFrame.height();

        float endX = offset2.getRight() * newFrame.width();
        float endY = offset1.getBottom() * newFrame.height();

        // Offset the coordinates of bounding Box from parent.
        startX = startX - frame.left;
        startY = startY - frame.top;
        endX = endX - frame.left;
        endY = endY - frame.top;

        return new Pair<>(new PointF(startX, startY), new PointF(endX, endY));
    }

    // frame of the shape after applying its rotation
    private static RectF getShapeFrame(TransformProtos.Transform transform) {
        // Gets the axis-aligned bounds of the box after its rotation about its center, taking the
        // first two points from MathUtil.getRotatedPoints as the top-left and bottom-right
        // corners.
        PositionProtos.Position pos = transform.getPos();
        DimensionProtos.Dimension dim = transform.getDim();

        // A missing rotate counts as 0.
        int rotate = 0;
        if (transform.hasRotate()) {
            rotate = transform.getRotate();
        }

        float x = pos.getLeft();
        float y = pos.getTop();
        float w = dim.getWidth();
        float h = dim.getHeight();
        float centerX = x + w / 2;
        float centerY = y + h / 2;

        PointF[] rotatedPoints = MathUtil.getRotatedPoints(rotate, x, y, w, h, centerX, centerY);
        return new RectF(rotatedPoints[0].x, rotatedPoints[0].y,
                rotatedPoints[1].x, rotatedPoints[1].y);
    }


    private static void updateSolidFill(PropertiesProtos.Properties.Builder toProperties, PropertiesProtos.Properties chProperties) {
        // A solid fill has no geometry to remap, so the outer fill replaces the GRP fill
        // wholesale.
        toProperties.setFill(chProperties.getFill());
    }

    private static void updatePatternFill(PropertiesProtos.Properties.Builder toProperties, PropertiesProtos.Properties chProperties) {
        // Copied wholesale like a solid fill, with nothing repositioned for the member.
        toProperties.setFill(chProperties.getFill());
    }
}
