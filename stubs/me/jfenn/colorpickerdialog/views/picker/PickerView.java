// Stand-in for the colorpickerdialog library (me.jfenn.colorpickerdialog), which no registry here
// serves: a small working colour picker with the members the editor calls.
package me.jfenn.colorpickerdialog.views.picker;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * One way of choosing a colour inside ColorPickerDialog. It shows the dialog's current colour and
 * reports each change through the listener.
 */
public abstract class PickerView extends LinearLayout {

    public interface ColorListener {
        void onColorChanged(int color);
    }

    protected ColorListener colorListener;

    public PickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setColorListener(ColorListener listener) {
        colorListener = listener;
    }

    /** Shows the colour and, for presets, the preset colours. */
    public abstract void setColor(int color, int[] presets);

    protected void pick(int color) {
        if (colorListener != null) {
            colorListener.onColorChanged(color);
        }
    }
}
