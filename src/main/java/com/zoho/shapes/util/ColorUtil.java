/*
 * Computes derived colours from RGB channel lists in the 0–255 range and builds Android
 * ColorMatrix filters. applyTweaks applies tint and then shade in linear light, converting through
 * toScRGB and back through scRGBToRGB. It then applies each HSL tweak as its own RGB-to-HSL-to-RGB
 * round trip, so the result is rounded to whole channels after every step. The hue, saturation and
 * brightness filter methods post-concatenate onto the caller's ColorMatrix, so the order of calls
 * is the order in which the effects apply. themeLuminousColorList and solidStandaradColor build
 * palette entries as Color protos whose rgb lists are already computed.
 */
package com.zoho.shapes.util;

import android.graphics.ColorMatrix;

import com.zoho.shapes.ColorProtos.Color;
import com.zoho.shapes.ColorTweaksProtos.ColorTweaks;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static java.lang.Math.cos;
import static java.lang.Math.sin;

public class ColorUtil {

    /**
     * Eleven output levels indexed by the channel's value in tenths, from 0 to 10;
     * getFilteredColorValue snaps a 0–255 channel onto one of them.
     */
    private static final ArrayList<Integer> filteredColor = new ArrayList<>(Arrays.asList(0, 90, 124, 149, 170, 188, 203, 218, 231, 244, 255));


    /**
     * Works on a copy, so the caller's list is not changed. Each step reads the previous step's
     * output. A null tweaks object returns the unmodified copy. The input needs at least three
     * channels.
     */
    public static List<Integer> applyTweaks(List<Integer> colorValueRgb, ColorTweaks tweaks) {

        List<Integer> modifiedColor = new ArrayList<>(colorValueRgb);

        if (tweaks != null) {
            if (tweaks.hasTint()) {
                modifiedColor = applyTint(modifiedColor, tweaks.getTint());
            }
            if (tweaks.hasShade()) {
                modifiedColor = applyShade(modifiedColor, tweaks.getShade());
            }
            if (tweaks.hasHsl()) {
                modifiedColor = applyHsl(modifiedColor, tweaks.getHsl());
            }
        }

        return modifiedColor;

    }

    private static List<Integer> applyTint(List<Integer> colorValueRgb, float tint) {

        List<Integer> tintColorValue = new ArrayList<>();

        // The tint factor is clamped into [0,1] first: 0 turns every channel white, and 1 keeps
        // the colour apart from rounding.
        float[] computedRgb = modifyTintRGB(colorValueRgb, limit(tint, 1));

        tintColorValue.add((int) computedRgb[0]);
        tintColorValue.add((int) computedRgb[1]);
        tintColorValue.add((int) computedRgb[2]);

        return tintColorValue;
    }

    /**
     * Blends each linear channel toward white as c*tint + (1 - tint). With tint 0.5, a black
     * channel becomes 0.5 in linear light, which scRGBToRGB encodes as 188. The clamps keep every
     * intermediate value in [0,1].
     */
    private static float[] modifyTintRGB(List<Integer> colorRGB, float tint) {
        float[] scRGB = toScRGB(colorRGB);
        scRGB[0] = scRGB[0] * tint;
        scRGB[0] = limit(scRGB[0], 1);
        scRGB[0] = scRGB[0] + (1 - tint);
        scRGB[0] = limit(scRGB[0], 1);
        scRGB[1] = scRGB[1] * tint;
        scRGB[1] = limit(scRGB[1], 1);
        scRGB[1] = scRGB[1] + (1 - tint);
        scRGB[1] = limit(scRGB[1], 1);
        scRGB[2] = scRGB[2] * tint;
        scRGB[2] = limit(scRGB[2], 1);
        scRGB[2] = scRGB[2] + (1 - tint);
        scRGB[2] = limit(scRGB[2], 1);
        float[] rgb = scRGBToRGB(scRGB);
        return rgb;
    }

    /**
     * All luminance tweaks run first, then hue, then saturation, in list order within each group.
     * Each tweak converts to HSL and back, so rounding to whole RGB values builds up across
     * several tweaks.
     */
    private static List<Integer> applyHsl(List<Integer> colorRGB, ColorTweaks.HSLTweak hsl) {

        List<ColorTweaks.Tweak> luminances = hsl.getLuminanceList();

        if (luminances != null) {
            for (ColorTweaks.Tweak tweak : luminances) {
                colorRGB = applyLuminance(colorRGB, tweak);
            }
        }

        List<ColorTweaks.Tweak> hues = hsl.getHueList();

        if (hues != null) {
            for (ColorTweaks.Tweak tweak : hues) {
                colorRGB = applyHue(colorRGB, tweak);
            }
        }

        List<ColorTweaks.Tweak> saturations = hsl.getSaturationList();

        if (saturations != null) {
            for (ColorTweaks.Tweak tweak : saturations) {
                colorRGB = applySaturation(colorRGB, tweak);
            }
        }

        return colorRGB;
    }


    /**
     * Saturation is scaled or shifted and then clamped to [0,1]; hue and lightness pass through
     * the round trip unchanged apart from rounding.
     */
    private static List<Integer> applySaturation(List<Integer> colorRGB, ColorTweaks.Tweak tweak) {
        float[] colorHSL = toHSL(colorRGB);

        colorHSL[1] = modifyValue(colorHSL[1], tweak);

        colorHSL[1] = MathUtil.limit(colorHSL[1], 0f, 1f);

        return HSLToRGB(colorHSL);
    }

    /**
     * Hue is a fraction of a full turn (0–1) and is clamped, not wrapped: a hue of 0.9 offset by
     * 0.2 stops at 1.0, which HSLToRGB renders the same as 0.
     */
    private static List<Integer> applyHue(List<Integer> colorRGB, ColorTweaks.Tweak hue) {

        float[] colorHSL = toHSL(colorRGB);

        colorHSL[0] = modifyValue(colorHSL[0], hue);

        colorHSL[0] = MathUtil.limit(colorHSL[0], 0f, 1f);

        return HSLToRGB(colorHSL);
    }

    /**
     * Also used by createColorWithLuminous to precompute palette rgb. MODIFY with 0.5 on a
     * lightness of 0.5 gives 0.25; OFFSET adds, and the clamp caps the sum at 1, which is white.
     */
    public static List<Integer> applyLuminance(List<Integer> colorRGB, ColorTweaks.Tweak tweak) {
        float[] colorHSL = toHSL(colorRGB);

        colorHSL[2] = modifyValue(colorHSL[2], tweak);
        colorHSL[2] = MathUtil.limit(colorHSL[2], 0f, 1f);

        return HSLToRGB(colorHSL);
    }

    public static void adjustHueInDegree(ColorMatrix cm, float value) {
        // The remainder keeps its sign, so -90 rotates the opposite way from 90, and any multiple
        // of 360 returns without touching cm.
        value = value % 360.0f;
        value = value * (float) Math.PI / 180;
        if (value != 0) {
            float cosVal = (float) cos(value);
            float sinVal = (float) sin(value);
            // Luminance weights for R, G and B: each row mixes the identity with the grey
            // projection, so the hue turns while 0.213R + 0.715G + 0.072B stays nearly constant.
            float lumR = 0.213f;
            float lumG = 0.715f;
            float lumB = 0.072f;

            // The first three rows give the R, G and B outputs as mixes of the inputs with zero
            // offsets, and the alpha row passes alpha through; at angle 0 these rows are the
            // identity.
            float[] mat = new float[]{
                    lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                    lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                    lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,
                    0f, 0f, 0f, 1f, 0,
                    0f, 0f, 0f, 0f, 1f
            };

            // postConcat places this rotation after everything cm already does, so earlier
            // adjustments act on the unrotated colour.
            cm.postConcat(new ColorMatrix(mat));
        }
    }

    public static void adjustSaturationFilter(ColorMatrix cm, float value) {
        // 1 means no change, so it returns early. Other values are clamped into [0,1], where 0 is
        // greyscale, so this filter can only reduce saturation.
        if (value == 1) {
            return;
        }

        if (value < 0) {
            value = 0;
        } else if (value > 1) {
            value = 1;
        }

        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(value);
        cm.postConcat(matrix);
    }

    public static void adjustBrightnessFilter(ColorMatrix cm, float value) {
        // Adds value to R, G and B through the offset column, which ColorMatrix applies in 0–255
        // channel units. For example, 25 raises every channel by 25, and a negative value darkens.
        // Alpha is untouched, and 0 does nothing.
        if (value == 0) {
            return;
        }
        float[] mat = new float[]{
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0,
        };
        cm.postConcat(new ColorMatrix(mat));
    }

    /**
     * Expects {h, s, l}, each in 0–1, as toHSL returns them. temp1 and temp2 are the high and low
     * ends of a ramp that is sampled at the hue shifted by +1/3 for red, 0 for green and -1/3 for
     * blue. Example: h 0, s 1 and l 0.5 give temp1 1 and temp2 0, and the samples 1/3, 0 and 2/3
     * map to 255, 0 and 0.
     */
    private static ArrayList<Integer> HSLToRGB(float[] hslScale) {
        float h = hslScale[0];
        float s = hslScale[1];
        float l = hslScale[2];
        float temp1;
        if (l < 0.5) {
            temp1 = l * (1 + s);
        } else {
            temp1 = l + s - l * s;
        }

        float temp2 = 2 * l - temp1;
        float[] tempRGB = new float[]{
                (float) (h + 1.0 / 3),
                h,
                (float) (h - 1.0 / 3)
        };

        for (int i = 0; i < 3; i++) {
            // Wraps the shifted hue back into [0,1]; the remainder that follows then turns an
            // exact 1 into 0, so hue 1 and hue 0 give the same colour.
            if (tempRGB[i] < 0) {
                tempRGB[i] = tempRGB[i] + 1;
            } else if (tempRGB[i] > 1) {
                tempRGB[i] = tempRGB[i] - 1f;
            }
            tempRGB[i] = tempRGB[i] % 1f;
            // Piecewise ramp: it rises on [0,1/6), stays at temp1 until 1/2, falls until 2/3, and
            // stays at temp2 after that.
            if (tempRGB[i] < 1.0 / 6) {
                tempRGB[i] = temp2 + (temp1 - temp2) * 6 * tempRGB[i];
            } else if ((tempRGB[i] >= 1.0 / 6) && (tempRGB[i] < 1.0 / 2)) {
                tempRGB[i] = temp1;
            } else if (tempRGB[i] >= (1.0 / 2) && tempRGB[i] < 2.0 / 3) {
                tempRGB[i] = (float) (temp2 + (temp1 - temp2) * 6.0 * ((2.0 / 3) - tempRGB[i]));
            } else {
                tempRGB[i] = temp2;
            }
            tempRGB[i] = tempRGB[i] * 255;
            // Rounds and clamps to 0–255, so float error cannot push a channel outside the byte
            // range.
            tempRGB[i] = limit(Math.round(tempRGB[i]), 255);
        }

        ArrayList<Integer> rgb = new ArrayList<>();
        rgb.add((int) tempRGB[0]);
        rgb.add((int) tempRGB[1]);
        rgb.add((int) tempRGB[2]);
        return rgb;
    }

    /**
     * Any mode other than MODIFY or OFFSET returns the value unchanged. The result can fall
     * outside [0,1], so every caller clamps it.
     */
    private static float modifyValue(float colorXHSL, ColorTweaks.Tweak tweak) {
        ColorTweaks.Tweak.TweakMode mode = tweak.getMode();

        float value = tweak.getValue();

        switch (mode) {
            case MODIFY:
                colorXHSL = colorXHSL * value;
                break;

            case OFFSET:
                colorXHSL = colorXHSL + value;
                break;
        }

        return colorXHSL;
    }

    /**
     * Takes channels in 0–255 and returns {h, s, l}, each in 0–1. Hue is worked out in degrees
     * from the largest channel, with ties going to red and then green; it is then divided by 360
     * and wrapped if negative. Example: (255, 0, 0) gives h 0, l 255/510 = 0.5 and s
     * 255/(2*0.5)/255 = 1.
     */
    private static float[] toHSL(List<Integer> colorRGB) {
        float h;
        float s;
        float l;
        float r = colorRGB.get(0);
        float g = colorRGB.get(1);
        float b = colorRGB.get(2);

        float max = Math.max(r, Math.max(b, g));
        float min = Math.min(r, Math.min(b, g));
        if (max == min) {
            h = 0;
        } else if (max == r) {
            h = 60 * (0 + ((g - b) / (max - min)));
        } else if (max == g) {
            h = 60 * (2 + ((b - r) / (max - min)));
        } else {
            h = 60 * (4 + ((r - g) / (max - min)));
        }

        h = h / 360;
        if (h < 0) {
            h = h + 1;
        }

        // Dividing by 510 averages max and min and also rescales from 0–255 to 0–1.
        l = (max + min) / 510f;

        if (max == min) {
            s = 0;
        } else if (l <= 0.5) {
            s = (max - min) / (2f * l);
        } else {
            s = (max - min) / (2f - (2f * l));
        }


        // max - min is still in 0–255 units while l is in 0–1, so this division brings saturation
        // into 0–1.
        s = s / 255f;


        return new float[]{h, s, l};
    }

    private static List<Integer> applyShade(List<Integer> colorValueRGB, float shade) {
        List<Integer> shadeColorRgb = new ArrayList<>();

        // The shade factor is clamped into [0,1]: 0 gives black, and 1 keeps the colour apart from
        // rounding.
        float[] computedRGB = modifyShadeRgb(colorValueRGB, limit(shade, 1));

        shadeColorRgb.add((int) computedRGB[0]);
        shadeColorRgb.add((int) computedRGB[1]);
        shadeColorRgb.add((int) computedRGB[2]);

        return shadeColorRgb;
    }

    /**
     * Scales each linear channel toward black. With shade 0.5, a 255 channel becomes 0.5 in linear
     * light, which encodes back to 188.
     */
    private static float[] modifyShadeRgb(List<Integer> colorRgb, float shade) {
        float[] scRGB = toScRGB(colorRgb);

        scRGB[0] = scRGB[0] * shade;
        scRGB[0] = limit(scRGB[0], 1);
        scRGB[1] = scRGB[1] * shade;
        scRGB[1] = limit(scRGB[1], 1);
        scRGB[2] = scRGB[2] * shade;
        scRGB[2] = limit(scRGB[2], 1);
        float[] rgb = scRGBToRGB(scRGB);

        return rgb;
    }

    /**
     * Maps 0–255 channels to linear-light values in 0–1 with the sRGB curve: a straight segment at
     * the dark end and the 2.4 power above it.
     */
    private static float[] toScRGB(List<Integer> colorValueRgb) {
        float[] rgbScaleValue = new float[3];

        for (int i = 0; i < 3; i++) {
            float colorXRgb = ((float) (colorValueRgb.get(i)) / 255);

            if (colorXRgb < 0) {
                //should show error instead of 0
                rgbScaleValue[i] = 0;
            } else if (colorXRgb <= 0.0405) {
                rgbScaleValue[i] = colorXRgb / 12.92f;
            } else if (colorXRgb <= 1) {
                rgbScaleValue[i] = (float) Math.pow((colorXRgb + 0.055f) / 1.055f, 2.4);
            }
        }

        return rgbScaleValue;
    }

    /**
     * Inverse of toScRGB: it encodes each linear value with the sRGB curve and rounds it to 0–255.
     * The given array is overwritten and returned. A value above 1 keeps the default of 1 and
     * becomes 255.
     */
    private static float[] scRGBToRGB(float[] highValueScRgb) {

        for (int i = 0; i < 3; i++) {
            float rgbValue = 1;
            if (highValueScRgb[i] < 0) {
                rgbValue = 0;
            } else if (highValueScRgb[i] <= 0.0031308) {
                rgbValue = 12.92f * highValueScRgb[i];
            } else if (highValueScRgb[i] <= 1) {
                rgbValue = (float) (1.0549999475479126 * Math.pow(highValueScRgb[i], 0.41666666f) - 0.054999999701976776);
            }


            highValueScRgb[i] = Math.round(rgbValue * 255);
        }


        return highValueScRgb;
    }

    /**
     * Clamps to [0, max]; callers use max 1 for factors and linear values and max 255 for
     * channels.
     */
    private static float limit(float value, int max) {
        return Math.max(Math.min(value, max), 0);
    }

    /**
     * Example: channel 128 is 0.502, which rounds half-up to 0.5, gives index 5 and returns 188.
     * Input below 0 or above 255 is clamped to index 0 or 10.
     */
    public static int getFilteredColorValue(int value) {
        float floatValue = (float) value / 255f;
        BigDecimal bigDecimal = BigDecimal.valueOf(floatValue);
        float roundOff = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

        if (roundOff > 1.0f) {
            roundOff = 1.0f;
        }

        if (roundOff < 0f) {
            roundOff = 0f;
        }

        int roundOffValue = (int) (roundOff / 0.1f);

        return filteredColor.get(roundOffValue);

    }

    /**
     * Builds a fresh list of the same ten CUSTOM colours in the same order on every call.
     */
    public static ArrayList<Color> solidStandaradColor() {
        ArrayList<Color> standardColor = new ArrayList<>();
        standardColor.add(createSolidColor(255, 0, 0));
        standardColor.add(createSolidColor(192, 0, 0));
        standardColor.add(createSolidColor(255, 192, 0));
        standardColor.add(createSolidColor(255, 255, 0));
        standardColor.add(createSolidColor(146, 208, 80));
        standardColor.add(createSolidColor(0, 176, 80));
        standardColor.add(createSolidColor(0, 176, 240));
        standardColor.add(createSolidColor(0, 112, 192));
        standardColor.add(createSolidColor(0, 32, 96));
        standardColor.add(createSolidColor(112, 48, 160));
        return standardColor;
    }

    /**
     * The colour has type CUSTOM, exactly three rgb entries and no tweaks.
     */
    private static Color createSolidColor(int r, int g, int b) {

        Color.Builder solidColor = Color.newBuilder();
        solidColor.setType(Color.ColorReference.CUSTOM);
        solidColor.addRgb(r);
        solidColor.addRgb(g);
        solidColor.addRgb(b);
        return solidColor.build();
    }


    /**
     * Builds ten variants on one shared builder, so every other field of inputColor, including its
     * other tweaks, carries into each one. Each step clears rgb and luminance first, because
     * createColorWithLuminous appends to both; build() then takes a snapshot. The first five
     * entries scale lightness by 0.2 up to 1.0. The last five scale and then offset: with
     * lightness 0.5, the pair 0.8 and 0.2 gives 0.6, and the final pair 0.1 and 1.0 hits the clamp
     * at 1, which is white.
     */
    public static List<Color> themeLuminousColorList(Color inputColor) {
        List<Color> colorList = new ArrayList<>();

        Color.Builder themeColor = inputColor.toBuilder();
        themeColor.clearRgb();
        themeColor.getTweaksBuilder().getHslBuilder().clearLuminance();

        Color colour = createColorWithLuminous(inputColor.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.MODIFY, 0.2f).build();
        colorList.add(colour);

        themeColor.clearRgb();
        themeColor.getTweaksBuilder().getHslBuilder().clearLuminance();
        colour = createColorWithLuminous(inputColor.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.MODIFY, 0.4f).build();
        colorList.add(colour);

        themeColor.clearRgb();
        themeColor.getTweaksBuilder().getHslBuilder().clearLuminance();
        colour = createColorWithLuminous(inputColor.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.MODIFY, 0.6f).build();
        colorList.add(colour);

        themeColor.clearRgb();
        themeColor.getTweaksBuilder().getHslBuilder().clearLuminance();
        colour = createColorWithLuminous(inputColor.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.MODIFY, 0.8f).build();
        colorList.add(colour);

        themeColor.clearRgb();
        themeColor.getTweaksBuilder().getHslBuilder().clearLuminance();
        // A factor of 1.0 keeps the lightness, so this entry's rgb is the input after one HSL
        // round trip.
        colour = createColorWithLuminous(inputColor.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.MODIFY, 1.0f).build();
        colorList.add(colour);

        // The luminance modify tweak stays on the builder, so the offset tweak is added next to it
        themeColor.clearRgb();
        themeColor.getTweaksBuilder().getHslBuilder().clearLuminance();
        colour = createColorWithLuminous(inputColor.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.MODIFY, 0.8f).build();

        themeColor.clearRgb();
        // Starts from the darkened rgb of the previous call, so the stored rgb reflects both
        // tweaks in the order they are listed.
        colour = createColorWithLuminous(colour.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.OFFSET, 0.2f).build();
        colorList.add(colour);

        themeColor.clearRgb();
        themeColor.getTweaksBuilder().getHslBuilder().clearLuminance();
        colour = createColorWithLuminous(inputColor.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.MODIFY, 0.6f).build();

        themeColor.clearRgb();
        colour = createColorWithLuminous(colour.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.OFFSET, 0.4f).build();
        colorList.add(colour);

        themeColor.clearRgb();
        themeColor.getTweaksBuilder().getHslBuilder().clearLuminance();
        colour = createColorWithLuminous(inputColor.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.MODIFY, 0.4f).build();

        themeColor.clearRgb();
        colour = createColorWithLuminous(colour.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.OFFSET, 0.6f).build();
        colorList.add(colour);

        themeColor.clearRgb();
        themeColor.getTweaksBuilder().getHslBuilder().clearLuminance();
        colour = createColorWithLuminous(inputColor.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.MODIFY, 0.2f).build();

        themeColor.clearRgb();
        colour = createColorWithLuminous(colour.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.OFFSET, 0.8f).build();
        colorList.add(colour);


        themeColor.clearRgb();
        themeColor.getTweaksBuilder().getHslBuilder().clearLuminance();
        colour = createColorWithLuminous(inputColor.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.MODIFY, 0.1f).build();

        themeColor.clearRgb();
        colour = createColorWithLuminous(colour.getRgbList(), themeColor, ColorTweaks.Tweak.TweakMode.OFFSET, 1.0f).build();
        colorList.add(colour);

        return colorList;
    }

    /**
     * Mutates and returns the given builder. It appends the tweak to the HSL luminance list and
     * appends the three rgb values that this tweak produces from inputrgbList.
     */
    private static Color.Builder createColorWithLuminous(List<Integer> inputrgbList, Color.Builder themeColor, ColorTweaks.Tweak.TweakMode tweakMode, Float value) {

        ColorTweaks.Tweak.Builder tweak = ColorTweaks.Tweak.newBuilder();
        tweak.setMode(tweakMode);
        tweak.setValue(value);
        themeColor.getTweaksBuilder().getHslBuilder().addLuminance(tweak.build());
        themeColor.addAllRgb(applyLuminance(inputrgbList, tweak.build()));

        return themeColor;


    }


}
