/*
 * Builds and edits protobuf ShapeObject trees. Each ShapeObject carries a type tag that selects
 * which nested node (shape, group, graphic frame, picture or connector) holds its data. The id and
 * props helpers switch on that tag, so the tag and the populated node must agree. The factory
 * methods fill a Properties builder with transform and geometry first, then wrap it in a Shape or
 * Connector through the private getShape and getConnector builders. The copy helpers merge a
 * source object and give it fresh random UUID ids.
 */
package com.zoho.shapes.util;

import Show.Fields.FillField;
import Show.Fields.GeometryField;
import Show.Fields.GeometryField.PresetShapeGeometry;
import Show.Fields.StrokeField.MarkerType;
import Show.Fields.StrokeField.Size;

import com.zoho.shapes.ColorProtos.Color;
import com.zoho.shapes.ColorTweaksProtos.ColorTweaks;
import com.zoho.shapes.ConnectorProtos.Connector;
import com.zoho.shapes.DimensionProtos.Dimension;
import com.zoho.shapes.FontRefProtos;
import com.zoho.shapes.FontReferenceProtos.FontReference;
import com.zoho.shapes.GradientFillProtos.GradientFill;
import com.zoho.shapes.HorizontalAlignTypeProtos;
import com.zoho.shapes.MarkerProtos.Marker;
import com.zoho.shapes.NonVisualConnectorPropsProtos.NonVisualConnectorProps;
import com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps;
import com.zoho.shapes.NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps;
import com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps;
import com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps;
import com.zoho.shapes.ParagraphProtos.Paragraph;
import com.zoho.shapes.PortionProtos.Portion;
import com.zoho.shapes.PositionProtos.Position;
import com.zoho.shapes.PresetProtos.Preset;
import com.zoho.shapes.PropertiesProtos.Properties;
import com.zoho.shapes.ReferenceProtos.Reference;
import com.zoho.shapes.ShapeGeometryProtos.ShapeGeometry;
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType;
import com.zoho.shapes.ShapeObjectProtos.ShapeObject;
import com.zoho.shapes.ShapeProtos.Shape;
import com.zoho.shapes.StrokeProtos.Stroke;
import com.zoho.shapes.TextBodyProtos.TextBody;
import com.zoho.shapes.ThemeReferenceProtos.ThemeReference;
import com.zoho.shapes.TransformProtos.Transform;
import com.zoho.shapes.VerticalAlignTypeProtos;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class ShapeObjectUtil {

    /**
     * Reads the id from the drawing props of the node the type tag selects; any type outside the
     * five listed cases yields null rather than an exception.
     */
    public static String getShapeId(ShapeObject shape) {
        switch (shape.getType()) {
            case SHAPE:
                return shape.getShape().getNvOProps().getNvDProps().getId();
            case GROUPSHAPE:
                return shape.getGroupshape().getNvOProps().getNvDProps().getId();
            case GRAPHICFRAME:
                return shape.getGraphicframe().getNvOProps().getNvDProps().getId();
            case PICTURE:
                return shape.getPicture().getNvOProps().getNvDProps().getId();
            case CONNECTOR:
                return shape.getConnector().getNvOProps().getNvDProps().getId();
            default:
                return null;
        }
    }
    
    /**
     * Builder variant of the lookup above; it reads through the plain getters, so it never creates
     * nested builders on the object it inspects.
     */
    public static String getShapeId(ShapeObject.Builder shape) {
        switch (shape.getType()) {
            case SHAPE:
                return shape.getShape().getNvOProps().getNvDProps().getId();
            case GROUPSHAPE:
                return shape.getGroupshape().getNvOProps().getNvDProps().getId();
            case GRAPHICFRAME:
                return shape.getGraphicframe().getNvOProps().getNvDProps().getId();
            case PICTURE:
                return shape.getPicture().getNvOProps().getNvDProps().getId();
            case CONNECTOR:
                return shape.getConnector().getNvOProps().getNvDProps().getId();
            default:
                return null;
        }
    }

    /**
     * Writes the id through nested builders, so the change lands directly in the caller's builder;
     * a type outside the five cases is silently left unchanged.
     */
    public static void setShapeId(ShapeObject.Builder shape, String id) {
        switch (shape.getType()) {
            case SHAPE:
                shape.getShapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(id);
                break;
            case GROUPSHAPE:
                shape.getGroupshapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(id);
                break;
            case GRAPHICFRAME:
                shape.getGraphicframeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(id);
                break;
            case PICTURE:
                shape.getPictureBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(id);
                break;
            case CONNECTOR:
                shape.getConnectorBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(id);
                break;
        }
    }

    /**
     * Returns the live nested Properties builder, so edits made by the caller change the shape in
     * place; GRAPHICFRAME has no case here, so it and any unlisted type give null.
     */
    public static Properties.Builder getShapeProps(ShapeObject.Builder shape) {
        switch (shape.getType()) {
            case SHAPE:
                return shape.getShapeBuilder().getPropsBuilder();
            case GROUPSHAPE:
                return shape.getGroupshapeBuilder().getPropsBuilder();
            case PICTURE:
                return shape.getPictureBuilder().getPropsBuilder();
            case CONNECTOR:
                return shape.getConnectorBuilder().getPropsBuilder();
            default:
                return null;
        }
    }

    /**
     * Same dispatch as the builder variant; GRAPHICFRAME and unlisted types return null, so
     * callers must null-check before reading transform or geometry.
     */
    public static Properties getShapeProps(ShapeObject shape) {
        switch (shape.getType()) {
            case SHAPE:
                return shape.getShape().getProps();
            case GROUPSHAPE:
                return shape.getGroupshape().getProps();
            case PICTURE:
                return shape.getPicture().getProps();
            case CONNECTOR:
                return shape.getConnector().getProps();
            default:
                return null;
        }
    }

    /**
     * Covers all five node types, unlike getShapeProps, because every one of them carries
     * non-visual drawing props.
     */
    public static NonVisualDrawingProps getShapeNvDProps(ShapeObject shape) {
        switch (shape.getType()) {
            case SHAPE:
                return shape.getShape().getNvOProps().getNvDProps();
            case GROUPSHAPE:
            	return shape.getGroupshape().getNvOProps().getNvDProps();
            case GRAPHICFRAME:
            	return shape.getGraphicframe().getNvOProps().getNvDProps();
            case PICTURE:
                return shape.getPicture().getNvOProps().getNvDProps();
            case CONNECTOR:
            	return shape.getConnector().getNvOProps().getNvDProps();
            default:
                return null;
        }
    }

    /**
     * Returns a nested builder, so setting name or id on the result edits the shape in place;
     * unlisted types give null.
     */
    public static NonVisualDrawingProps.Builder getShapeNvDProps(ShapeObject.Builder shape) {
        switch (shape.getType()) {
            case SHAPE:
                return shape.getShapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder();
            case GROUPSHAPE:
                return shape.getGroupshapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder();
            case GRAPHICFRAME:
            	return shape.getGraphicframeBuilder().getNvOPropsBuilder().getNvDPropsBuilder();
            case PICTURE:
                return shape.getPictureBuilder().getNvOPropsBuilder().getNvDPropsBuilder();
            case CONNECTOR:
                return shape.getConnectorBuilder().getNvOPropsBuilder().getNvDPropsBuilder();
            default:
                return null;
        }
    }

    /**
     * Replaces the whole Properties message of the selected node; a GRAPHICFRAME or unlisted type
     * is ignored without any error.
     */
    public static void setShapeProps(ShapeObject.Builder shape, Properties props) {
        
        switch (shape.getType()) {
            case SHAPE:
                 shape.getShapeBuilder().setProps(props);
                break;
            case GROUPSHAPE:
                 shape.getGroupshapeBuilder().setProps(props);
                break;
            case PICTURE:
                 shape.getPictureBuilder().setProps(props);
                break;
            case CONNECTOR:
                shape.getConnectorBuilder().setProps(props);
                break;
        }
    }

    /**
     * Variant that picks arrow markers for connectors from presetIndex. Transform and geometry are
     * put into props_b before getConnector or getShape copy it, because their setProps builds a
     * snapshot and later edits to props_b would be lost. Unlike the overload below, shapes made
     * here get no text alignment.
     */
    public static ShapeObject.Builder makeShapeObject(float left, float top, float width, float height, String id, PresetShapeGeometry preset, int presetIndex) {
        ShapeObject.Builder shape = ShapeObject.newBuilder();

        Properties.Builder props_b = Properties.newBuilder();
        Transform.Builder t = Transform.newBuilder();

        Position.Builder pos_b = Position.newBuilder();
        pos_b.setLeft(left);
        pos_b.setTop(top);
        t.setPos(pos_b);

        Dimension.Builder dim_b = Dimension.newBuilder();
        dim_b.setHeight(height);
        dim_b.setWidth(width);
        t.setDim(dim_b);
        props_b.setTransform(t);

        ShapeGeometry.Builder sg = ShapeGeometry.newBuilder();
        Preset.Builder ppp = Preset.newBuilder();
        ppp.setType(preset);
        sg.setPreset(ppp);
        sg.setType(GeometryField.ShapeGeometryType.PRESET);

        props_b.setGeom(sg);

        // Preset numbers 161..169 are connector geometries
        if (preset.getNumber() > 160 && preset.getNumber() < 170) {
            // Indices 2 and 5 skip the stroke step entirely; the others go through
            // getConnectorStroke, which adds tail and possibly head markers.
            if (presetIndex != 2 && presetIndex != 5) {
                Stroke.Builder stroke = props_b.getStrokeBuilder();
                ShapeObjectUtil.getConnectorStroke(presetIndex, stroke);
                props_b.setStroke(stroke);
            }
            // The stroke must already be on props_b here, since getConnector copies props_b at
            // this point.
            shape.setConnector(getConnector(props_b, id));
            shape.setType(ShapeNodeType.CONNECTOR);
        } else {
            shape.setShape(getShape(props_b, id));
            shape.setType(ShapeNodeType.SHAPE);
        }

        return shape;
    }

    /**
     * Overload without presetIndex. Connectors pass index 2 to getConnectorStroke, which has no
     * case for 2, so they get no markers; plain shapes are additionally set up for centred text.
     */
    public static ShapeObject.Builder makeShapeObject(float left, float top, float width, float height, String id, PresetShapeGeometry preset) {
        ShapeObject.Builder shape = ShapeObject.newBuilder();

        Properties.Builder props_b = Properties.newBuilder();
        Transform.Builder t = Transform.newBuilder();

        Position.Builder pos_b = Position.newBuilder();
        pos_b.setLeft(left);
        pos_b.setTop(top);
        t.setPos(pos_b);

        Dimension.Builder dim_b = Dimension.newBuilder();
        dim_b.setHeight(height);
        dim_b.setWidth(width);
        t.setDim(dim_b);
        props_b.setTransform(t);

        ShapeGeometry.Builder sg = ShapeGeometry.newBuilder();
        Preset.Builder ppp = Preset.newBuilder();
        ppp.setType(preset);
        sg.setPreset(ppp);
        sg.setType(GeometryField.ShapeGeometryType.PRESET);

        props_b.setGeom(sg);

        if (preset.getNumber() > 160 && preset.getNumber() < 170) {
            Stroke.Builder stroke = props_b.getStrokeBuilder();
            ShapeObjectUtil.getConnectorStroke(2, stroke);
            props_b.setStroke(stroke);
            shape.setConnector(getConnector(props_b, id));
            shape.setType(ShapeNodeType.CONNECTOR);
        } else {
            shape.setShape(getShape(props_b, id));
            shape.setType(ShapeNodeType.SHAPE);

            // Vertical MIDDLE on the text body plus horizontal CENTER on the first paragraph
            // centres text in both directions.
            shape.getShapeBuilder().getTextBodyBuilder().getPropsBuilder().setValign(VerticalAlignTypeProtos.VerticalAlignType.MIDDLE);
            // Index 0 exists only because getShape always adds one paragraph with one empty
            // portion; without it getParasBuilder(0) would throw IndexOutOfBoundsException.
            shape.getShapeBuilder().getTextBodyBuilder().getParasBuilder(0).getStyleBuilder().setHalign(HorizontalAlignTypeProtos.HorizontalAlignType.CENTER);

        }

        return shape;
    }

    /**
     * Copies a group and re-identifies it. Its group node always gets a fresh UUID, and the source
     * type tag is kept unchanged, so the input should already be a GROUPSHAPE.
     */
    public static ShapeObject.Builder makeGroupShapeObject(ShapeObject shape) {
        ShapeObject.Builder groupShape = ShapeObject.newBuilder();

        groupShape.mergeFrom(shape);

        ShapeObject.GroupShape.Builder groupB = groupShape.getGroupshapeBuilder();

        // A new NonVisualGroupShapeProps replaces the copied one whole, so any other non-visual
        // data of the source group, such as its name, is dropped.
        NonVisualGroupShapeProps.Builder nvO = NonVisualGroupShapeProps.newBuilder();

        NonVisualDrawingProps.Builder nvD = nvO.getNvDPropsBuilder();
        nvD.setId(UUID.randomUUID().toString());

        NonVisualGroupShapeDrawingProps.Builder nvOD = NonVisualGroupShapeDrawingProps.newBuilder();
        // Marks the group as a silhouette and locks its aspect ratio on the new non-visual group
        // drawing props.
        nvOD.setSilhouette(true);
        nvOD.getLocksBuilder().setNoAspectChange(true);
        nvO.setNvODProps(nvOD);
	
	    groupB.setNvOProps(nvO);
        // Only direct children get new ids. Ids of nested children stay the same as in the source.
        // Each child's id is written into the node its type selects.
        for (int i = 0; i < groupB.getShapesCount(); i++) {
            ShapeObject.Builder shap = groupB.getShapesBuilder(i);
            setShapeId(shap, UUID.randomUUID().toString());
        }

        return groupShape;
    }

    /**
     * Copies the source and gives only the shape node a new UUID; the type tag is not checked, so
     * for a non-SHAPE input this fills an otherwise unused shape node instead of changing the real
     * id.
     */
    public static ShapeObject.Builder makeTextShapeObject(ShapeObject shape) {

        ShapeObject.Builder shapeObject = ShapeObject.newBuilder();

        shapeObject.mergeFrom(shape);

        shapeObject.getShapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(UUID.randomUUID().toString());

        return shapeObject;
    }

    /**
     * Builds a three-stop linear gradient at rotation 0 from one base colour. Each stop merges the
     * colour and then adjusts its tweaks: stop 0 at position 0 gets tint 0.5, stop 1 at 0.35 gets
     * tint 0.37, stop 2 at 1 gets tint 0.15, and each adds a MODIFY saturation tweak with values
     * 3, 3 and 0.35.
     */
    public static GradientFill makeGradientFillObject(Color color) {

        GradientFill.Builder gradientFill = GradientFill.newBuilder();
        gradientFill.setType(FillField.GradientFillType.LINEAR);
        gradientFill.setRotate(0);

        GradientFill.Stop.Builder gradientStop = GradientFill.Stop.newBuilder();
        Color.Builder gradientColor = gradientStop.getColorBuilder();
        // Because the colour is merged first, a tint already on the input is overwritten by
        // setTint, while saturation tweaks from the input stay and the new one is appended after
        // them.
        gradientColor.mergeFrom(color);
        ColorTweaks.Builder gradientTweaks = gradientColor.getTweaksBuilder();
        gradientTweaks.setTint(0.5f);
        ColorTweaks.HSLTweak.Builder gradientHSLTweaks = gradientTweaks.getHslBuilder();
        ColorTweaks.Tweak.Builder gradientTweak = ColorTweaks.Tweak.newBuilder();
        gradientTweak.setMode(ColorTweaks.Tweak.TweakMode.MODIFY);
        gradientTweak.setValue(3);
        gradientHSLTweaks.addSaturation(gradientTweak);
        gradientStop.setPosition(0);

        gradientFill.addStops(gradientStop);

        GradientFill.Stop.Builder gradientStop1 = GradientFill.Stop.newBuilder();
        Color.Builder gradientColor1 = gradientStop1.getColorBuilder();
        gradientColor1.mergeFrom(color);
        ColorTweaks.Builder gradientTweaks1 = gradientColor1.getTweaksBuilder();
        gradientTweaks1.setTint(0.37f);
        ColorTweaks.HSLTweak.Builder gradientHSLTweaks1 = gradientTweaks1.getHslBuilder();
        ColorTweaks.Tweak.Builder gradientTweak1 = ColorTweaks.Tweak.newBuilder();
        gradientTweak1.setMode(ColorTweaks.Tweak.TweakMode.MODIFY);
        gradientTweak1.setValue(3);
        gradientHSLTweaks1.addSaturation(gradientTweak1);
        gradientStop1.setPosition(0.35f);

        gradientFill.addStops(gradientStop1);

        GradientFill.Stop.Builder gradientStop2 = GradientFill.Stop.newBuilder();
        Color.Builder gradientColor2 = gradientStop2.getColorBuilder();
        gradientColor2.mergeFrom(color);
        ColorTweaks.Builder gradientTweaks2 = gradientColor2.getTweaksBuilder();
        gradientTweaks2.setTint(0.15f);
        ColorTweaks.HSLTweak.Builder gradientHSLTweaks2 = gradientTweaks2.getHslBuilder();
        ColorTweaks.Tweak.Builder gradientTweak2 = ColorTweaks.Tweak.newBuilder();
        gradientTweak2.setMode(ColorTweaks.Tweak.TweakMode.MODIFY);
        gradientTweak2.setValue(0.35f);
        gradientHSLTweaks2.addSaturation(gradientTweak2);
        gradientStop2.setPosition(1);

        gradientFill.addStops(gradientStop2);

        return gradientFill.build();
    }

    /**
     * Linear scan comparing ids with Objects.equals, so a null id matches an element whose id
     * lookup returns null. When no element matches the result is 0, the same value as a match at
     * the first position, so the caller cannot tell the two apart from the return value.
     */
    public static int getShapeObjectIndex(List<ShapeObject> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            ShapeObject shapeObject = list.get(i);
            if (Objects.equals(getShapeId(shapeObject), id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Wraps the prepared props in a Connector whose drawing props carry the given id and whose
     * theme reference comes from getThemeRef; unlike getShape it adds no font reference and no
     * text body.
     */
    private static Connector getConnector(Properties.Builder props_b, String id) {

        Connector.Builder connector = Connector.newBuilder();
        connector.setProps(props_b);

        NonVisualConnectorProps.Builder nvOProps = NonVisualConnectorProps.newBuilder();
        NonVisualDrawingProps.Builder nvDProps = NonVisualDrawingProps.newBuilder();
        nvDProps.setId(id);
        nvOProps.setNvDProps(nvDProps);
        connector.setNvOProps(nvOProps);

        connector.setThemeRef(ShapeObjectUtil.getThemeRef());

        return connector.build();
    }

    /**
     * Fill and stroke both point to theme entry index 0 with colour reference A1; a fresh
     * Reference builder is started for the stroke so that nothing set for the fill carries over.
     */
    private static ThemeReference getThemeRef() {

        ThemeReference.Builder themeR = ThemeReference.newBuilder();
        Reference.Builder ref = Reference.newBuilder();
        ref.setRef(Reference.Ref.THEME);

        Color.Builder refColor = Color.newBuilder()
                .setType(Color.ColorReference.A1);
        ref.setColor(refColor);
        ref.setIndex(0);
        themeR.setFillRef(ref);

        ref = Reference.newBuilder();
        ref.setRef(Reference.Ref.THEME);

        refColor = Color.newBuilder().setType(Color.ColorReference.A1);
        ref.setColor(refColor);
        ref.setIndex(0);
        themeR.setStrokeRef(ref);

        return themeR.build();
    }

    /**
     * Builds a plain shape with the given id, theme-based fill and stroke, and a text body holding
     * one paragraph with one empty portion. The same theme fill as connectors is used, but the
     * stroke colour gets a 0.5 shade.
     */
    private static Shape getShape(Properties.Builder props_b, String id) {

        Shape.Builder shp = Shape.newBuilder();
        shp.setProps(props_b);

        NonVisualShapeProps.Builder nvProps = NonVisualShapeProps.newBuilder();
        NonVisualDrawingProps.Builder nvdProps = NonVisualDrawingProps.newBuilder();
        nvdProps.setId(id);
        nvProps.setNvDProps(nvdProps);
        shp.setNvOProps(nvProps);

        ThemeReference.Builder themeR = ThemeReference.newBuilder();
        Reference.Builder ref = Reference.newBuilder();
        ref.setRef(Reference.Ref.THEME);

        Color.Builder refColor = Color.newBuilder().setType(Color.ColorReference.A1);
        ref.setColor(refColor);
        ref.setIndex(0);
        themeR.setFillRef(ref);

        ref = Reference.newBuilder();
        ref.setRef(Reference.Ref.THEME);

        refColor = Color.newBuilder().setType(Color.ColorReference.A1);
        refColor.getTweaksBuilder().setShade(0.5f);
        ref.setColor(refColor);
        ref.setIndex(0);
        themeR.setStrokeRef(ref);

        // Text uses the MINOR theme font with a CUSTOM colour whose rgb list is 255, 255, 255, one
        // entry per channel added in red, green, blue order.
        FontReference.Builder fontref = FontReference.newBuilder();
        fontref.setRef(FontRefProtos.FontRef.MINOR);

        refColor = Color.newBuilder().setType(Color.ColorReference.CUSTOM);
        refColor.addRgb(255);
        refColor.addRgb(255);
        refColor.addRgb(255);

        fontref.setColor(refColor);
        themeR.setFontRef(fontref);
        shp.setThemeRef(themeR);

        // The single paragraph and portion are required by makeShapeObject, which indexes
        // paragraph 0 to set alignment.
        TextBody.Builder textBody = TextBody.newBuilder();
        Paragraph.Builder para = Paragraph.newBuilder();
        Portion.Builder portion = Portion.newBuilder();
        para.addPortions(portion);
        textBody.addParas(para);

        shp.setTextBody(textBody);

        return shp.build();
    }

    /**
     * Adds medium OPEN markers to the given stroke builder, which it edits in place and does not
     * return. Indices 0, 3 and 6 set only the tail end; 1, 4 and 7 set both tail and head; any
     * other index, including 2 and 5, leaves the stroke untouched.
     */
    public static void getConnectorStroke(int presetIndex, Stroke.Builder stroke) {
        // One marker builder is shared by both ends; setTailend and setHeadend each store a built
        // copy, so the two ends hold equal but separate markers.
        Marker.Builder markerB = Marker.newBuilder().setHeight(Size.MEDIUM).setType(MarkerType.OPEN).setWidth(Size.MEDIUM);
        switch (presetIndex) {
            case 0:
                stroke.setTailend(markerB);
                break;
            case 1:
                stroke.setTailend(markerB)
                        .setHeadend(markerB);
                break;
            case 3:
                stroke.setTailend(markerB);
                break;
            case 4:
                stroke.setTailend(markerB)
                        .setHeadend(markerB);
                break;
            case 6:
                stroke.setTailend(markerB);
                break;
            case 7:
                stroke.setTailend(markerB)
                        .setHeadend(markerB);
                break;
        }
    }

	/**
	 * Creates an empty group with the given id. Its position and child position both come from
	 * offx and offy, and its size and child size both from extx and exty, so the child frame
	 * starts equal to the group frame.
	 */
	public static ShapeObject.Builder createGroupshapeObject(float offx, float offy, float extx, float exty, String id) {
		ShapeObject.Builder shape = ShapeObject.newBuilder();
		shape.setType(ShapeNodeType.GROUPSHAPE);
		shape.getGroupshapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(id);
        Properties.Builder props = Properties.newBuilder();
        Transform.Builder transform = Transform.newBuilder();
        Position.Builder position = Position.newBuilder();
        position.setLeft(offx);
        position.setTop(offy);
        // The same Position builder is passed twice; each setter stores a built copy, so pos and
        // chPos hold equal values that can later be changed apart.
        transform.setChPos(position);
        transform.setPos(position);
        Dimension.Builder dimension = Dimension.newBuilder();
        dimension.setHeight(exty);
        dimension.setWidth(extx);
        transform.setDim(dimension);
        transform.setChDim(dimension);
        props.setTransform(transform);
        shape.getGroupshapeBuilder().setProps(props);
		return shape;
	}

    /**
     * Makes a SHAPE whose geometry type is CUSTOM but holds no path data. It also gets no theme
     * reference and no text body, so callers must add geometry and any text themselves.
     */
    public static ShapeObject.Builder makeCustomShapeObject(float left, float top, float width, float height, String id) {

        Properties.Builder props_b = Properties.newBuilder();
        Transform.Builder t = Transform.newBuilder();

        Position.Builder pos_b = Position.newBuilder();
        pos_b.setLeft(left);
        pos_b.setTop(top);
        t.setPos(pos_b);

        Dimension.Builder dim_b = Dimension.newBuilder();
        dim_b.setHeight(height);
        dim_b.setWidth(width);
        t.setDim(dim_b);

        props_b.setTransform(t);

        ShapeObject.Builder shp_obj = ShapeObject.newBuilder();

        shp_obj.setType(ShapeNodeType.SHAPE);
        shp_obj.getShapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(id);
        // The geometry type goes onto props_b before setProps copies it into the shape; set after
        // that call, it would be lost.
        props_b.getGeomBuilder().setType(GeometryField.ShapeGeometryType.CUSTOM);
        shp_obj.getShapeBuilder().setProps(props_b);

        return shp_obj;

    }

}
