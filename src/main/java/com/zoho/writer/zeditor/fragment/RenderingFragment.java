package com.zoho.writer.zeditor.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that show the document (page view and mobile view); BottomPanelManager
 * keeps the current one and EditorActivity asks it for the view being edited.
 */
public abstract class RenderingFragment extends Fragment {

    public abstract View getEditorView();
}
