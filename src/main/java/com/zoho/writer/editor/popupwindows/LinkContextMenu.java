/*
 * Supplies the floating action-mode menu shown over a link in the editor, with items to open, edit
 * or delete it. The constructor stores the text view and the link's start and end indices, and
 * onGetContentRect tells the platform where to float the menu. onActionItemClicked finishes the
 * action mode held by ToolbarManager before acting on the chosen item, and onDestroyActionMode
 * clears that stored mode.
 */
package com.zoho.writer.editor.popupwindows;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zoho.writer.editor.InsertLinkFragment;
import com.zoho.writer.editor.R;
import com.zoho.writer.editor.ToolbarManager;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.editor.view.span.LinkSpan;

import org.json.JSONObject;

/**
 * Callback2 and onGetContentRect need API 23; the annotation only affects lint and adds no runtime
 * check of the level.
 */
@TargetApi(Build.VERSION_CODES.M)
public class LinkContextMenu extends ActionMode.Callback2 {

   // This class controls the context menu for links.
   final Path mSelectionPath = new Path();
   /**
    * Both the path and the bounds are reused and overwritten on each onGetContentRect call.
    */
   final RectF mSelectionBounds = new RectF();

   TextView mTextView;
   /**
    * Model indices of the link, used for the format lookup, the edit fragment and the delete; only
    * onActionItemClicked reads them.
    */
   int linkStartIndex;
   int linkEndIndex;

   public LinkContextMenu(EditText textView, int start, int end) {
      super();
      this.mTextView = textView;
      this.linkStartIndex = start;
      this.linkEndIndex = end;
   }

   @Override
   public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
      // The superclass result goes into a throwaway rect; outRect is filled from the selection
      // path instead.
      super.onGetContentRect(mode, view, new Rect());
      mSelectionPath.reset();
      int mHandleHeight = mTextView.getHeight();
      // The path runs one character past the selection end, so a collapsed cursor still yields a
      // non-empty shape.
      mTextView.getLayout().getSelectionPath(mTextView.getSelectionStart(), (mTextView.getSelectionEnd() + 1), mSelectionPath);
      mSelectionPath.computeBounds(mSelectionBounds, true);
      // Adds the view's full height below the path. Bounds of (10.4, 20.6, 50.2, 40.1) in a 100 px
      // tall view round outward to (10, 20, 51, 141).
      mSelectionBounds.bottom += mHandleHeight;
      outRect.set((int) Math.floor(mSelectionBounds.left), (int) Math.floor(mSelectionBounds.top),
             (int) Math.ceil(mSelectionBounds.right), (int) Math.ceil(mSelectionBounds.bottom));
   }

   @Override
   public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      return true;
   }

   @Override
   public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      // The items are inflated in prepare rather than in create, which returns true with an empty
      // menu.
      mode.getMenuInflater().inflate(R.menu.link_context_menu, menu);
      return true;
   }

   @Override
   public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      int id = item.getItemId();
      if (id == R.id.go_to_link) {
         ToolbarManager.getActionMOODE().finish();
         JSONObject urlLink = WriterIndexUtils.getFormatAt(linkStartIndex);
         if (urlLink != null) {
            String url = urlLink.optString("url");
            if (!"".equals(url)) {
               Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
               try {
                  WriterObjectsHolder.getInstance().getActivity().startActivity(intent);
               } catch (ActivityNotFoundException e) {
                  Logger.d("LinkContextMenu", "No activity to open link");
               }
            }
         }
      } else if (id == R.id.modify_link) {
         ToolbarManager.getActionMOODE().finish();
         JSONObject urlLink = WriterIndexUtils.getFormatAt(linkStartIndex);
         String url = "";
         String text = "";
         String linkId = "";
         if (urlLink != null) {
            url = urlLink.optString("url");
            EditText currentEditText = WriterObjectsHolder.getInstance().getCurrentEditText();
            // The displayed text comes from the LinkSpan at the cursor in the current editor, not
            // from the model indices, and stops one character before the span's end; the cursor
            // must sit on a link span.
            int cursorPosition = currentEditText.getSelectionStart();
            LinkSpan[] linkSpan = currentEditText.getEditableText().getSpans(cursorPosition, cursorPosition, LinkSpan.class);
            int edittextStart = currentEditText.getEditableText().getSpanStart(linkSpan[0]);
            int editTextEnd = currentEditText.getEditableText().getSpanEnd(linkSpan[0]);
            text = currentEditText.getText().subSequence(edittextStart, (editTextEnd - 1)).toString();
            linkId = urlLink.optString("id");
         }
         PopupMenuUtils.showLinkInFragment(text, url, linkId, linkStartIndex, linkEndIndex);
      } else if (id == R.id.delete_link) {
         ToolbarManager.getActionMOODE().finish();
         // Same end-less-one adjustment as the delete in the bubble menu.
         InsertLinkFragment.deleteLink(linkStartIndex, (linkEndIndex - 1));
      }
      // Returns false for every item, even one it has handled.
      return false;
   }

   @Override
   public void onDestroyActionMode(ActionMode mode) {
      Logger.d("CLICKABLE COMMENT SPAN","Destroy Called");
      ToolbarManager.resetActionMOODE();
   }
}
