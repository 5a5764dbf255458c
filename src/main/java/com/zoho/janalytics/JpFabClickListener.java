package com.zoho.janalytics;

/**
 * The tool picked on JpFab.
 */
interface JpFabClickListener {

    void onScribbleSelected();

    void onBlurSelected();

    void onArrowSelected();
}
