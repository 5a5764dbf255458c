// Stand-in for the contact chips view library (com.zoho.contactchips), written from the kit's callers: the suggestions under a ChipsView,
// filtered by the subclass's performFilter, with its drop-down rows and the chip view of a picked suggestion.
package com.zoho.contactchips;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the full list apart from the filtered one, which starts as a copy of it. Each filter
 * passes the full list and the typed text (empty for null) to performFilter. It then publishes the
 * result as the current list, or an empty list if the result was null, and notifies observers. Row
 * ids are positions.
 */
public abstract class ChipsAdapter extends BaseAdapter implements Filterable {

    /** Binds one drop-down row to its object. */
    public abstract static class ChipsHolder {
        public final View itemView;

        public ChipsHolder(View itemView) {
            this.itemView = itemView;
        }

        public abstract void doUiOp(Object listObject);
    }

    private final ArrayList<Object> data;
    private List<Object> current;

    public ChipsAdapter(ArrayList<Object> data) {
        this.data = data;
        this.current = new ArrayList<>(data);
    }

    public abstract ArrayList<Object> performFilter(ArrayList<Object> data, CharSequence filter);

    public abstract View getViewForDropDownItem(View convertView, ViewGroup parent, Object listObject);

    public abstract View getViewForChipItem(ViewGroup parent, Object listObject, int position);

    /** The suggestions the last filter left. */
    public List<Object> getCurrentList() { return current; }

    @Override
    public int getCount() { return current.size(); }

    @Override
    public Object getItem(int position) { return current.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewForDropDownItem(convertView, parent, getItem(position));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Object> filtered = performFilter(data, constraint == null ? "" : constraint);
                results.values = filtered;
                results.count = filtered == null ? 0 : filtered.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                current = results.values == null ? new ArrayList<>() : (List<Object>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
