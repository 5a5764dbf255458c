/*
 * Builds and places the editor's floating bubble menus for comments, links, tables, selections and
 * pasting, and runs the edits those menus trigger. Each show method creates a new PopupWindow from
 * the activity held by WriterObjectsHolder, inflates a layout and wires its buttons. It then
 * measures the content and shows it centred on the holder's stored X and above its stored Y. Every
 * show call overwrites the shared window field, so getPopupWindow and the button listeners act on
 * the popup shown most recently. Table deletions are sent to DocumentManager as JSON op lists.
 * Link editing and deletion go to PopupMenuUtils and InsertLinkFragment, while cut, copy, paste
 * and select-all work directly on the holder's current EditText and the system clipboard.
 */
package com.zoho.writer.editor.popupwindows;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;
import com.zoho.janalytics.JAnalyticsEvents;
import com.zoho.writer.editor.DocumentManager;
import com.zoho.writer.editor.InsertLinkFragment;
import com.zoho.writer.editor.R;
import com.zoho.writer.editor.constant.WriterConstants;
import com.zoho.writer.editor.library.ZWSelection;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.utils.DocUtil;
import com.zoho.writer.editor.utils.EditorUtil;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.editor.view.TextAwesome;
import com.zoho.writer.editor.zwutil.DisplayUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CustomPopupWindow Singleton class.
 * PopupWindow views like Table Menu, Selection Menu provided in CustomPopupWindow
 */
public class CustomPopupWindow {
    /**
     * Created once when the class loads; getInstance hands out this same object, so the window
     * field below is shared by every caller that uses it.
     */
    private static CustomPopupWindow customPopupWindow = new CustomPopupWindow();
    /**
     * The popup most recently built by any show method; each show call replaces it without
     * dismissing the previous one, and the click listeners dismiss whatever it holds at click
     * time.
     */
    private PopupWindow window;

    /**
     * @return customPopupWindow instance
     */
    public static CustomPopupWindow getInstance() {
        return customPopupWindow;
    }

    /**
     * Popup comment bubble view.
     * @param activity
     * @param parentView EditText view
     * @param index index of the comment to show.
     */
    public void showCommentPopupWindow(Activity activity, View parentView, final int index) {
        // Vertical offset unit: 10 px unless the parent is an EditText, then its line height plus
        // 6. With a 40 px line the popup is lifted 2 * 46 = 92 px above the stored Y, so it sits
        // above the touched line.
        int mHandleHeight = 10;
        if (parentView instanceof EditText) {
            mHandleHeight = ((EditText) parentView).getLineHeight() + 6;
        }
        // The window and its inflated layout come from the holder's activity, while the activity
        // parameter is only used below to convert the shadow sizes from dp to pixels.
        window = new PopupWindow(WriterObjectsHolder.getInstance().getActivity());
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = WriterObjectsHolder.getInstance().getActivity().getLayoutInflater().inflate(R.layout.comments_menu, null);
        TextView viewComment = (TextView) view.findViewById(R.id.comment_custom_view);
        viewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is captured final, so the listener shows the same comment the bubble was
                // opened for.
                PopupMenuUtils.showCommentInFragment(index);
                window.dismiss();
            }
        });
        window.setContentView(view);
        // Wraps the content view in a drop shadow whose offset and radius are given in dp (0.5 and
        // 3) and converted to pixels for this activity's display.
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x77000000).setShadowDy((int) DisplayUtils.convertDpToPixel( 0.5f, activity)).setShadowRadius((int) DisplayUtils.convertDpToPixel( 3f , activity)),window.getContentView());
        // Outside touches dismiss the popup; on older platform releases this only works because a
        // background drawable was set above.
        window.setOutsideTouchable(true);
        // Measures the content at its natural size before it is shown, because getMeasuredWidth is
        // still 0 until then and the centring below would be off.
        window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Half the measured width: with a 300 px wide bubble and a stored X of 500, the window's
        // left edge lands at 350, centring it on the touch point.
        int centerPosition = (window.getContentView().getMeasuredWidth() / 2);
        // X and Y are read from WriterObjectsHolder at this moment, so they must already hold the
        // touch point; no gravity is applied to the offsets.
        window.showAtLocation(parentView, Gravity.NO_GRAVITY, WriterObjectsHolder.getInstance().getX() - centerPosition, WriterObjectsHolder.getInstance().getY() - (2 * mHandleHeight));
    }

    /**
     * Popup Link bubble view
     * @param activity
     * @param parentView
     * @param linkStartIndex
     * @param linkEndIndex
     */
    public void showLinkPopupWindow(Activity activity, View parentView, final int linkStartIndex, final int linkEndIndex) {
        // Same sizing, shadow and placement steps as showCommentPopupWindow; only the layout and
        // its three buttons differ.
        int mHandleHeight = 10;
        if (parentView instanceof EditText) {
            mHandleHeight = ((EditText) parentView).getLineHeight() + 6;
        }
        window = new PopupWindow(WriterObjectsHolder.getInstance().getActivity());
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = WriterObjectsHolder.getInstance().getActivity().getLayoutInflater().inflate(R.layout.link_menu, null);
        TextView viewLink = (TextView) view.findViewById(R.id.link_custom_goto);
        viewLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is looked up from the format stored at the link's start index when the
                // button is clicked, not when the bubble was built.
                JSONObject urlLink = WriterIndexUtils.getFormatAt(linkStartIndex);
                if (urlLink != null) {
                    String url = urlLink.optString("url");
                    // optString gives an empty string when there is no url key. An intent that no
                    // app can handle raises ActivityNotFoundException, which is printed and
                    // ignored, and the popup is dismissed either way.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        WriterObjectsHolder.getInstance().getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                window.dismiss();
            }
        });
        TextView modifyLink = (TextView) view.findViewById(R.id.link_custom_modify);
        modifyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bubble is dismissed before the editing fragment opens. If no format is
                // found, the fragment gets empty text, url and id but still the original indices.
                window.dismiss();
                JSONObject urlLink = WriterIndexUtils.getFormatAt(linkStartIndex);
                String url = "";
                String text = "";
                String linkId = "";
                if (urlLink  != null) {
                    url = urlLink.optString("url");
                    // Skips one character at each end of the link range: for indices 10 and 16
                    // this takes characters 11 to 14.
                    text = EditorUtil.getContentString().subSequence((linkStartIndex + 1), (linkEndIndex - 1)).toString();
                    linkId = urlLink.optString("id");
                }
                PopupMenuUtils.showLinkInFragment(text, url, linkId,linkStartIndex, linkEndIndex);
            }
        });
        TextAwesome more = (TextAwesome) view.findViewById(R.id.link_custom_more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // The activity parameter, not the holder's, hosts this bottom sheet, and the
                // bubble is already dismissed before the sheet appears.
                new BottomSheet.Builder(activity).sheet(R.menu.link_more).listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.link_more_delete) {
                            window.dismiss();
                            // Passes the end index less one, the same adjustment the link context
                            // menu's delete uses.
                            InsertLinkFragment.deleteLink(linkStartIndex, (linkEndIndex - 1));
                        }
                    }
                }).show();
            }
        });
        window.setContentView(view);
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x77000000).setShadowDy((int) DisplayUtils.convertDpToPixel( 0.5f, activity)).setShadowRadius((int) DisplayUtils.convertDpToPixel( 3f, activity)),window.getContentView());
        window.setOutsideTouchable(true);
        window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int centerPosition = (window.getContentView().getMeasuredWidth() / 2);
        window.showAtLocation(parentView, Gravity.NO_GRAVITY, WriterObjectsHolder.getInstance().getX() - centerPosition, WriterObjectsHolder.getInstance().getY() - (2 * mHandleHeight));
    }

    /**
     * Popup Table Menu bubble view
     * @param activity
     * @param parentView
     */
    public void showTablePopupWindow(Activity activity, View parentView) {
        // Same sizing and placement as the other bubbles; each of the two buttons runs the static
        // deleteRow or deleteTable and then dismisses.
        int mHandleHeight = 10;
        if (parentView instanceof EditText) {
            mHandleHeight = ((EditText) parentView).getLineHeight() + 6;
        }
        window = new PopupWindow(WriterObjectsHolder.getInstance().getActivity());
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = WriterObjectsHolder.getInstance().getActivity().getLayoutInflater().inflate(R.layout.table_menu, null);
        TextView deleteRow = (TextView) view.findViewById(R.id.table_delete_row_view);
        deleteRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRow();
                window.dismiss();
            }
        });
        TextView deleteTable = (TextView) view.findViewById(R.id.table_delete_table_view);
        deleteTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTable();
                window.dismiss();
            }
        });
        window.setContentView(view);
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x77000000).setShadowDy((int) DisplayUtils.convertDpToPixel( 0.5f, activity)).setShadowRadius((int) DisplayUtils.convertDpToPixel( 3f, activity)),window.getContentView());
        window.setOutsideTouchable(true);
        window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int centerPosition = (window.getContentView().getMeasuredWidth() / 2);
        window.showAtLocation(parentView, Gravity.NO_GRAVITY, WriterObjectsHolder.getInstance().getX() - centerPosition, WriterObjectsHolder.getInstance().getY() - (2 * mHandleHeight));
    }

    /**
     *Long press Selection content used SelectionPopUp bubble view
     * @param activity
     * @param parentView
     */
    public void showSelectionPopupWindow(Activity activity, View parentView) {
        // Unlike the other bubbles, touchable is left at the PopupWindow default, and a layout
        // listener below gives focus back to the editor.
        int mHandleHeight = 10;
        if (parentView instanceof EditText) {
            mHandleHeight = ((EditText) parentView).getLineHeight() + 6;
        }
        window = new PopupWindow(WriterObjectsHolder.getInstance().getActivity());
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = WriterObjectsHolder.getInstance().getActivity().getLayoutInflater().inflate(R.layout.selection_menu, null);
        TextView cut = (TextView) view.findViewById(R.id.selection_cut);
        cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the popup before acting, so the clipboard and selection
                // changes happen with the bubble already gone.
                window.dismiss();
                performCut();
            }
        });
        TextView copy = (TextView) view.findViewById(R.id.selection_copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                performCopy();
            }
        });
        TextView paste = (TextView) view.findViewById(R.id.selection_paste);
        paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                performPaste();
            }
        });
        TextView more = (TextView) view.findViewById(R.id.selection_more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // Select all and insert link are offered in a bottom sheet; any other item id is
                // ignored.
                new BottomSheet.Builder(activity).sheet(R.menu.selection_more).listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.selection_more_select_all) {
                            performSelectAll();
                        } else if (which == R.id.selection_more_insert_link) {
                            performInsertLink();
                        }
                    }
                }).show();
            }
        });
        window.setContentView(view);
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x77000000).setShadowDy((int) DisplayUtils.convertDpToPixel( 0.5f, activity)).setShadowRadius((int) DisplayUtils.convertDpToPixel( 3f, activity)),window.getContentView());
        window.setOutsideTouchable(true);
        window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int centerPosition = (window.getContentView().getMeasuredWidth() / 2);
        window.showAtLocation(parentView, Gravity.NO_GRAVITY, WriterObjectsHolder.getInstance().getX() - centerPosition, WriterObjectsHolder.getInstance().getY() - (2 * mHandleHeight));

        // The listener is never removed, so the delayed refocus runs after every layout pass of
        // this content, not only the first.
        window.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                /**
                 * Shortly after the popup is laid out, give focus back to the editor
                 * and restore its cursor and selection.
                 */
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText editText = WriterObjectsHolder.getInstance().getCurrentEditText();
                        if(editText != null){
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                            editText.setCursorVisible(true);
                            editText.setSelected(true);
                            editText.setTextIsSelectable(true);
                            // Re-applies the current range unchanged, so the selection stays as it
                            // was once focus is requested again.
                            editText.setSelection(editText.getSelectionStart(),editText.getSelectionEnd());
                            editText.didTouchFocusSelect();
                        }
                    }
                }, 20);
            }
        });
    }

    /**
     * @return window instance
     */
    public PopupWindow getPopupWindow() {
        // Returns whichever popup the last show call created, or null if none has been shown yet.
        return window;
    }

    /**
     * operation for deleting table in position
     */
    public static void deleteTable() {
        // Both ends are found from the model selection start of the current editor, so the cursor
        // must be inside the table; the text between them is deleted as one op.
        StringBuilder contentString = EditorUtil.getContentString();
        try {
            int tableStartIndex = DocUtil.getTableStart(WriterIndexUtils.getModelSelStartOfCurrentEditText());
            int tableEndIndex = DocUtil.getTableEnd(WriterIndexUtils.getModelSelStartOfCurrentEditText());
            String deleteString = contentString.subSequence(tableStartIndex, tableEndIndex).toString();
            ZWSelection.setLastOperation("tableDelete");
            StringBuilder ops = new StringBuilder();
            // Builds a single-quoted op list, which org.json accepts: the start index under r,
            // then the removed text under ds, escaped by JSONObject.quote. For a table spanning 20
            // to 35 the list is [{'r':20},{'ds':"<15 chars>"}].
            ops.append("[{'r':").append(tableStartIndex).append("},{'ds':").append(JSONObject.quote(deleteString)).append("}]");
            JSONArray clientMsg = new JSONArray(ops.toString());
            DocOpBuffer clientOps = new DocOpBuffer(clientMsg);
            DocumentManager.getInstance().applyTypingOp(clientOps, true, false, false);
        } catch (Exception e) {
            // Any failure, including an index outside the content, is printed, and no op is
            // applied.
            e.printStackTrace();
        }
    }

    /**
     * operation for deleting table row in position
     */
    public static void deleteRow() {
        StringBuilder contentString = EditorUtil.getContentString();
        // Row bounds come from the model selection start, as in deleteTable.
        int rowStartIndex = DocUtil.getRowStart(WriterIndexUtils.getModelSelStartOfCurrentEditText());
        int rowEndIndex = DocUtil.getRowEnd(WriterIndexUtils.getModelSelStartOfCurrentEditText());
        // When the row sits directly between the table's start marker and its end marker, the
        // range grows by one on each side, so those markers are deleted too and the whole table is
        // removed. With the marker at 9, the row starting at 10 and TABLEEND at 30, the deleted
        // span becomes 9 to 30 inclusive.
        if (((contentString.charAt(rowEndIndex) == WriterConstants.UNICODE.TABLEEND.getCode()) && (contentString.charAt(rowStartIndex - 1) == WriterConstants.UNICODE.TABLE.getCode()))) {
            rowStartIndex = rowStartIndex - 1;
            rowEndIndex = rowEndIndex + 1;
        }

        // This substring is taken outside the try, so an out-of-range index here reaches the
        // caller instead of being printed.
        String deleteString = contentString.subSequence(rowStartIndex, rowEndIndex).toString();
        try {
            ZWSelection.setLastOperation("rowDelete");
            StringBuilder ops = new StringBuilder();
            // Same op shape as deleteTable: the start index under r and the escaped removed text
            // under ds.
            ops.append("[{'r':").append(rowStartIndex).append("},{'ds':").append(JSONObject.quote(deleteString)).append("}]");
            JSONArray clientMsg = new JSONArray(ops.toString());
            DocOpBuffer clientOps = new DocOpBuffer(clientMsg);
            DocumentManager.getInstance().applyTypingOp(clientOps, true, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Operation for performing cut the data in selected currentEditText.
     */
    public static void performCut() {
        // The event is logged even when nothing is cut, since the null and focus checks come after
        // it.
        JAnalyticsEvents.addEvent("CUT");
        ClipboardManager myClipboard = (ClipboardManager) WriterObjectsHolder.getInstance().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        EditText editText = WriterObjectsHolder.getInstance().getCurrentEditText();
        if (editText != null) {
            // Only acts while the current editor has focus; otherwise the clipboard and the text
            // are left as they are.
            if (editText.isFocused()) {
                // The selected text is read before it is removed, because the replace below
                // collapses the selection.
                String content = editText.getText().subSequence(editText.getSelectionStart(), editText.getSelectionEnd()).toString();
                editText.getEditableText().replace(editText.getSelectionStart(), editText.getSelectionEnd(), "");
                // Drops control characters other than tabs and newlines, such as the editor's
                // table and field markers. "Café\tx" reaches the clipboard as it is.
                ClipData data = ClipData.newPlainText("plain_text", content.replaceAll("[\\p{Cntrl}&&[^\\t\\n]]",""));
                // An empty selection still replaces the clipboard with an empty clip.
                myClipboard.setPrimaryClip(data);
            }
        }
    }

    /**
     * Operation for copying the selected data of the currentEditText to the clipboard.
     */
    public static void performCopy() {
        JAnalyticsEvents.addEvent("COPY");
        ClipboardManager myClipboard = (ClipboardManager) WriterObjectsHolder.getInstance().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        EditText editText = WriterObjectsHolder.getInstance().getCurrentEditText();
        if (editText != null) {
            // Requires focus like performCut and leaves the text unchanged. A selection of A,
            // carriage return, line feed, B is copied as A, line feed, B.
            if (editText.isFocused()) {
                // Same control-character filter as performCut.
                ClipData data = ClipData.newPlainText("plain_text", editText.getText().
                        subSequence(editText.getSelectionStart(), editText.getSelectionEnd()).toString().replaceAll("[\\p{Cntrl}&&[^\\t\\n]]",""));
                myClipboard.setPrimaryClip(data);
            }
        }

    }

    /**
     * Operation for performing paste the data copied in position and pasted into required position in the currentEditText.
     */
    public static void performPaste() {
        ClipboardManager clipboardManager = (ClipboardManager) WriterObjectsHolder.getInstance().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        // Stops when the clipboard is empty or its first item has no text, such as a clip holding
        // only a URI.
        if (primaryClip == null || primaryClip.getItemCount() == 0 || primaryClip.getItemAt(0).getText() == null) {
            return;
        }
        // Only the first item is used, and its text is inserted as it is, without the
        // control-character filter that cut and copy apply.
        String copiedData =  primaryClip.getItemAt(0).getText().toString();
        EditText editText = WriterObjectsHolder.getInstance().getCurrentEditText();
        // There is no focus check here, unlike cut and copy. With a collapsed selection, start
        // equals end and the text is inserted at the cursor; otherwise it replaces the selection.
        if (editText != null) {
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            editText.getText().replace(selectionStart, selectionEnd, copiedData);
        }
    }

    /**
     * Operation for selecting all the text in the currentEditText.
     */
    public static void performSelectAll(){
        EditText editText = WriterObjectsHolder.getInstance().getCurrentEditText();
        if (editText != null) {
            editText.selectAll();
        }
    }

    /**
     * Operation for performing Insert Link event in the editor.
     */
    public static void performInsertLink(){
        // Logged before the selection check, so it is recorded even when no fragment opens.
        JAnalyticsEvents.addEvent("INSERT LINK FROM CONTEXT MENU");
        EditText editText = WriterObjectsHolder.getInstance().getCurrentEditText();
        if(editText != null){
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            // A collapsed cursor opens nothing. With a selection, the fragment gets the selected
            // text, an empty url and id, and 0 for both indices, unlike the modify paths, which
            // pass the link's range.
            if(selectionStart != selectionEnd){
                PopupMenuUtils.showLinkInFragment(editText.getText().subSequence(editText.getSelectionStart(), editText.getSelectionEnd()).toString(), "", "", 0, 0);
            }
        }
    }

    /**
     *Popup insertion (paste) bubble view
     * @param activity
     * @param parentView
     */
    public void showCustomInsertionPopupWindow(Activity activity, View parentView) {
        // Same sizing, shadow and placement as the other bubbles, with a single paste button that
        // dismisses the popup and then calls performPaste.
        int mHandleHeight = 10;
        if (parentView instanceof EditText) {
            mHandleHeight = ((EditText) parentView).getLineHeight() + 6;
        }
        window = new PopupWindow(WriterObjectsHolder.getInstance().getActivity());
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = WriterObjectsHolder.getInstance().getActivity().getLayoutInflater().inflate(R.layout.insertion_menu, null);
        TextView onClickPaste = (TextView) view.findViewById(R.id.insertion_paste);
        onClickPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                performPaste();
            }
        });
        window.setContentView(view);
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x77000000).setShadowDy((int) DisplayUtils.convertDpToPixel( 0.5f, activity)).setShadowRadius((int) DisplayUtils.convertDpToPixel( 3f, activity)),window.getContentView());
        window.setOutsideTouchable(true);
        window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int centerPosition = (window.getContentView().getMeasuredWidth() / 2);
        window.showAtLocation(parentView, Gravity.NO_GRAVITY, WriterObjectsHolder.getInstance().getX() - centerPosition, WriterObjectsHolder.getInstance().getY() - (2 * mHandleHeight));

    }

}
