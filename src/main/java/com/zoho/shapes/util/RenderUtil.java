/*
 * Rewrites fills and strokes in place so a shape can be drawn as its shadow.
 * mergeFillWithShadowColor swaps every color in a fill for the shadow's RGB and tweaks, turning
 * picture and pattern fills into solid fills along the way. updateStrokeForShadow turns a gradient
 * stroke into a solid one using the first stop's color. Both methods mutate the builders they are
 * given and return nothing.
 */
package com.zoho.shapes.util;

import Show.Fields;

import android.graphics.Color;

import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GradientFillProtos;
import com.zoho.shapes.PicturePropertiesProtos;
import com.zoho.shapes.SolidFillProtos;
import com.zoho.shapes.StrokeProtos;

import java.util.List;

public class RenderUtil {


    /**
     * The shadow color needs at least three rgb entries, because indexes 0 to 2 are read
     * unconditionally.
     */
    public static void mergeFillWithShadowColor(FillProtos.Fill.Builder fillBuilder, ColorProtos.Color shadowColor) {
        Fields.FillField.FillType type = fillBuilder.getType();
        // The three filtered channels are packed into one opaque int and unpacked per channel
        // below, which keeps every case writing the same RGB.
        int targetColor = Color.rgb(ColorUtil.getFilteredColorValue(shadowColor.getRgb(0)),
                ColorUtil.getFilteredColorValue(shadowColor.getRgb(1)),
                ColorUtil.getFilteredColorValue(shadowColor.getRgb(2)));
        // Tweaks start empty and take the shadow's tweaks only when they exist, so a shadow
        // without tweaks clears any tweaks already on the target colors.
        ColorTweaksProtos.ColorTweaks.Builder tweaksBuilder = ColorTweaksProtos.ColorTweaks.newBuilder();
        if (shadowColor.hasTweaks()) {
            tweaksBuilder = shadowColor.getTweaks().toBuilder();
        }
        // Fill types with no case here leave the fill unchanged.
        switch (type) {
            case SOLID:
                fillBuilder.setType(Fields.FillField.FillType.SOLID);
                ColorProtos.Color.Builder targetPropertiesBuilder = fillBuilder.getSolidBuilder().getColorBuilder();
                // Alpha is saved before clear(), which drops the tweaks, and is written back
                // afterwards. For example, a solid fill at alpha 0.4 with a shadow tweak alpha of
                // 0.8 stays at 0.4, while taking the shadow's RGB and its other tweaks.
                float alpha = targetPropertiesBuilder.getTweaksBuilder().getAlpha();
                // Clearing also empties the rgb list, so the three addRgb calls leave exactly
                // three entries.
                targetPropertiesBuilder.clear();
                targetPropertiesBuilder.setTweaks(tweaksBuilder);
                targetPropertiesBuilder.setType(ColorProtos.Color.ColorReference.CUSTOM);
                targetPropertiesBuilder.getTweaksBuilder().setAlpha(alpha);
                targetPropertiesBuilder.addRgb(Color.red(targetColor));
                targetPropertiesBuilder.addRgb(Color.green(targetColor));
                targetPropertiesBuilder.addRgb(Color.blue(targetColor));
                break;
            case GRADIENT:
                // Stops without a color are skipped. setRgb overwrites indexes 0 to 2 in place, so
                // each colored stop must already hold three entries. Stop tweaks are replaced
                // whole, so unlike the solid case the stop alpha is not kept.
                List<GradientFillProtos.GradientFill.Stop.Builder> stops = fillBuilder.getGradientBuilder().getStopsBuilderList();
                for (GradientFillProtos.GradientFill.Stop.Builder stop : stops) {
                    if (stop.hasColor()) {
                        targetPropertiesBuilder = stop.getColorBuilder();
                        targetPropertiesBuilder.setTweaks(tweaksBuilder);
                        targetPropertiesBuilder.setRgb(0, Color.red(targetColor));
                        targetPropertiesBuilder.setRgb(1, Color.green(targetColor));
                        targetPropertiesBuilder.setRgb(2,Color.blue(targetColor));
                    }
                }
                break;
            case PICT:
                // A picture fill becomes a solid shadow-colored fill whose alpha comes from the
                // picture's properties. This changes the shared tweaks builder, which no later
                // case uses.
                PicturePropertiesProtos.PictureProperties pictureProperties = fillBuilder.getPict().getProps();
                SolidFillProtos.SolidFill.Builder solidFillBuilder = SolidFillProtos.SolidFill.newBuilder();
                ColorProtos.Color.Builder colorBuilder = ColorProtos.Color.newBuilder();
                tweaksBuilder.setAlpha(pictureProperties.getAlpha());
                colorBuilder.setTweaks(tweaksBuilder);
                colorBuilder.setType(ColorProtos.Color.ColorReference.CUSTOM);
                colorBuilder.addRgb(Color.red(targetColor));
                colorBuilder.addRgb(Color.green(targetColor));
                colorBuilder.addRgb(Color.blue(targetColor));
                solidFillBuilder.setColor(colorBuilder);
                fillBuilder.setType(Fields.FillField.FillType.SOLID);
                fillBuilder.setSolid(solidFillBuilder);
                break;
            case PATTERN:
                // Both colors of the pattern collapse into one solid shadow color carrying the
                // shadow's tweaks unchanged.
                colorBuilder = ColorProtos.Color.newBuilder();
                solidFillBuilder = SolidFillProtos.SolidFill.newBuilder();
                colorBuilder.setType(ColorProtos.Color.ColorReference.CUSTOM);
                colorBuilder.addRgb(Color.red(targetColor));
                colorBuilder.addRgb(Color.green(targetColor));
                colorBuilder.addRgb(Color.blue(targetColor));
                colorBuilder.setTweaks(tweaksBuilder);
                solidFillBuilder.setColor(colorBuilder);
                fillBuilder.setType(Fields.FillField.FillType.SOLID);
                fillBuilder.setSolid(solidFillBuilder);
                break;
        }
    }


    /**
     * Only a stroke whose fill is a gradient is changed; solid or other fills, and strokes with no
     * fill, are left as they are. The gradient must have at least one stop, because stop 0's color
     * becomes the new solid color.
     */
    public static void updateStrokeForShadow(StrokeProtos.Stroke.Builder strokeBuilder) {
        if (strokeBuilder.hasFill()) {
            FillProtos.Fill.Builder fillBuilder = strokeBuilder.getFillBuilder();
            if (fillBuilder.getType().equals(Fields.FillField.FillType.GRADIENT)) {
                fillBuilder.setType(Fields.FillField.FillType.SOLID);
                SolidFillProtos.SolidFill.Builder solidBuilder = SolidFillProtos.SolidFill.newBuilder();
                solidBuilder.setColor(fillBuilder.getGradientBuilder().getStopsBuilder(0).getColorBuilder());
                fillBuilder.setType(Fields.FillField.FillType.SOLID);
                fillBuilder.setSolid(solidBuilder);
            }
        }


    }

}
