/*
 * Pages through a list of items with one fragment per position. getItem builds a fresh page from
 * the pages supplier and tells it its index through the "commentPosition" argument.
 * registeredFragments keeps each page from creation until destroyItem so that getViewAtPosition
 * can reach its view. getItemPosition returns POSITION_NONE, so notifyDataChanged rebuilds every
 * page against the new list.
 */
package com.zoho.writer.zeditor.comments.adapter;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zoho.writer.zeditor.comments.EditorModel;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.function.Supplier;

public class CommentsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Keyed by position, and holds only the pages between getItem and destroyItem.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();
    private List<?> pagerItems;
    /**
     * Makes the page of a position; the page finds its item by that index.
     */
    private final Supplier<? extends Fragment> pages;

    public CommentsPagerAdapter(FragmentManager fm, List<? extends EditorModel> pagerItems) {
        // Defaults to a new PagerComments for each page.
        this(fm, pagerItems, PagerComments::new);
    }

    /**
     * The old editor's review panels page through their own models
     * (com.zoho.writer.editor.model) with their own pages.
     */
    public CommentsPagerAdapter(FragmentManager fm, List<?> pagerItems, Supplier<? extends Fragment> pages) {
        super(fm);
        this.pagerItems = pagerItems;
        this.pages = pages;
    }

    public void notifyDataChanged(List<?> pagerItems) {
        this.pagerItems = pagerItems;
        notifyDataSetChanged();
    }

    @NotNull @Override
    public Fragment getItem(int position) {
        Fragment pagerFragment = pages.get();
        Bundle bundle = new Bundle();
        bundle.putInt("commentPosition", position);
        pagerFragment.setArguments(bundle);
        registeredFragments.put(position, pagerFragment);
        return pagerFragment;
    }

    @Override
    public int getCount() {
        return pagerItems.size();
    }

    /**
     * The items as this editor's models; an adapter of the old editor's models answers them
     * through getItems.
     */
    @SuppressWarnings("unchecked")
    public List<? extends EditorModel> getPagerItems() {
        // The cast is unchecked and nothing verifies the elements, so reading one as an
        // EditorModel throws ClassCastException if the list holds other types.
        return (List<? extends EditorModel>) pagerItems;
    }

    public List<?> getItems() {
        return pagerItems;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public View getViewAtPosition(int position) {
        Fragment fragment = registeredFragments.get(position);
        // Returns null both for a position with no live page and for a page whose view is not yet
        // created or already gone.
        return (fragment == null) ? null : registeredFragments.get(position).getView();
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        // Every page is treated as changed. After notifyDataChanged with 3 items instead of 5, for
        // example, all pages are destroyed and rebuilt at positions 0 to 2 rather than kept.
        return POSITION_NONE;
    }
}
