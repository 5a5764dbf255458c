/*
 * Checks that DiagnosticAdapter, in DIAGNOSTIC_INFO mode, shows one row for each key and value
 * pair in SupportModel's diagnostic list. The pairs go into the shared SupportModel instance
 * before the adapter is built. A RecyclerView is then measured and laid out so that it creates its
 * row views, and the second row is read back.
 */
package com.zoho.zanalytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The support screen's diagnostics list (in this package: its mode and rows are package-private). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiagnosticAdapterTest {

    @Test
    public void diagnosticsListShowsItsRows() {
        SupportModel.getInstance().getDiagnosticList().add(new Pair<>("Device", "robolectric"));
        SupportModel.getInstance().getDiagnosticList().add(new Pair<>("OS", "35"));
        DiagnosticAdapter adapter = new DiagnosticAdapter();
        adapter.setMode(DiagnosticAdapter.DIAGNOSTIC_INFO);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // A RecyclerView creates no child views until it is measured and laid out; 400 by 400
        // gives room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);

        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        // The second child shows the second pair added: its key in info_key and its value in
        // info_value.
        assertEquals("OS", ((TextView) second.findViewById(R.id.info_key)).getText().toString());
        assertEquals("35", ((TextView) second.findViewById(R.id.info_value)).getText().toString());
    }
}
