// Stand-in for the colorpickerdialog library (me.jfenn.colorpickerdialog), which no registry here
// serves: a small working colour picker with the members the editor calls.
package me.jfenn.colorpickerdialog.views.picker;

import android.content.Context;
import android.graphics.Color;

/**
 * Hue (0 to 360), saturation and value (0 to 100) sliders.
 */
public class HSVPickerView extends SliderPickerView {

    public HSVPickerView(Context context) {
        super(context, 360, 100, 100);
    }

    @Override
    protected int[] toValues(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return new int[]{Math.round(hsv[0]), Math.round(hsv[1] * 100), Math.round(hsv[2] * 100)};
    }

    @Override
    protected int toColor(int[] values) {
        return Color.HSVToColor(new float[]{values[0], values[1] / 100f, values[2] / 100f});
    }
}
