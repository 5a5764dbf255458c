/*
 * Shares one list of adapter view components through a single static instance. The setter stores
 * the given list itself, not a copy. Appending needs a set call first, since the field starts
 * null.
 */
package com.zoho.writer.activity;

import com.zoho.writer.model.AdapterViewComponents;

import java.util.ArrayList;

public class AdapterViewExtrasHolder {
    private static AdapterViewExtrasHolder adapterViewExtrasHolder = new AdapterViewExtrasHolder();
    ArrayList<AdapterViewComponents> adapterViewComponents;

    public static AdapterViewExtrasHolder getInstance() {
        return adapterViewExtrasHolder;
    }

    public void setAdapterViewComponents(ArrayList<AdapterViewComponents> adapterViewComponents) {
        this.adapterViewComponents = adapterViewComponents;
    }

    public void addListViewComponents(ArrayList<AdapterViewComponents> adapterViewComponents) {
        this.adapterViewComponents.addAll(adapterViewComponents);
    }

    public ArrayList<AdapterViewComponents> getAdapterViewComponents() {
        return adapterViewComponents;
    }
}
