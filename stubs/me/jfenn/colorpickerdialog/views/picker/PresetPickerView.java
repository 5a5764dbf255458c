// Stand-in for the colorpickerdialog library (me.jfenn.colorpickerdialog), which no registry here
// serves: a small working colour picker with the members the editor calls.
package me.jfenn.colorpickerdialog.views.picker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of swatches, one per preset colour; a tap picks that colour.
 */
public class PresetPickerView extends PickerView {

    public PresetPickerView(Context context) {
        super(context);
    }

    @Override
    public void setColor(int color, int[] presets) {
        removeAllViews();
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        for (int preset : presets) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(preset);
            swatch.setContentDescription(String.format("#%08X", preset));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            row.addView(swatch, params);
            swatch.setOnClickListener(v -> pick(preset));
        }
        addView(row);
    }
}
