/*
 * Opens the comment and link panels of the editor activity that WriterObjectsHolder holds. Each
 * method first enables the matching view on the activity and then shows its panel. The comment
 * panel is committed through WriterCollaborationHandler, and the link panel is placed in
 * link_fragment under the tag linkFragment.
 */
package com.zoho.writer.editor.popupwindows;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.writer.editor.EditorActivity;
import com.zoho.writer.editor.InsertLinkFragment;
import com.zoho.writer.editor.R;
import com.zoho.writer.editor.collaboration.WriterCollaborationHandler;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

public class PopupMenuUtils {
    public static void showCommentInFragment(int offset){
        // Refreshes the document's index-based comment list before the comment view is enabled and
        // the comment fragment is committed.
        WriterObjectsHolder.getInstance().getDoc().refreshIndexBasedCommentsList();
        EditorActivity editorActivity = (EditorActivity) WriterObjectsHolder.getInstance().getActivity();
        editorActivity.enableCommentView();
        FragmentManager fm = editorActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom, R.anim.bottom_top, R.anim.top_bottom);
        // WriterCollaborationHandler adds the comment fragment, using the caller's offset and
        // passing false as its second argument.
        WriterCollaborationHandler.commitCommentFragment(offset, false);
    }
    public static void showLinkInFragment(String displayText, String linkSourceText, String spanId, int start, int end) {
        EditorActivity editorActivity = (EditorActivity) WriterObjectsHolder.getInstance().getActivity();
        editorActivity.enableLinkView();
        FragmentManager fm = editorActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom, R.anim.bottom_top, R.anim.top_bottom);
        Fragment f = new InsertLinkFragment().newInstance(displayText, linkSourceText, spanId, start, end);
        // replace removes any fragment already in link_fragment, so calling this again shows one
        // link panel rather than stacking a second one.
        ft.replace(R.id.link_fragment, f, "linkFragment");
        ft.commit();
    }
}
