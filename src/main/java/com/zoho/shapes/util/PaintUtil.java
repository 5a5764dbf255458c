package com.zoho.shapes.util;

import Show.Fields;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.Pair;

import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.ColorTweaksProtos.ColorTweaks;
import com.zoho.shapes.DimensionProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GradientFillProtos.GradientFill;
import com.zoho.shapes.OffsetProtos;
import com.zoho.shapes.PatternFillProtos;
import com.zoho.shapes.PictureFillProtos;
import com.zoho.shapes.PicturePropertiesProtos;
import com.zoho.shapes.PictureProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ScaleProtos;
import com.zoho.shapes.ShapeGeometryProtos;
import com.zoho.shapes.SolidFillProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.build.PresetShapeProtos;
import com.zoho.shapes.view.data.PathInfo;
import com.zoho.shapes.view.data.RadialData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * PaintUtil class is responsible for generating various types of paints
 * based on the given fill, color tweaks, and other parameters.
 */
public class PaintUtil {

    /**
     * Retrieves a list of fill paints based on the given parameters.
     *
     * @param frame The rectangular bounds within which the fill should be applied.
     * @param tx The transformation matrix to apply to the fill.
     * @param presetShapeGeometry The preset shape geometry applied to the shape.
     * @param fill The fill properties to determine the type of fill.
     * @param rotate The rotation angle of the shape in degrees.
     * @param width The width of the shape.
     * @param height The height of the shape.
     * @param properties The properties for controlling the visual rendering of the shape.
     * @return A list of fill paints; an empty list if fill is null, a default solid paint for other fill types.
     */
    public static ArrayList<Paint> getFillPaints(RectF frame, Matrix tx, Fields.GeometryField.PresetShapeGeometry presetShapeGeometry,
                                                 FillProtos.Fill fill, int rotate, float width, float height, PropertiesProtos.Properties properties) {
        // A null fill yields an empty list, not null, so callers can loop over the result without
        // a check.
        if (fill == null) {
            return new ArrayList<>();
        }

        Fields.FillField.FillType fillType = fill.getType();
        ArrayList<ColorTweaksProtos.ColorTweaks> tweaksList = ShapeUtil.getTweaks(presetShapeGeometry);
        switch (fillType) {
            case GRADIENT:
                if (fill.hasGradient()) {
                    GradientFill gradientFill = fill.getGradient();
                    // With no frame the gradient cannot be placed, so it is drawn as a solid
                    // colour taken from the first stop. At least one stop must exist. Strokes
                    // always arrive here, since they pass a null frame.
                    if(frame == null) {
                        SolidFillProtos.SolidFill.Builder solidFill = SolidFillProtos.SolidFill.newBuilder();
                        solidFill.setColor(gradientFill.getStops(0).getColor());
                        return getSolidPaints(solidFill.build(), tweaksList);
                    }
                    return getGradientPaints(frame, tx, gradientFill, tweaksList, rotate, width, height, properties);
                }
                break;
            case SOLID:
                if (fill.hasSolid()) {
                    return getSolidPaints(fill.getSolid(), tweaksList);
                }
                break;
            case PATTERN:
                if (fill.hasPattern()) {
                    return getPatternPaints(fill.getPattern(), tx, null, tweaksList);
                }
            // Reached by any other fill type and also by PATTERN when no pattern body is set.
            default:
                SolidFillProtos.SolidFill.Builder solidFill = SolidFillProtos.SolidFill.newBuilder();
                ColorProtos.Color.Builder color = ColorProtos.Color.newBuilder();
                color.addRgb(0);
                color.addRgb(0);
                color.addRgb(0);
                ColorTweaksProtos.ColorTweaks.Builder colorTweaks = ColorTweaksProtos.ColorTweaks.newBuilder();
                // The alpha tweak is read as transparency downstream, so 1 produces alpha 0. This
                // fallback is therefore a fully transparent black paint.
                colorTweaks.setAlpha(1);
                color.setType(ColorProtos.Color.ColorReference.CUSTOM);
                color.setTweaks(colorTweaks);
                solidFill.setColor(color);
                return getSolidPaints(solidFill.build(), tweaksList);
        }
        // Only GRADIENT or SOLID without their body reach this point, so callers get null rather
        // than an empty list.
        return null;
    }

    /**
     * Retrieves a list of pattern fill paints based on the given parameters.
     *
     * @param patternFill The pattern fill properties to determine the type of pattern.
     * @param tx The transformation matrix to apply to the fill.
     *
     * @param shadow The shadow effect applied to the shape.
     */
    public static ArrayList<Paint> getPatternPaints(PatternFillProtos.PatternFill patternFill, Matrix tx, EffectsProtos.Effects.Shadow shadow, ArrayList<ColorTweaksProtos.ColorTweaks> tweaksList) {
        // A shadow ignores the pattern and the tweaks entirely and returns one opaque paint in the
        // shadow colour. The colour needs at least three RGB entries.
        if (shadow != null) {
            ArrayList<Paint> paintList = new ArrayList<>();
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setDither(true);
            List<Integer> colorList = shadow.getColor().getRgbList();
            int r = ColorUtil.getFilteredColorValue(colorList.get(0));
            int g = ColorUtil.getFilteredColorValue(colorList.get(1));
            int b = ColorUtil.getFilteredColorValue(colorList.get(2));
            paint.setColor(Color.rgb(r, g, b));
            paintList.add(paint);
            return paintList;
        }

        ArrayList<Pair<List<Path>, List<Paint>>> pathList = new ArrayList<>();
        for (PatternFillProtos.PatternFill.ForegroundShape foregroundShape : patternFill.getForegroundList()) {
            pathList.add(getPatternPathPaint(foregroundShape));
        }

        PatternFillProtos.PatternFill.DistanceBetweenShapes distanceBetweenShapes = patternFill.getDistance();
        float width = distanceBetweenShapes.getLeft();
        float height = distanceBetweenShapes.getTop();
        // One tile is the distance left by distance top, truncated to int. Bitmap.createBitmap
        // throws for a size of 0, so both values must be at least 1.
        Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (patternFill.hasBackground()) {
            PatternFillProtos.PatternFill.FillValue backgroundFill = patternFill.getBackground();
            if (backgroundFill.hasSolid()) {
                // Only a solid background is painted. Any other background leaves the tile
                // transparent.
                ArrayList<Paint> p = getSolidPaints(backgroundFill.getSolid(), null);
                canvas.drawPaint(p.get(0));
            }
        }

        for (Pair<List<Path>, List<Paint>> pathPaint : pathList) {
            if (pathPaint.first != null) {
                // Paths and paints are parallel lists. Index i of one belongs with index i of the
                // other, and fill paths come before stroke paths within each shape.
                for (int i = 0; i < pathPaint.first.size(); i++) {
                    Path p = pathPaint.first.get(i);
                    Paint pt = pathPaint.second.get(i);
                    canvas.drawPath(p, pt);
                }
            }
        }

        Matrix matrix = new Matrix();
        // The rotation runs in tile space before tx. Swapping the order would rotate around the
        // shape's coordinates instead.
        matrix.postRotate(patternFill.getRotate());
        matrix.postConcat(tx);

        // REPEAT on both axes repeats the single tile across the whole shape.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bitmapShader.setLocalMatrix(matrix);

        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(bitmapShader);

        ArrayList<Paint> paintList = new ArrayList<>();
        ColorMatrix colorFilter = new ColorMatrix();
        if (tweaksList == null) {
            // With no tweaks the paint gets an identity colour filter, which leaves the tile
            // colours as drawn.
            paint.setColorFilter(new ColorMatrixColorFilter(colorFilter));
            paintList.add(paint);
        } else {
            for (ColorTweaksProtos.ColorTweaks tweaks : tweaksList) {
                Paint p = new Paint(paint);
                ColorMatrix matrix1 = new ColorMatrix(colorFilter);
                if (tweaks.hasHsl() && (tweaks.getHsl().getLuminanceList() != null)) {
                    List<ColorTweaksProtos.ColorTweaks.Tweak> tweak = tweaks.getHsl().getLuminanceList();
                    matrix1 = new ColorMatrix(colorFilter);
                    for (ColorTweaksProtos.ColorTweaks.Tweak item : tweak) {
                        switch (item.getMode()) {
                            case MODIFY:
                                float value = item.getValue();
                                // MODIFY multiplies R, G and B by the value and leaves alpha
                                // alone.
                                float[] matrixValue = new float[]{value, 0, 0, 0, 0, 0, value, 0, 0, 0, 0, 0, value, 0, 0, 0, 0, 0, 1, 0};
                                ColorMatrix scaleMatrix = new ColorMatrix(matrixValue);
                                // postConcat applies each luminance tweak after the ones before
                                // it, in list order.
                                matrix1.postConcat(scaleMatrix);
                                break;
                            case OFFSET:
                                value = item.getValue();
                                // OFFSET adds value * 255 to each colour channel. For example, 0.2
                                // adds 51.
                                matrixValue = new float[]{1, 0, 0, 0, value * 255, 0, 1, 0, 0, value * 255, 0, 0, 1, 0, value * 255, 0, 0, 0, 1, 0};
                                ColorMatrix offsetMatrix = new ColorMatrix(matrixValue);
                                matrix1.postConcat(offsetMatrix);
                                break;
                        }
                    }
                }
                p.setColorFilter(new ColorMatrixColorFilter(matrix1));
                paintList.add(p);
            }
        }
        return paintList;
    }

    /**
     * Retrieves a pair of paths and corresponding paints for a given foreground shape and dimension.
     *
     * @param foregroundShape The foreground shape to be processed.
     * @return A pair containing a list of paths and a list of corresponding paints.
     */
    private static Pair<List<Path>, List<Paint>> getPatternPathPaint(PatternFillProtos.PatternFill.ForegroundShape foregroundShape) {
        DimensionProtos.Dimension dimension = foregroundShape.getDim();
        boolean isFill = foregroundShape.hasFill();
        boolean isStroke = foregroundShape.hasStroke();
        Paint fillPaint = null;
        if (isFill) {
            PatternFillProtos.PatternFill.FillValue fillValue = foregroundShape.getFill();
            if (fillValue.hasSolid()) {
                ArrayList<Paint> paints = getSolidPaints(fillValue.getSolid(), null);
                fillPaint = paints.get(0);
            }
        }
        Paint strokePaint = null;
        // The stroke copies the fill paint's colour, so a foreground shape with a stroke but no
        // solid fill gets no stroke at all.
        if (isStroke && fillPaint != null) {
            PatternFillProtos.PatternFill.StrokeValue strokeValue = foregroundShape.getStroke();
            strokePaint = new Paint(fillPaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeValue.getWidth());
        }
        List<Path> List = new ArrayList<>();
        List<Paint> paints = new ArrayList<>();
        if (foregroundShape.hasGeom()) {
            ShapeGeometryProtos.ShapeGeometry shapeGeometry = foregroundShape.getGeom();
            Fields.GeometryField.ShapeGeometryType type = shapeGeometry.getType();
            PathInfo pathInfo = new PathInfo();
            if (type == Fields.GeometryField.ShapeGeometryType.PRESET) {
                PresetProtos.Preset preset = shapeGeometry.getPreset();
                Fields.GeometryField.PresetShapeGeometry presetShapeGeometry = preset.getType();
                ArrayList<Float> modifiersList = new ArrayList<>(preset.getModifiersList());
                // An empty modifier list falls back to the preset's defaults, looked up by the
                // enum's string form. If no preset matches, the list stays empty.
                if (modifiersList.size() == 0) {
                    Map<String, PresetShapeProtos.PresetShape> presetShapesMap = PresetShapeCreator.getPresetShapesMap();
                    PresetShapeProtos.PresetShape presetShape = presetShapesMap.get(presetShapeGeometry + "");
                    if (presetShape != null) {
                        modifiersList = new ArrayList<>(presetShape.getModifiersList());
                    }
                }
                pathInfo = PathGenerator.getPathInfo(presetShapeGeometry, 0, 0, dimension.getWidth(), dimension.getHeight(), modifiersList, 0);
            } else {
                pathInfo = ShapeUtil.getPathInfo(foregroundShape.getGeom().getCustom(), dimension.getWidth(), dimension.getHeight());
            }

            if (fillPaint != null) {
                ArrayList<Path> fillList = pathInfo.getFillPaths();
                if (fillList != null) {
                    for (Path item : fillList) {
                        List.add(item);
                        paints.add(fillPaint);
                    }
                }
            }

            if (strokePaint != null) {
                ArrayList<Path> strokeList = pathInfo.getStrokePaths();
                if (strokeList != null) {
                    for (Path item : strokeList) {
                        List.add(item);
                        paints.add(strokePaint);
                    }
                }
            }
        }
        // A shape without geometry returns two empty lists, so it draws nothing in the tile.
        return new Pair<>(List, paints);
    }

    /**
     * Retrieves a list of gradient paints based on the given parameters.
     *
     * @param frame The rectangular bounds within which the gradient should be applied.
     * @param tx The transformation matrix to apply to the gradient.
     * @param gradientFill The gradient fill properties.
     * @param tweaksList A list of ColorTweaks for modifying gradient colors.
     * @param rotate The rotation angle of the shape in degrees.
     * @param width The width of the shape.
     * @param height The height of the shape.
     * @param properties The properties for controlling the visual rendering of the shape.
     * @return A list of gradient paints.
     */
    private static ArrayList<Paint> getGradientPaints(RectF frame, Matrix tx, GradientFill gradientFill, ArrayList<ColorTweaksProtos.ColorTweaks> tweaksList, int rotate, float width, float height, PropertiesProtos.Properties properties) {
        ArrayList<Paint> list = new ArrayList<>();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // One paint is made per tweak entry. A null list gives a single untweaked paint.
        if (tweaksList == null) {
            paint.setShader(getGradientShader(gradientFill, null, frame, tx, rotate, width, height, properties));
            list.add(paint);
        } else {
            for (ColorTweaksProtos.ColorTweaks tweaks : tweaksList) {
                Paint p = new Paint(paint);
                p.setShader(getGradientShader(gradientFill, tweaks, frame, tx, rotate, width, height, properties));
                list.add(p);
            }
        }
        return list;
    }

    /**
     * Retrieves a gradient shader based on the given parameters.
     *
     * @param gradientFill The gradient fill properties.
     * @param tweaks The color tweaks to apply to the gradient.
     * @param frame The rectangular bounds within which the gradient should be applied.
     * @param tx The transformation matrix to apply to the gradient.
     * @param rotate The rotation angle of the shape in degrees.
     * @param width The width of the shape.
     * @param height The height of the shape.
     * @param properties The properties for controlling the visual rendering of the shape.
     * @return A shader representing the gradient.
     */
    private static Shader getGradientShader(GradientFill gradientFill, ColorTweaks tweaks, RectF frame, Matrix tx, int rotate, float width, float height, PropertiesProtos.Properties properties) {
        Pair<int[], float[]> values = getGradientValue(gradientFill, tweaks);
        Fields.FillField.GradientFillType type = gradientFill.getType();
        switch (type) {
            case RADIAL:
                return getRadialGradientShader(gradientFill, frame, values, tx, rotate, width, height);
            case ANGULAR:
                return getAngularGradientShader(gradientFill, frame, values, tx, rotate, width, height, properties);
            default:
                // Any type that is not RADIAL or ANGULAR is drawn as linear.
                return getLinearGradientShader(gradientFill, frame, values, tx, rotate, width, height);
        }
    }

    /**
     * Retrieves an angular gradient shader based on the given parameters.
     *
     * @param gradientFill The gradient fill properties.
     * @param frame The rectangular bounds within which the gradient should be applied.
     * @param values The gradient color values.
     * @param tx The transformation matrix to apply to the gradient.
     * @param rotate The rotation angle of the shape in degrees.
     * @param width The width of the shape.
     * @param height The height of the shape.
     * @param properties The properties for controlling the visual rendering of the shape.
     * @return A shader representing the angular gradient.
     */
    private static Shader getAngularGradientShader(GradientFill gradientFill, RectF frame, Pair<int[], float[]> values, Matrix tx, int rotate, float width, float height, PropertiesProtos.Properties properties) {
        GradientFill.LinearGradientProperties linearGradientProperties = gradientFill.getLinear();
        // A start and end pair gives an inset sweep. Without both, the sweep is centred on the
        // full frame and only tx is applied.
        if(linearGradientProperties.hasStart() && linearGradientProperties.hasEnd()) {
            OffsetProtos.Offset startOffset = linearGradientProperties.getStart();
            OffsetProtos.Offset endOffset = linearGradientProperties.getEnd();
            Shader shader;
            Matrix localMatrix = new Matrix(tx);
            localMatrix.postRotate(-rotate, width, height);
            // Start offsets inset from the left and top, and end offsets inset from the right and
            // bottom, all as fractions of the frame size.
            RectF localFrame = new RectF((frame.width() * startOffset.getLeft()),
                    (frame.height() * startOffset.getTop()),
                    frame.width() - (frame.width() * endOffset.getRight()),
                    frame.height() - (frame.height() * endOffset.getBottom()));
            float flipX = 0;
            if (properties.getTransform().hasFliph() && properties.getTransform().getFliph()) {
                Float flipOffsetX = properties.getTransform().getPos().getLeft() + properties.getTransform().getDim().getWidth();
                // pos.left cancels out here, so flipX equals dim.width minus localFrame.width().
                // For example, width 200 and local width 160 give flipX 40, and the translate
                // below then moves by 20 - 40 = -20.
                flipX = -(localFrame.width() - flipOffsetX + properties.getTransform().getPos().getLeft());
            }

            float flipY = 0;
            if (properties.getTransform().hasFlipv() && properties.getTransform().getFlipv()) {
                Float flipOffsetY = properties.getTransform().getPos().getTop() + properties.getTransform().getDim().getHeight();
                flipY = -(localFrame.height() - flipOffsetY + properties.getTransform().getPos().getTop());
            }

            shader = new SweepGradient(localFrame.width() / 2, localFrame.height() / 2, values.first, values.second);
            // The sweep is built around the centre of the inset frame and then moved by the start
            // inset. For example, a 200x100 frame with start left 0.1, top 0.2 and end right 0.1,
            // bottom 0.2 gives a 160x60 local frame centred at (80, 30). The move by (20, 20)
            // places the centre at (100, 50), the middle of the frame.
            localMatrix.postTranslate((frame.width() * startOffset.getLeft()) - flipX, (frame.height() * startOffset.getTop()) - flipY);
            shader.setLocalMatrix(localMatrix);

            return shader;
        }else {
            Shader shader = new SweepGradient(frame.width() / 2, frame.height() / 2, values.first, values.second);
            shader.setLocalMatrix(tx);
            return shader;
        }
    }

    /**
     * Retrieves a linear gradient shader based on the given parameters.
     *
     * @param gradientFill The gradient fill properties.
     * @param frame The rectangular bounds within which the gradient should be applied.
     * @param values The gradient color values.
     * @param tx The transformation matrix to apply to the gradient.
     * @param rotate The rotation angle of the shape in degrees.
     * @param width The width of the shape.
     * @param height The height of the shape.
     * @return A shader representing the linear gradient.
     */
    private static Shader getLinearGradientShader(GradientFill gradientFill, RectF frame, Pair<int[], float[]> values, Matrix tx, int rotate, float width, float height) {
        GradientFill.LinearGradientProperties linearGradientProperties = gradientFill.getLinear();
        if(linearGradientProperties.hasStart() && linearGradientProperties.hasEnd()) {
            OffsetProtos.Offset startOffset = linearGradientProperties.getStart();
            OffsetProtos.Offset endOffset = linearGradientProperties.getEnd();
            Matrix localMatrix = new Matrix(tx);
            localMatrix.postRotate(-rotate, width, height);

            RectF localFrame = new RectF(frame.left + (frame.width() * startOffset.getLeft()),
                    frame.right + (frame.height() * startOffset.getTop()),
                    frame.width() + (frame.width() * endOffset.getRight()),
                    frame.height() + (frame.height() * endOffset.getBottom()));

            getLinearGradientPoints(localFrame, gradientFill.getRotate());
            // In this branch the gradient runs along the x axis, from width * start.left to width
            // * end.right. For example, a width of 200 with 0.1 and 0.9 gives 20 to 180. CLAMP
            // extends the end colours past both points.
            Shader shader = new LinearGradient((frame.width() * startOffset.getLeft()), 0,
                    (frame.width() * endOffset.getRight()), 0,
                    values.first,
                    values.second,
                    Shader.TileMode.CLAMP);
            shader.setLocalMatrix(localMatrix);
            return shader;
        }else {
            // Without start and end, the line is derived from the frame and the gradient rotate,
            // in frame coordinates, and tx is then applied.
            Pair<PointF, PointF> startEndPoints = getLinearGradientPoints(frame, gradientFill.getRotate());
            Shader shader = new LinearGradient(startEndPoints.first.x,
                    startEndPoints.first.y,
                    startEndPoints.second.x,
                    startEndPoints.second.y,
                    values.first,
                    values.second,
                    Shader.TileMode.CLAMP);
            shader.setLocalMatrix(tx);
            return shader;
        }
    }


    /**
     * Calculate the start and end points of a linear gradient based on a given rectangle and rotation angle.
     *
     * @param rect The RectF object representing the shape's bounding rectangle.
     * @param rotation The rotation angle of the linear gradient in degrees.
     * @return A Pair containing the start and end PointF objects.
     */
    public static Pair<PointF, PointF> getLinearGradientPoints(RectF rect, float rotation) {
        float startX, endX, startY, endY, dx, dy;
        dx = 0;
        dy = 0;
        endX = rect.width();
        endY = 0;
        float width = rect.width();
        float height = rect.height();

        float midX = rect.left + (width * 0.5f);
        float midY = rect.top + (height * 0.5f);

        // Wide and tall frames use different offset rules. A square frame takes the tall branch.
        if (width > height) {
            if ((rotation >= 0 && rotation <= 45) || (rotation > 315 && rotation <= 360)) {
                dy = (rotation - 360);
                dy = Math.abs(dy * (midY / 45));
                endY = dy;
            } else if (rotation > 45 && rotation <= 135) {
                // This band draws a vertical line on the left edge and rotates it only by the
                // remainder past 90. For example, 100 degrees rotates by 10.
                rotation = rotation - 90;
                dy = Math.abs((midX - midY) / 45 * rotation);
                dx = 0;
                endX = dx;
                endY = height + dy;
                dy = -dy;
            } else if (rotation > 135 && rotation <= 225) {
                dy = (rotation - 180);

                dy = (float) Math.abs(dy * (midX / 45.0));
                endY = dy;
            } else if (rotation > 225 && rotation <= 315) {
                // Same as the 45–135 band, mirrored: the vertical line is drawn with the ends
                // reversed and rotated by the remainder past 270.
                rotation = rotation - 270;
                dy = (float) (Math.abs(rotation * ((midX - midY) / 45.0)));
                endY = -dy;
                dy = height + dy;
                dx = 0;
                endX = 0;
            } else {
                endX = 0;
            }
        } else {
            if ((rotation >= 0 && rotation <= 45)) {
                dx = (float) (Math.abs(rotation * ((midX - midY) / 45.0)));
                endX += dx;
                dx = -dx;
                endY = 0;
            } else if ((rotation > 315 && rotation <= 360)) {
                dx = (float) (Math.abs((rotation - 360) * ((midX - midY) / 45.0)));
                endX += dx;
                dx = -dx;
                endY = 0;
            } else if (rotation > 45 && rotation <= 135) {
                dx = (float) (Math.abs((rotation - 90) * (midX / 45.0)));
                dy = 0;
                endX = -dx;
                endY = 0;
                dx = width + dx;
                rotation = rotation - 180;
            } else if (rotation > 135 && rotation <= 225) {
                dx = (float) (Math.abs((rotation - 180) * (midX / 45.0)));
                dy = 0;
                dx = -dx;
                endX -= dx;
                endY = 0;
                rotation = rotation - 360;
            } else if (rotation > 225 && rotation <= 315) {
                dx = (float) (Math.abs((rotation - 270) * (midX - midY) / 45.0));
                endX += dx;
                dx = -dx;
                endY = 0;
            } else {
                endX = 0;
            }
        }
        startX = rect.left + dx;
        startY = rect.top + dy;
        endX = rect.left + endX;
        endY = rect.top + endY;
        // Both points are rotated about the frame centre. The angle is truncated to int, so 30.7
        // degrees turns by 30.
        PointF p1 = MathUtil.getRotatedValue(((int) rotation), startX, startY, midX, midY);
        PointF p2 = MathUtil.getRotatedValue(((int) rotation), endX, endY, midX, midY);

        return new Pair<>(p1, p2);
    }

    /**
     * Get a radial gradient shader based on the provided properties.
     *
     * @param gradientFill The GradientFill object containing gradient fill properties.
     * @param frame The RectF object representing the shape's bounding rectangle.
     * @param colors A Pair containing arrays of integers and floats for gradient colors.
     * @param tx The transformation matrix.
     * @param rotate The rotation angle.
     * @param width The width of the shape.
     * @param height The height of the shape.
     * @return A radial gradient shader.
     */
    private static Shader getRadialGradientShader(GradientFill gradientFill, RectF frame, Pair<int[], float[]> colors, Matrix tx, int rotate, float width, float height) {
        // An unset corner offset reads as zeros, which leaves the frame unchanged.
        frame = getFrameWithOffset(frame, gradientFill.getRadial().getCornerOffset());
        RadialData data = getRadialValue(gradientFill.getRadial(), frame);
        // The centre is half the width and height measured from (0, 0), not from frame.left or
        // frame.top.
        float cX = frame.width() * 0.5f;
        float cY = frame.height() * 0.5f;

        Shader shader = new RadialGradient(data.getPivoteX(), data.getPivoteY(), data.getRadius(), colors.first, colors.second, Shader.TileMode.CLAMP);
        Matrix localMatrix = new Matrix(tx);

        // With a corner offset, only the shape rotation is undone and the radial rotate is
        // ignored. Without one, the radial rotate is applied about the centre.
        if (gradientFill.getRadial().hasCornerOffset()) {
            localMatrix.postRotate(-rotate, width, height);
        } else {
            localMatrix.postRotate(gradientFill.getRadial().getRotate(), cX, cY);
        }

        float scaleX = 1;
        float scaleY = 1;
        float fliphSCale = gradientFill.getRadial().getFliph() ? -1 : 1;
        float flipvScale = gradientFill.getRadial().getFlipv() ? -1 : 1;

        // Squashing the shorter axis turns the circular gradient into an ellipse that matches the
        // frame. For example, a 200x100 frame gets scaleY 0.5 about the centre.
        if (frame.height() > frame.width()) {
            scaleX = frame.width() / frame.height();
        } else {
            scaleY = frame.height() / frame.width();
        }
        // All steps use post, so they run after tx in this order: rotate, aspect scale, then the
        // mirror flips about the same centre.
        localMatrix.postScale(scaleX, scaleY, cX, cY);
        localMatrix.postScale(fliphSCale, flipvScale, cX, cY);
        shader.setLocalMatrix(localMatrix);

        return shader;
    }

    /**
     * Calculate radial gradient values with data based on the given properties.
     *
     * @param gradientProperties The GradientProperties object containing gradient properties.
     * @param frame The RectF object representing the shape's bounding rectangle.
     * @return A RadialData object with calculated gradient values.
     */
    public static RadialData getRadialValue(GradientFill.GradientProperties gradientProperties, RectF frame) {
        OffsetProtos.Offset fillToRect = gradientProperties.getFillToRect();
        OffsetProtos.Offset tileRect = gradientProperties.getTileRect();

        // The pivot sits at the fillToRect left and top fractions of the frame, measured from the
        // frame's own origin.
        float x = frame.left + (frame.width() * fillToRect.getLeft());
        float y = frame.top + (frame.height() * fillToRect.getTop());

        float left = frame.width() * tileRect.getLeft() * -1;
        float top = frame.height() * tileRect.getTop() * -1;
        float right = frame.width() * tileRect.getRight() * -1;
        float bottom = frame.height() * tileRect.getBottom() * -1;

        // Tile-rect values are negated above, so negative tile insets enlarge the area. For
        // example, a 200x100 frame with all insets at -0.1 gives 240x120. The radius is then half
        // the larger side times √2, which is about 169.7 here, so the circle reaches the corners
        // of a square on that side.
        float width = Math.abs(left + (frame.width()) + right);
        float height = Math.abs(top + (frame.height()) + bottom);
        double radius;
        if (width > height) {
            radius = Math.sqrt(Math.pow(width * 0.5f, 2) + Math.pow(width * 0.5f, 2));
        } else {
            radius = Math.sqrt(Math.pow(height * 0.5f, 2) + Math.pow(height * 0.5f, 2));
        }
        return new RadialData(x, y, ((float) radius));
    }

    /**
     * Adjusts the given rectangle by applying offset values.
     *
     * @param frame The original rectangle to which the offset is applied.
     * @param cornerOffset The offset values specifying the amount to adjust the rectangle.
     * @return A new rectangle with the offset applied to it.
     */
    private static RectF getFrameWithOffset(RectF frame, OffsetProtos.Offset cornerOffset) {
        float left = frame.width() * cornerOffset.getLeft();
        float top = frame.height() * cornerOffset.getTop();
        float right = frame.width() * cornerOffset.getRight();
        float bottom = frame.height() * cornerOffset.getBottom();

        float x = frame.left + left;
        float y = frame.top + top;
        float width = frame.width() - right - left;
        float height = frame.height() - bottom - top;

        return new RectF(x, y, x + width, y + height);
    }

    /**
     * Calculate gradient colors and positions based on the provided gradient fill and color tweaks.
     *
     * @param gradientFill The GradientFill object containing gradient fill properties.
     * @param tweaks The ColorTweaks object with color tweaks to apply to the gradient.
     * @return A Pair containing an array of integer colors and an array of float positions for the gradient.
     */
    private static Pair<int[], float[]> getGradientValue(GradientFill gradientFill, ColorTweaksProtos.ColorTweaks tweaks) {
        List<GradientFill.Stop> stops = gradientFill.getStopsList();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Float> positions = new ArrayList<>();
        for (int i = 0; i < stops.size(); i++) {
            GradientFill.Stop stop = stops.get(i);
            if (stop.hasColor()) {
                int alpha = 255;
                ColorProtos.Color color = stop.getColor();
                List<Integer> rgbList = color.getRgbList();
                if (color.hasTweaks()) {
                    rgbList = ColorUtil.applyTweaks(rgbList, color.getTweaks());
                }
                if (tweaks != null) {
                    rgbList = ColorUtil.applyTweaks(rgbList, tweaks);
                }
                if (color.hasTweaks()) {
                    ColorTweaksProtos.ColorTweaks colorTweaks = color.getTweaks();
                    if (colorTweaks.hasAlpha()) {
                        // Stop alpha is a transparency amount, so it is inverted before packing.
                        // For example, 0.25 gives (1 - 0.25) * 255 = 191.25, which truncates to
                        // 191.
                        alpha = (int) ((1 - colorTweaks.getAlpha()) * 255);
                    }
                }
                colors.add(Color.argb(alpha, rgbList.get(0), rgbList.get(1), rgbList.get(2)));
            }
            // Colours and positions are collected separately. Each stop is expected to carry both;
            // otherwise the two lists differ in length and later colours pair with the wrong
            // positions.
            if (stop.hasPosition()) {
                positions.add(stop.getPosition());
            }
        }
        // Sort stops by position, keeping the colors aligned
        float temp;
        int cTemp;
        // Bubble sort that swaps only on strictly greater, so stops with equal positions keep
        // their input order. The matching colour moves with each swap, which the de-duplication
        // below relies on.
        for (int i = 0; i < positions.size() - 1; i++) {
            for (int j = 0; j < positions.size() - i - 1; j++) {
                if (positions.get(j) > positions.get(j + 1)) {
                    temp = positions.get(j);
                    positions.set(j, positions.get(j + 1));
                    positions.set(j + 1, temp);
                    cTemp = colors.get(j);
                    colors.set(j, colors.get(j + 1));
                    colors.set(j + 1, cTemp);
                }
            }
        }
        // Drop stops that share a position with the next one
        if (positions.size() > 2) {
            for (int i = 0; i < positions.size() - 1; i++) {
                // Only the earlier of two equal positions is removed, and i steps back so the next
                // pair is rechecked. For example, [0, 0.5, 0.5, 1] becomes [0, 0.5, 1] and keeps
                // the colour of the second 0.5 stop. With two stops or fewer nothing is removed,
                // so a pair at the same position survives.
                if (Objects.equals(positions.get(i), positions.get(i + 1))) {
                    positions.remove(i);
                    colors.remove(i);
                    i--;
                }
            }
        }

        // Android gradient shaders need at least two colours and a positions array of the same
        // length, so callers depend on the stops meeting both rules.
        int[] pColors = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            pColors[i] = colors.get(i);
        }
        colors.clear();

        float[] pOffsets = new float[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            pOffsets[i] = positions.get(i);
        }
        positions.clear();

        return new Pair<>(pColors, pOffsets);
    }

    /**
     * Returns a list of Paint objects that represent the picture fill of a shape.
     *
     * @param frame Frame - Shape frame
     * @param kShape Shape type
     * @param tx - Transform
     * @param pictureFill Fill for picture object
     * @param bitmap ShapePicture
     * @param radius Scaling factor for tiled pictures
     * @param width Shape Width
     * @param height Shape Height
     * @param rotate Shape Rotate
     * @param offsetNX Offset
     * @param offsetNY Offset
     * @return img fill paints
     */
    public static ArrayList<Paint> getPictureFillPaints(RectF frame, Fields.GeometryField.PresetShapeGeometry kShape, Matrix tx, PictureFillProtos.PictureFill pictureFill, Bitmap bitmap,
                                                        float radius, float width, float height, int rotate, float offsetNX, float offsetNY) {
        ArrayList<ColorTweaksProtos.ColorTweaks> tweaksList = ShapeUtil.getTweaks(kShape);
        ArrayList<Paint> paintList = new ArrayList<>();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        int alpha = 255;
        Matrix matrix = new Matrix(tx);
        ColorMatrix colorMatrix = null;
        if (pictureFill.hasProps()) {
            PicturePropertiesProtos.PictureProperties pictureProperties = pictureFill.getProps();
            if (pictureProperties.hasRotate()) {
                // A picture rotate undoes the shape rotation, about the point (width, height) as
                // passed.
                matrix.postRotate(-rotate, width, height);
            }
            if (pictureProperties.hasAlpha()) {
                // Picture alpha is a transparency. For example, 0.3 gives 255 - 76.5 = 178.5,
                // which truncates to 178.
                alpha = (int) (255 - (pictureProperties.getAlpha() * 255));
            }
            if (pictureProperties.hasLuminance()) {
                PicturePropertiesProtos.PictureProperties.Luminance luminance = pictureProperties.getLuminance();
                if (luminance.hasContrast()) {
                    // The steps are chained with postConcat, so contrast runs first, then
                    // brightness, then the colour mode. Reordering them changes the result.
                    colorMatrix = new ColorMatrix();
                    ColorMatrix contrastMatrix = getContrastColorMatrix(luminance.getContrast());
                    colorMatrix.postConcat(contrastMatrix);
                }
                if (luminance.hasBrightness()) {
                    if (colorMatrix == null) {
                        colorMatrix = new ColorMatrix();
                    }
                    // Brightness 0 adds no matrix, although an identity matrix may already have
                    // been created.
                    if (luminance.getBrightness() != 0) {
                        ColorMatrix brightnessMatrix = getBrightnessColorMatrix(luminance.getBrightness());
                        colorMatrix.postConcat(brightnessMatrix);
                    }
                }
            }
            if (pictureProperties.hasColorMode()) {
                PicturePropertiesProtos.PictureProperties.ColorMode colorMode = pictureProperties.getColorMode();
                if (colorMode.hasMode()) {
                    if (colorMatrix == null) {
                        colorMatrix = new ColorMatrix();
                    }
                    switch (colorMode.getMode()) {
                        case GRAYSCALE:
                            ColorMatrix grayscaleMatrix = getGrayScaleColorMatrix();
                            colorMatrix.postConcat(grayscaleMatrix);
                            break;
                        case BILEVEL:
                            ColorMatrix bilevelMatrix = getBilevelColorMatrix();
                            colorMatrix.postConcat(bilevelMatrix);
                            break;
                        case SEPIA:
                            ColorMatrix sepiaMatrix = getSepiaColorMatrix();
                            colorMatrix.postConcat(sepiaMatrix);
                            break;
                        case DUOTONE:
                            List<ColorProtos.Color> colorList = colorMode.getDuotoneList();
                            ColorMatrix duoToneMatrix = getDuoToneColorMatrix(colorList);
                            colorMatrix.postConcat(duoToneMatrix);
                            break;
                    }
                }
            }
        }
        paint.setAlpha(alpha);

        // If no FRAME or TILE type is set, no shader is added and the paint draws in its own
        // colour.
        if (pictureFill.hasType()) {
            PictureFillProtos.PictureFill.PictureFillType pictureFillType = pictureFill.getType();
            if (pictureFillType.hasType()) {
                PictureFillProtos.PictureFill.PictureFillType.FillPictureAs type = pictureFillType.getType();

                if (type.equals(PictureFillProtos.PictureFill.PictureFillType.FillPictureAs.FRAME)) {
                    if (pictureFillType.hasTile()) {
                        PictureFillProtos.PictureFill.PictureFillType.Tile tile = pictureFillType.getTile();
                        float left = tile.hasOffsetX() ? tile.getOffsetX() : 0;
                        float top = tile.hasOffsetY() ? tile.getOffsetY() : 0;
                        // Tile offsets add to the caller's normalised offsets before the frame
                        // shader is built.
                        matrix.postTranslate(offsetNX + left, offsetNY + top);
                    }
                    BitmapShader bitmapShader = getPictureFrameShader(bitmap, frame, matrix);
                    paint.setShader(bitmapShader);
                } else if (type.equals(PictureFillProtos.PictureFill.PictureFillType.FillPictureAs.TILE)) {
                    BitmapShader shader = getPictureTileShader(bitmap, pictureFillType.hasTile() ? pictureFillType.getTile() : null, matrix, radius);
                    paint.setShader(shader);
                }
            }
        }

        // Without tweaks the colour filter is set only when a picture adjustment exists.
        if (tweaksList == null) {
            if (colorMatrix != null) {
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }
            paintList.add(paint);
        } else {
            for (ColorTweaksProtos.ColorTweaks tweaks : tweaksList) {
                Paint p = new Paint(paint);
                ColorMatrix matrix1;
                if (colorMatrix != null) {
                    matrix1 = new ColorMatrix(colorMatrix);
                } else {
                    matrix1 = new ColorMatrix();
                }
                // Shape luminance tweaks are chained after the picture's own adjustments.
                if (tweaks.hasHsl() && tweaks.getHsl().getLuminanceList() != null) {
                    List<ColorTweaksProtos.ColorTweaks.Tweak> tweak = tweaks.getHsl().getLuminanceList();
                    if (colorMatrix != null) {
                        matrix1 = new ColorMatrix(colorMatrix);
                    }
                    for (ColorTweaksProtos.ColorTweaks.Tweak item : tweak) {
                        switch (item.getMode()) {
                            case MODIFY:
                                float value = item.getValue();
                                float[] matrixValue = new float[]{value, 0, 0, 0, 0, 0, value, 0, 0, 0, 0, 0, value, 0, 0, 0, 0, 0, 1, 0};
                                ColorMatrix scaleMatrix = new ColorMatrix(matrixValue);
                                matrix1.postConcat(scaleMatrix);
                                break;
                            case OFFSET:
                                value = item.getValue();
                                matrixValue = new float[]{1, 0, 0, 0, value * 255, 0, 1, 0, 0, value * 255, 0, 0, 1, 0, value * 255, 0, 0, 0, 1, 0};
                                ColorMatrix offsetMatrix = new ColorMatrix(matrixValue);
                                matrix1.postConcat(offsetMatrix);
                                break;
                        }
                    }
                }
                p.setColorFilter(new ColorMatrixColorFilter(matrix1));
                paintList.add(p);
            }
        }

        return paintList;
    }

    /**
     * Creates a BitmapShader with the given parameters.
     *
     * @param bitmap The Bitmap to be used as the shader's source.
     * @param frame The RectF representing the frame or bounds of the shader.
     * @param matrix Optional transformation matrix to be applied to the shader.
     * @return A BitmapShader with the specified properties.
     */
    private static BitmapShader getPictureFrameShader(Bitmap bitmap, RectF frame, Matrix matrix) {
        Matrix mat = new Matrix();
        // Stretches one copy of the bitmap exactly over the frame. For example, a 400x200 bitmap
        // in a 100x100 frame scales by 0.25 and 0.5. CLAMP repeats the edge pixels outside it.
        mat.postScale(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight(), 0, 0);
        mat.postTranslate(frame.left, frame.top);
        // The extra matrix is applied last, after the bitmap has been fitted to the frame.
        if (matrix != null) {
            mat.postConcat(matrix);
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mat);
        return shader;
    }


    /**
     * Creates a BitmapShader with the given parameters.
     *
     * @param bitmap The Bitmap to be used as the shader's source.
     * @param tile The TILE protobuffer object containing tile properties like scale and offset.
     * @param matrix Optional transformation matrix to be applied to the shader.
     * @param radius Default scaling factor.
     * @return A BitmapShader with the specified properties.
     */
    private static BitmapShader getPictureTileShader(Bitmap bitmap, PictureFillProtos.PictureFill.PictureFillType.Tile tile, Matrix matrix, float radius) {
        float offsetX = 0, offsetY = 0, scaleX, scaleY;
        Matrix mat = new Matrix();
        if (tile != null) {
            // Tile offsets and scales are multiplied by radius. For example, radius 2 with scale x
            // 0.5 and offset x 10 gives scale 1.0 and shift 20.
            offsetX = tile.hasOffsetX() ? tile.getOffsetX() * radius : 0;
            offsetY = tile.hasOffsetY() ? tile.getOffsetY() * radius : 0;

            scaleX = radius;
            scaleY = radius;
            if (tile.hasScale()) {
                ScaleProtos.Scale scale = tile.getScale();
                scaleX = scale.hasX() ? scale.getX() * radius : radius;
                scaleY = scale.hasY() ? scale.getY() * radius : radius;
            }
            mat.postScale(scaleX, scaleY);
        } else {
            mat.postScale(radius, radius);
        }
        // Scale comes before translate, so the offset is not scaled again. The caller's matrix is
        // applied last.
        mat.postTranslate(offsetX, offsetY);
        if (matrix != null) {
            mat.postConcat(matrix);
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        shader.setLocalMatrix(mat);
        return shader;
    }

    /**
     * Get a list of Paint objects with the specified solid fill color and apply color tweaks if provided.
     *
     * @param solidFill The SolidFill object containing the solid fill color.
     * @param tweaksList An optional list of ColorTweaks to apply to the solid fill color.
     * @return ArrayList of Paint objects with the specified solid fill color and tweaks applied.
     */
    private static ArrayList<Paint> getSolidPaints(SolidFillProtos.SolidFill solidFill, ArrayList<ColorTweaksProtos.ColorTweaks> tweaksList) {
        ArrayList<Paint> paintList = new ArrayList<>();
        ColorProtos.Color color = solidFill.getColor();
        List<Integer> rgbList = color.getRgbList();

        if (color.hasTweaks()) {
            rgbList = ColorUtil.applyTweaks(rgbList, color.getTweaks());
        }
        // The tweak alpha is passed as a transparency; 0 (no tweaks) means fully opaque.
        getSolidPaints(paintList, rgbList, color.hasTweaks() ? color.getTweaks().getAlpha() : 0, tweaksList);

        return paintList;
    }

    /**
     * Get a list of Paint objects with the specified color values, transparency, and apply color tweaks if provided.
     *
     * @param paintList The ArrayList of Paint objects to which the generated Paint objects will be added.
     * @param rgbList The list of integer color values (R, G, B) for the fill color.
     * @param alpha The transparency (alpha) of the fill color in the range [0, 1].
     * @param tweaksList An optional list of ColorTweaks to apply to the fill color.
     */
    public static void getSolidPaints(ArrayList<Paint> paintList, List<Integer> rgbList, float alpha, ArrayList<ColorTweaksProtos.ColorTweaks> tweaksList) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);

        if (tweaksList == null) {
            // alpha here is a transparency in [0, 1]. For example, 0.25 gives 255 - 63 = 192,
            // since 63.75 truncates to 63.
            paint.setColor(Color.argb(255 - (int) (alpha * 255), rgbList.get(0), rgbList.get(1), rgbList.get(2)));
            paintList.add(paint);
        } else {
            for (ColorTweaks tweaks : tweaksList) {
                Paint p = new Paint(paint);
                // Each tweak works on its own copy, so one tweak's result never feeds into the
                // next.
                List<Integer> rgbList_ = new ArrayList<>(rgbList);
                rgbList_ = ColorUtil.applyTweaks(rgbList_, tweaks);
                float alpha_ = alpha;
                if (tweaks != null && tweaks.hasAlpha()) {
                    // The shape tweak alpha scales the fill's own transparency instead of
                    // replacing it. For example, 0.5 * 0.4 = 0.2 gives opacity 255 - 51 = 204.
                    // When the fill alpha is 0, the result stays fully opaque whatever the tweak
                    // says.
                    alpha_ = (tweaks.getAlpha() * alpha);
                }
                p.setColor(Color.argb((int) (255 - (alpha_ * 255)), rgbList_.get(0), rgbList_.get(1), rgbList_.get(2)));
                paintList.add(p);
            }
        }
    }

    /**
     * Get a list of stroke paints based on the specified stroke properties.
     *
     * @param stroke The stroke properties to apply.
     * @param defaultWidth The scale factor applied to the stroke width.
     * @return ArrayList of Paint objects representing stroke styles.
     */
    public static ArrayList<Paint> getStrokePaints(StrokeProtos.Stroke stroke, float defaultWidth) {
        // A stroke without a fill gets the transparent black fallback. Its width is 3, or width *
        // defaultWidth when a width is set.
        if (!stroke.hasFill()) {
            SolidFillProtos.SolidFill.Builder solidFill = SolidFillProtos.SolidFill.newBuilder();
            ColorProtos.Color.Builder color = ColorProtos.Color.newBuilder();
            color.addRgb(0);
            color.addRgb(0);
            color.addRgb(0);
            ColorTweaksProtos.ColorTweaks.Builder colorTweaks = ColorTweaksProtos.ColorTweaks.newBuilder();
            colorTweaks.setAlpha(1);
            color.setType(ColorProtos.Color.ColorReference.CUSTOM);
            color.setTweaks(colorTweaks);
            solidFill.setColor(color);
            ArrayList<Paint> s = getSolidPaints(solidFill.build(), null);
            float width;
            for (Paint item : s) {
                item.setStyle(Paint.Style.STROKE);
                width = 3;
                if (stroke.hasWidth()) {
                    width = stroke.getWidth() * defaultWidth;
                }
                item.setStrokeWidth(width);
            }
            return s;
        }
        // A missing or zero width returns null when a fill is present, unlike the fill path, which
        // never returns null for a non-null fill.
        if (stroke.hasWidth() && stroke.getWidth() != 0) {
            // The null frame makes gradient strokes draw as the solid colour of their first stop.
            ArrayList<Paint> list = getFillPaints(null, null, null, stroke.getFill(), 0, 0, 0, null);
            if (list != null) {
                for (Paint item : list) {
                    PathEffect effect = null;
                    float width;
                    item.setStyle(Paint.Style.STROKE);
                    if (stroke.hasJointype()) {
                        item.setStrokeJoin(ShapeUtil.getNativeJoin(stroke.getJointype()));
                    }
                    if (stroke.hasCaptype()) {
                        item.setStrokeCap(ShapeUtil.getNativeCap(stroke.getCaptype()));
                    }
                    if (stroke.hasWidth()) {
                        width = stroke.getWidth() * defaultWidth;
                        item.setStrokeWidth(width);
                        if (stroke.hasType()) {
                            // Dash effects are sized from the already scaled width, so they grow
                            // with defaultWidth.
                            effect = ShapeUtil.getPathEffect(stroke.getType(), width);
                            item.setPathEffect(effect);
                        }
                    }
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Get a Paint object to apply alpha transparency.
     *
     * @param alpha The transparency level in the range [0, 1].
     * @return Paint object with the specified alpha transparency.
     */
    public static Paint getAlphaPaint(float alpha) {
        Paint paint = new Paint();
        // DST_IN keeps the destination scaled by this paint's alpha, so the RGB of the colour has
        // no effect.
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        paint.setXfermode(porterDuffXfermode);
        // alpha is a transparency. For example, 0.25 gives source alpha 191, which keeps about 75%
        // of what is already drawn.
        paint.setColor(Color.argb((int) ((1 - alpha) * 255), 255, 255, 255));
        return paint;
    }

    /**
     * Create a Paint object for placeholder shapes using the specified bitmap and dimensions.
     *
     * @param bitmap The bitmap to apply as the shader.
     * @param width The desired width of the placeholder.
     * @param height The desired height of the placeholder.
     * @param hatchMatrix The hatch matrix to apply transformations.
     * @return Paint object with the specified placeholder shader.
     */
    public static Paint getPlaceHolderPaint(Bitmap bitmap, float width, float height, Matrix hatchMatrix) {
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Matrix matrix = new Matrix();
        // One copy of the bitmap spans width by height before the hatch matrix is applied. REPEAT
        // tiles it beyond that area.
        matrix.postScale((width / bitmap.getWidth()), (height / bitmap.getHeight()));
        matrix.postConcat(hatchMatrix);
        bitmapShader.setLocalMatrix(matrix);

        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(bitmapShader);
        return paint;
    }

    /**
     * Create a ColorMatrix to adjust the contrast of an image.
     *
     * @param contrastValue The desired contrast adjustment value.
     * @return ColorMatrix with the specified contrast adjustment.
     */
    private static ColorMatrix getContrastColorMatrix(float contrastValue) {
        float scale = contrastValue + 1F;
        // The offset keeps mid-gray 127.5 fixed while the other values spread out. For example,
        // contrast 0.5 gives scale 1.5 and translate -63.75, and 127.5 * 1.5 - 63.75 = 127.5.
        float translate = ((-0.5f * scale) + 0.5f) * 255f;

        float[] matrixValue = new float[]{scale, 0, 0, 0, translate, 0, scale, 0, 0, translate, 0, 0, scale, 0, translate, 0, 0, 0, 1, 0};
        return new ColorMatrix(matrixValue);
    }

    /**
     * Create a ColorMatrix to adjust the brightness of an image.
     *
     * @param brightnessValue The desired brightness adjustment value.
     * @return ColorMatrix with the specified brightness adjustment.
     */
    private static ColorMatrix getBrightnessColorMatrix(float brightnessValue) {
        float[] array;

        if (brightnessValue == 1f) {
            array = new float[]{0, 0, 0, 0, 255, 0, 0, 0, 0, 255, 0, 0, 0, 0, 255, 0, 0, 0, 1, 0};
        } else {
            if (brightnessValue < 0) {
                // Negative brightness scales RGB down linearly. For example, -0.3 multiplies every
                // channel by 0.7.
                float k = brightnessValue + 1f;
                array = new float[]{k, 0, 0, 0, 0, 0, k, 0, 0, 0, 0, 0, k, 0, 0, 0, 0, 0, 1, 0};
            } else {
                // The positive range is rescaled to 0–100 before the polynomial. Its constant term
                // makes k = 1 at zero, so brightness 0 leaves colours unchanged.
                brightnessValue *= 100;
                float k = (float) ((1.81739 * Math.pow(10, -21) * Math.pow(brightnessValue, 13)) - (1.08005 * Math.pow(10, -18)
                        * Math.pow(brightnessValue, 12)) + (2.89312 * Math.pow(10, -16) * Math.pow(brightnessValue, 11)) - (4.61016 * Math.pow(10, -14)
                        * Math.pow(brightnessValue, 10)) + ((4.85753 * Math.pow(10, -12)) * Math.pow(brightnessValue, 9)) - ((3.55736 * Math.pow(10, -10))
                        * Math.pow(brightnessValue, 8)) + ((1.85191 * Math.pow(10, -8)) * Math.pow(brightnessValue, 7)) - ((6.88383 * Math.pow(10, -7))
                        * Math.pow(brightnessValue, 6)) + (1.80646e-5 * Math.pow(brightnessValue, 5)) - (3.24773e-4
                        * Math.pow(brightnessValue, 4)) + (3.7737e-3 * Math.pow(brightnessValue, 3)) - (2.50879e-2
                        * Math.pow(brightnessValue, 2)) + (8.20697e-2 * brightnessValue) + 1);
                array = new float[]{k, 0, 0, 0, 0, 0, k, 0, 0, 0, 0, 0, k, 0, 0, 0, 0, 0, 1, 0};
            }
        }
        return new ColorMatrix(array);
    }

    /**
     * Create a ColorMatrix to convert an image to grayscale.
     *
     * @return ColorMatrix for grayscale conversion.
     */
    private static ColorMatrix getGrayScaleColorMatrix() {
        // Equal weights of 0.33 average the channels, so white 255 maps to about 252.5 rather than
        // 255.
        return new ColorMatrix(new float[]{0.33F, 0.33F, 0.33F, 0, 0, 0.33F, 0.33F, 0.33F, 0, 0, 0.33F, 0.33F, 0.33F, 0, 0, 0, 0, 0, 1, 0});
    }

    /**
     * Create a ColorMatrix for black and white conversion.
     *
     * @return ColorMatrix for black and white conversion.
     */
    private static ColorMatrix getBlackAndWhiteColorMatrix() {
        return new ColorMatrix(new float[]{2, 2, 2, 0, 0, 2, 2, 2, 0, 0, 2, 2, 2, 0, 0, 0, 0, 0, 1, 0, -1, -1, -1, 0, 1});
    }

    /**
     * Create a ColorMatrix for Sepia tone conversion.
     *
     * @return ColorMatrix for Sepia tone conversion.
     */
    private static ColorMatrix getSepiaColorMatrix() {
        ColorMatrix cm = new ColorMatrix(new float[]{0.33F, 0.33F, 0.33F, 0, 0, 0.33F, 0.33F, 0.33F, 0, 0, 0.33F, 0.33F, 0.33F, 0, 0, 0, 0, 0, 1, 0});
        // Sepia is the gray average followed by a warm per-channel scale. For example, gray 200
        // becomes 194, 180 and 164.
        ColorMatrix sepiaMatrix = new ColorMatrix(new float[]{0.97F, 0, 0, 0, 0, 0, 0.9F, 0, 0, 0, 0, 0, 0.82F, 0, 0, 0, 0, 0, 1, 0});
        cm.postConcat(sepiaMatrix);
        return cm;
    }

    /**
     * Create a ColorMatrix for Bilevel conversion.
     *
     * @return ColorMatrix for Bilevel conversion.
     */
    private static ColorMatrix getBilevelColorMatrix() {
        double constant1;
        float degree2 = 360;
        degree2 = cleanValue(degree2, 180);
        degree2 = degree2 / 180 * (float) Math.PI;

        if (degree2 == 0) {
            return null;
        }
        constant1 = degree2;
        Math.cos(constant1);
        Math.sin(constant1);

        ColorMatrix cm = new ColorMatrix();
        ColorMatrix matrix = new ColorMatrix(new float[]{85, 85, 85, 0, -29325, 85, 85, 85, 0, -29325, 85, 85, 85, 0, -29325, 0, 0, 0, 1, 0});
        cm.postConcat(matrix);
        return cm;
    }

    /**
     * Limits the input value to a specified range.
     *
     * @param value The input value to be cleaned.
     * @param range The range within which the value should be limited.
     * @return The cleaned value within the specified range.
     */
    private static float cleanValue(float value, float range) {
        // Clamps to [-range, range]. For example, 360 with range 180 returns 180.
        return Math.min(range, Math.max(-range, value));
    }

    /**
     * Create a ColorMatrix for Duotone conversion based on a list of color values.
     *
     * @param colorList List of color values for Duotone conversion.
     * @return ColorMatrix for Duotone conversion.
     */
    private static ColorMatrix getDuoToneColorMatrix(List<ColorProtos.Color> colorList) {
        // The list must hold at least two colours. Index 1 is the primary tint and index 0 is the
        // fallback.
        ColorProtos.Color firstColor = colorList.get(1);

        List<Integer> rgbList = firstColor.getRgbList();
        if (firstColor.hasTweaks()) {
            rgbList = ColorUtil.applyTweaks(rgbList, firstColor.getTweaks());
        }

        int r = rgbList.get(0);
        int g = rgbList.get(1);
        int b = rgbList.get(2);

        boolean isDuo = true;
        // When the tweaked colour at index 1 is near white (every channel 254 or more), it cannot
        // tint by multiplication. The colour at index 0 is used instead, without its tweaks, in
        // the inverted mode.
        if ((r >= 254 && g >= 254 && b >= 254)) {
            ColorProtos.Color secondColor = colorList.get(0);
            List<Integer> secondRgbList = secondColor.getRgbList();
            r = secondRgbList.get(0);
            g = secondRgbList.get(1);
            b = secondRgbList.get(2);
            isDuo = false;
        }
        return getColorMatrix(r, g, b, isDuo);
    }

    /**
     * Create a grayscale-based ColorMatrix tinted with the given RGB values.
     *
     * @param r Red color component (0-255).
     * @param g Green color component (0-255).
     * @param b Blue color component (0-255).
     * @param isDuo True to scale the gray by the color, false to use the inverted tint with the color as offset.
     * @return ColorMatrix for the specified conversion.
     */
    private static ColorMatrix getColorMatrix(int r, int g, int b, boolean isDuo) {
        ColorMatrix cm = new ColorMatrix(new float[]{0.33F, 0.33F, 0.33F, 0, 0, 0.33F, 0.33F, 0.33F, 0, 0, 0.33F, 0.33F, 0.33F, 0, 0, 0, 0, 0, 1, 0});
        if (isDuo) {
            // Multiplies the averaged gray by each channel of the colour. For example, gray 200
            // with red 255 and green 128 gives red 200 and green about 100.4.
            float[] duoTone = new float[]{r / 255f, 0, 0, 0, 0, 0, g / 255F, 0, 0, 0, 0, 0, b / 255F, 0, 0, 0, 0, 0, 1, 0};
            ColorMatrix duoToneMatrix = new ColorMatrix(duoTone);
            cm.postConcat(duoToneMatrix);

        } else {
            // Inverted tint: the output is gray * (1 - c / 255) + c. Black maps to the colour, and
            // 255 always stays 255. For example, c = 51 turns gray 100 into 80 + 51 = 131.
            float[] duoTone = new float[]{1 - r / 255f, 0, 0, 0, r, 0, 1 - g / 255F, 0, 0, g, 0, 0, 1 - b / 255F, 0, b, 0, 0, 0, 1, 0};
            ColorMatrix duoToneMatrix = new ColorMatrix(duoTone);
            cm.postConcat(duoToneMatrix);

        }
        return cm;
    }

    /**
     * Returns a list of Paint objects that represent the picture of a shape.
     *
     * @param frame Frame - Shape frame
     * @param kShape Shape type
     * @param tx - Transform
     * @param picture Picture object
     * @param bitmap ShapePicture
     * @return img fill paints
     */
    public static ArrayList<Paint> getPicturePaints(RectF frame, Fields.GeometryField.PresetShapeGeometry kShape, Matrix tx,
                                                    PictureProtos.Picture picture, Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setAntiAlias(true);
        ArrayList<Paint> paintList = new ArrayList<>();
        ArrayList<ColorTweaksProtos.ColorTweaks> tweaksList = ShapeUtil.getTweaks(kShape);
        int alpha = 255;
        ColorMatrix colorMatrix = null;

        if (picture.hasPictureProps()) {
            PicturePropertiesProtos.PictureProperties pictureProperties = picture.getPictureProps();
            if (pictureProperties.hasAlpha()) {
                alpha = (int) (255 - (pictureProperties.getAlpha() * 255));
            }
        }

        // Only luminance and colour mode are read here. Unlike picture fills, there is no rotate
        // and no tile handling.
        if (picture.hasPictureProps()) {
            PicturePropertiesProtos.PictureProperties pictureProperties = picture.getPictureProps();
            if (pictureProperties.hasLuminance()) {
                PicturePropertiesProtos.PictureProperties.Luminance luminance = pictureProperties.getLuminance();
                if (luminance.hasContrast()) {
                    colorMatrix = new ColorMatrix();
                    ColorMatrix contrastMatrix = getContrastColorMatrix(luminance.getContrast());
                    colorMatrix.postConcat(contrastMatrix);
                }
                if (luminance.hasBrightness()) {
                    if (colorMatrix == null) {
                        colorMatrix = new ColorMatrix();
                    }
                    if (luminance.getBrightness() != 0) {
                        ColorMatrix brightnessMatrix = getBrightnessColorMatrix(luminance.getBrightness());
                        colorMatrix.postConcat(brightnessMatrix);
                    }
                }
            }

            if (pictureProperties.hasColorMode()) {
                PicturePropertiesProtos.PictureProperties.ColorMode colorMode = pictureProperties.getColorMode();
                if (colorMode.hasMode()) {
                    if (colorMatrix == null) {
                        colorMatrix = new ColorMatrix();
                    }
                    switch (colorMode.getMode()) {
                        case GRAYSCALE:
                            ColorMatrix grayscaleMatrix = getGrayScaleColorMatrix();
                            colorMatrix.postConcat(grayscaleMatrix);
                            break;
                        case BILEVEL:
                            ColorMatrix bilevelMatrix = getBilevelColorMatrix();
                            colorMatrix.postConcat(bilevelMatrix);
                            break;
                        case SEPIA:
                            ColorMatrix sepiaMatrix = getSepiaColorMatrix();
                            colorMatrix.postConcat(sepiaMatrix);
                            break;
                        case DUOTONE:
                            List<ColorProtos.Color> colorList = colorMode.getDuotoneList();
                            ColorMatrix duoToneMatrix = getDuoToneColorMatrix(colorList);
                            colorMatrix.postConcat(duoToneMatrix);
                            break;
                    }
                }
            }
        }
        // The picture is always stretched over the frame, with tx applied after the fit.
        BitmapShader bitmapShader = getPictureFrameShader(bitmap, frame, tx);
        paint.setShader(bitmapShader);

        paint.setAlpha(alpha);
        if (tweaksList == null) {
            if (colorMatrix != null) {
                // Bitmap filtering is turned off only on this single-paint path when a colour
                // matrix is set. Tweaked copies keep whatever the base paint had.
                paint.setFilterBitmap(false);
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }
            paintList.add(paint);
        } else {
            for (ColorTweaksProtos.ColorTweaks tweaks : tweaksList) {
                Paint p = new Paint(paint);
                ColorMatrix matrix1;
                if (colorMatrix != null) {
                    matrix1 = new ColorMatrix(colorMatrix);
                } else {
                    matrix1 = new ColorMatrix();
                }
                if (tweaks.hasHsl() && tweaks.getHsl().getLuminanceList() != null) {
                    List<ColorTweaksProtos.ColorTweaks.Tweak> tweak = tweaks.getHsl().getLuminanceList();
                    if (colorMatrix != null) {
                        matrix1 = new ColorMatrix(colorMatrix);
                    }
                    for (ColorTweaksProtos.ColorTweaks.Tweak item : tweak) {
                        switch (item.getMode()) {
                            case MODIFY:
                                float value = item.getValue();
                                float[] matrixValue = new float[]{value, 0, 0, 0, 0, 0, value, 0, 0, 0, 0, 0, value, 0, 0, 0, 0, 0, 1, 0};
                                ColorMatrix scaleMatrix = new ColorMatrix(matrixValue);
                                matrix1.postConcat(scaleMatrix);
                                break;
                            case OFFSET:
                                value = item.getValue();
                                matrixValue = new float[]{1, 0, 0, 0, value * 255, 0, 1, 0, 0, value * 255, 0, 0, 1, 0, value * 255, 0, 0, 0, 1, 0};
                                ColorMatrix offsetMatrix = new ColorMatrix(matrixValue);
                                matrix1.postConcat(offsetMatrix);
                                break;
                        }
                    }
                }
                p.setColorFilter(new ColorMatrixColorFilter(matrix1));
                paintList.add(p);
            }
        }
        return paintList;
    }
}
