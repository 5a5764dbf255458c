/*
 * Holds the support screen's two row lists in one lazily created instance and fills a
 * SingleDiagnosticInfoBinding for a row, by position, from either list. The lists are returned
 * directly, so callers add rows to them in place.
 */
package com.zoho.zanalytics;

import android.util.Pair;
import android.view.View;

import com.zoho.zanalytics.databinding.SingleDiagnosticInfoBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the support screen: log lines, and diagnostic name/value pairs.
 */
class SupportModel {

    private static SupportModel instance;
    private final List<String> logList = new ArrayList<>();
    private final List<Pair<String, String>> diagnosticList = new ArrayList<>();

    static SupportModel getInstance() {
        if (instance == null) {
            instance = new SupportModel();
        }
        return instance;
    }

    List<String> getLogList() {
        return logList;
    }

    List<Pair<String, String>> getDiagnosticList() {
        return diagnosticList;
    }

    /**
     * A log row shows the line alone.
     */
    void setUpLogList(SingleDiagnosticInfoBinding binding, int position) {
        binding.infoKey.setText(logList.get(position));
        // Hidden here and made visible again in setUpDiagnosticItemPair, so a binding used for
        // either kind of row shows the right fields.
        binding.infoValue.setVisibility(View.GONE);
    }

    void setUpDiagnosticItemPair(SingleDiagnosticInfoBinding binding, int position) {
        // position must lie within diagnosticList, or get throws IndexOutOfBoundsException.
        Pair<String, String> item = diagnosticList.get(position);
        binding.infoKey.setText(item.first);
        binding.infoValue.setText(item.second);
        binding.infoValue.setVisibility(View.VISIBLE);
    }
}
