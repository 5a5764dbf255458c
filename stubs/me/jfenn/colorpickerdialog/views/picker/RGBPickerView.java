// Stand-in for the colorpickerdialog library (me.jfenn.colorpickerdialog), which no registry here
// serves: a small working colour picker with the members the editor calls.
package me.jfenn.colorpickerdialog.views.picker;

import android.content.Context;
import android.graphics.Color;

/**
 * Red, green and blue sliders, 0 to 255 each.
 */
public class RGBPickerView extends SliderPickerView {

    public RGBPickerView(Context context) {
        super(context, 255, 255, 255);
    }

    @Override
    protected int[] toValues(int color) {
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }

    @Override
    protected int toColor(int[] values) {
        return Color.rgb(values[0], values[1], values[2]);
    }
}
