/*
 * RecyclerView adapter that shows either log entries or diagnostic items from the SupportModel
 * singleton, using one data-bound row layout for both. setMode chooses which list drives the item
 * count and the binding of each row. Until setMode is called, mode is -1, so the count is zero and
 * nothing is bound. setMode does not itself notify the RecyclerView of the change.
 */
package com.zoho.zanalytics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zanalytics.databinding.SingleDiagnosticInfoBinding;

public class DiagnosticAdapter extends RecyclerView.Adapter<DiagnosticAdapter.DiagnosticViewHolder> {

    public static final int LOGS = 1;
    public static final int DIAGNOSTIC_INFO = 2;
    /**
     * -1 matches neither LOGS nor DIAGNOSTIC_INFO, so it acts as "no list selected".
     */
    private int mode = -1;

    void setMode(int aMode) {
        mode = aMode;
    }

    @Override
    public DiagnosticViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final SingleDiagnosticInfoBinding binding =
                DataBindingUtil.inflate(layoutInflater, R.layout.single_diagnostic_info, parent, false);
        return new DiagnosticViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DiagnosticViewHolder holder, int position) {
        // Any mode other than the two constants leaves the row as inflated.
        switch (mode) {
            case LOGS:
                SupportModel.getInstance().setUpLogList(holder.getBinding(), position);
                break;
            case DIAGNOSTIC_INFO:
                SupportModel.getInstance().setUpDiagnosticItemPair(holder.getBinding(), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list the binding uses, so every position passed to
        // SupportModel falls inside that list.
        switch (mode) {
            case LOGS:
                return SupportModel.getInstance().getLogList().size();
            case DIAGNOSTIC_INFO:
                return SupportModel.getInstance().getDiagnosticList().size();
            default:
                return 0;
        }
    }

    public class DiagnosticViewHolder extends RecyclerView.ViewHolder {

        private SingleDiagnosticInfoBinding binding;

        DiagnosticViewHolder(SingleDiagnosticInfoBinding aBinding) {
            super(aBinding.getRoot());
            binding = aBinding;
            // Runs any pending bindings right away when the holder is built.
            binding.executePendingBindings();
        }

        public SingleDiagnosticInfoBinding getBinding() {
            return binding;
        }
    }
}
