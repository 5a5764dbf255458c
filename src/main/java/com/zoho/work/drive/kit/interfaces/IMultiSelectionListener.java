package com.zoho.work.drive.kit.interfaces;

/** A share member row's icon clicked or long-clicked (selection). */
public interface IMultiSelectionListener {
    void onRowIconClicked(int position);

    void onRowIconLongClicked(int position);
}
