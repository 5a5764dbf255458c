// Stand-in for the colorpickerdialog library (me.jfenn.colorpickerdialog), which no registry here
// serves: a small working colour picker with the members the editor calls.
package me.jfenn.colorpickerdialog.views.picker;

import android.content.Context;
import android.widget.SeekBar;

/**
 * Three sliders whose positions map to a colour; moving one picks the new colour.
 */
abstract class SliderPickerView extends PickerView {

    private final SeekBar[] bars = new SeekBar[3];
    private boolean updating;

    SliderPickerView(Context context, int... max) {
        super(context);
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(max[i]);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!updating) {
                        pick(toColor(new int[]{bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress()}));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            addView(bars[i]);
        }
    }

    protected abstract int[] toValues(int color);

    protected abstract int toColor(int[] values);

    @Override
    public void setColor(int color, int[] presets) {
        int[] values = toValues(color);
        updating = true;
        for (int i = 0; i < bars.length; i++) {
            bars[i].setProgress(values[i]);
        }
        updating = false;
    }
}
