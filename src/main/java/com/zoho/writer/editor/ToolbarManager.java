/*
 * Keeps the editor's formatting toolbar and its comment and link menus in step with the current
 * EditText by listening for local broadcasts about cursor, selection and text changes. init
 * registers one static receiver and destroy unregisters it. Cursor events refresh the toolbar and
 * open a menu for a comment or link span under the cursor. Selection events refresh the toolbar
 * after a 600 ms debounce, and typed text is re-rendered over the last operation's range.
 * updateToolbar reads text and paragraph style near the cursor and sets the toggles, colour icons
 * and font size spinner, raising ToolbarSpinnerHandler's flag so its own spinner move is not taken
 * as a user choice.
 */
package com.zoho.writer.editor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.style.ReplacementSpan;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.zoho.writer.editor.library.ZWSelection;
import com.zoho.writer.editor.popupwindows.CommentContextMenu;
import com.zoho.writer.editor.popupwindows.CustomPopupWindow;
import com.zoho.writer.editor.popupwindows.LinkContextMenu;
import com.zoho.writer.editor.render.Renderer;
import com.zoho.writer.editor.utils.ListUtils;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.editor.view.TextAwesome;
import com.zoho.writer.editor.view.span.CommentSpan;
import com.zoho.writer.editor.view.span.LinkSpan;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolbarManager {
    /**
     * Pending debounce task for selection changes, replaced on each selection event.
     */
    static Runnable runnable;
    /**
     * True from posting a selection task until it runs, so the next selection event knows to
     * cancel it first.
     */
    static Boolean isRunning = false;
    /**
     * Floating action mode last started for a comment or link span, exposed by getActionMOODE and
     * cleared by resetActionMOODE.
     */
    private static android.view.ActionMode actionMOODE = null;

    /**
     * One shared receiver instance; every matching local broadcast goes straight to handleEvents.
     */
    static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleEvents(intent);
        }
    };
    /**
     * Created when the class first loads, so it binds to that thread's Looper, and debounced
     * selection updates run there.
     */
    static Handler handler = new Handler();

    /**
     * Must run before events can arrive; registers four editor actions, though only cursor,
     * selection and text changes do any work in handleEvents.
     */
    public static void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zw.editor.editorfocus.CHANGED");
        intentFilter.addAction("zw.editor.cursor.CHANGED");
        intentFilter.addAction("zw.editor.selection.CHANGED");
        intentFilter.addAction("zw.editor.text.CHANGED");
        LocalBroadcastManager.getInstance(WriterObjectsHolder.getInstance().getActivity()).registerReceiver(receiver, intentFilter);
    }

    /**
     * Undoes init; because the receiver is static, this removes the one registration whichever
     * activity is current.
     */
    public static void destroy() {
        LocalBroadcastManager.getInstance(WriterObjectsHolder.getInstance().getActivity()).unregisterReceiver(receiver);
    }

    /**
     * The current EditText and activity are read fresh on every event, and the activity is cast to
     * EditorActivity, which the cursor branch relies on.
     */
    public static void handleEvents(Intent intent) {
        EditText currentEditText=WriterObjectsHolder.getInstance().getCurrentEditText();
        EditorActivity editorActivity=(EditorActivity) WriterObjectsHolder.getInstance().getActivity();
        switch (intent.getAction()) {
            case "zw.editor.cursor.CHANGED":
                // The toolbar is refreshed before the null check, so it updates even when no
                // EditText is current.
                updateToolbar();
                if (currentEditText != null) {
                    int cursorPosition=currentEditText.getSelectionStart();
                    // Spans at the cursor position are looked up in the editable text; a comment
                    // span wins over a link span below.
                    CommentSpan[] commentSpan = currentEditText.getEditableText().getSpans(cursorPosition, cursorPosition, CommentSpan.class);
                    LinkSpan[] linkSpan = currentEditText.getEditableText().getSpans(cursorPosition,cursorPosition,LinkSpan.class);

                    if(!currentEditText.isCursorVisible()){
                        currentEditText.setCursorVisible(true);
                    }
                    // Only the first comment span found is used when several cover the cursor.
                    if (commentSpan.length > 0) {
                        int edittextStart = currentEditText.getEditableText().getSpanStart(commentSpan[0]);//start of the comment span in the edit text
                        int modelStartIndex =  WriterIndexUtils.getModelIndexFromEdittextIndex(edittextStart);//model index used to pick the comment in the panel or popup
                        Fragment fragment = EditorActivity.getCommentFragment();
                        if(fragment!=null) {
                            editorActivity.enableCommentView();
                            // The pager page is the comment's rank among the map's keys in
                            // iteration order, e.g. keys 4, 17, 30 with modelStartIndex 17 selects
                            // page 1; an index not among the keys gives -1.
                            ArrayList<Integer> map = new ArrayList<>(WriterObjectsHolder.getInstance().getIndexBasedComments().getComments().keySet());
                            ((CommentFragment) fragment).getViewPagerAdapter().setCurrentItem(map.indexOf(modelStartIndex),true);
                        }else{
                            // Floating action modes need API 23, so older devices get a popup
                            // window instead.
                            if(Build.VERSION.SDK_INT>=23){
                                android.view.ActionMode.Callback actionMoode = new CommentContextMenu(WriterObjectsHolder.getInstance().getCurrentEditText(),modelStartIndex);
                                // The returned mode is kept so it can later be fetched or cleared
                                // through the static accessors.
                                actionMOODE = currentEditText.startActionMode(actionMoode, ActionMode.TYPE_FLOATING);
                            }else {
                                CustomPopupWindow.getInstance().showCommentPopupWindow(editorActivity, WriterObjectsHolder.getInstance().getCurrentEditText(), modelStartIndex);
                            }
                        }
                    } else if (linkSpan.length > 0) {
                        // Both ends of the link span are converted to model indices so the menu
                        // acts on the whole link.
                        int edittextStart = currentEditText.getEditableText().getSpanStart(linkSpan[0]);
                        int editTextEnd = currentEditText.getEditableText().getSpanEnd(linkSpan[0]);
                        int modelStartIndex =  WriterIndexUtils.getModelIndexFromEdittextIndex(edittextStart);
                        int modelEndIndex =  WriterIndexUtils.getModelIndexFromEdittextIndex(editTextEnd);
                        if(Build.VERSION.SDK_INT>=23){
                            android.view.ActionMode.Callback actionMoode = new LinkContextMenu(WriterObjectsHolder.getInstance().getCurrentEditText(),modelStartIndex,modelEndIndex);
                            actionMOODE = currentEditText.startActionMode(actionMoode, ActionMode.TYPE_FLOATING);
                        }else{
                            CustomPopupWindow.getInstance().showLinkPopupWindow(editorActivity, WriterObjectsHolder.getInstance().getCurrentEditText(),modelStartIndex,modelEndIndex);
                        }
                    }else {
                        // With neither span under the cursor the comment panel is hidden.
                        editorActivity.disableCommentView();
                    }
                }
                break;
            case "zw.editor.selection.CHANGED":
                if (currentEditText != null) {
                    // Rapid selection changes are debounced: any pending task is cancelled and a
                    // new one posted, so only the last change within 600 ms updates the cursor
                    // offset and toolbar.
                    if (isRunning) {
                        handler.removeCallbacks(runnable); //remove if it is running
                    }
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked when the task runs, since there may be no current EditText
                            // once the delay has passed.
                            if (WriterObjectsHolder.getInstance().getCurrentEditText() != null) {
                                // The cursor offset is synced first because updateToolbar reads
                                // the cursor through ZWSelection.
                                ZWSelection.updateCursorOffset();
                                updateToolbar();
                                isRunning = false;

                            }
                        }
                    };
                    isRunning = true;
                    handler.postDelayed(runnable, 600);
                }
                break;
            case "zw.editor.text.CHANGED":
                JSONObject boundary = ZWSelection.getLastOpBoundary();
                try {
                    // Only typed input triggers re-rendering, and the flag is cleared after a
                    // pass; if the boundary lacks start or end, the JSONException is logged and
                    // the flag stays set.
                    if(ZWSelection.typed) {
                        int start = boundary.getInt("start");
                        int end = boundary.getInt("end");
                        EditText et = WriterObjectsHolder.getInstance().getCurrentEditText();
                        // Styles are re-applied over the boundary's start to end, then numbered
                        // lists are updated.
                        Renderer.renderStyles(et,start,end,true);
                        ListUtils.updateNumberedLists();
                        ZWSelection.typed=false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Focus changes are registered for but fall through to no work.
            case "zw.editor.editorfocus.CHANGED":
            default:
                break;
        }
    }
    /**
     * Returns null until a comment or link span opens a floating menu, and again after
     * resetActionMOODE.
     */
    public static ActionMode getActionMOODE() {
        return actionMOODE;
    }

    public static void resetActionMOODE() {
        actionMOODE = null;
    }
    public static void updateToolbar() {
        // Probe index: a collapsed cursor reads start - 1 (cursor 5 reads index 4), while a range
        // reads start + 1 (selection 5 to 9 reads index 6).
        int index = ZWSelection.getCursorStart();
        if (ZWSelection.getCursorStart() != ZWSelection.getCursorEnd()) {
            index =index + 1;
        } else {
            index =index - 1;
        }
        JSONObject textFormat = null;
        JSONObject paraFormat=null;
        int fontSize = 11;
        int fontPosition = 0;
        // A failed lookup leaves both formats null, so every toggle stays off and the spinner goes
        // to position 0.
        try {
                textFormat = WriterIndexUtils.getTextStyle(index, WriterObjectsHolder.getInstance().getDoc());
                paraFormat = WriterIndexUtils.getParaStyle(index,WriterObjectsHolder.getInstance().getDoc());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Activity activity = WriterObjectsHolder.getInstance().getActivity();
        View boldView = activity.findViewById(R.id.bold);
        View italicView = activity.findViewById(R.id.italic);
        View underlineView = activity.findViewById(R.id.underline);
        View strikeView = activity.findViewById(R.id.strikethrough);
        View lAlignView = activity.findViewById(R.id.alignLeft);
        View rAlignView =  activity.findViewById(R.id.alignRight);
        View cAlignView =  activity.findViewById(R.id.alignCenter);
        Spinner fontView = (Spinner) activity.findViewById(R.id.fontSize);
        TextAwesome fontColor = (TextAwesome) activity.findViewById(R.id.font_color);
        TextAwesome backgroundColor = (TextAwesome) activity.findViewById(R.id.background_color);
        // Every indicator is reset first so only formats found below end up active; colours fall
        // back to black text and a transparent background.
        boldView.setActivated(false);
        italicView.setActivated(false);
        underlineView.setActivated(false);
        strikeView.setActivated(false);
        lAlignView.setActivated(false);
        rAlignView.setActivated(false);
        cAlignView.setActivated(false);
        fontColor.setTextColor(Color.BLACK);
        backgroundColor.setTextColor(Color.TRANSPARENT);
        if (textFormat != null) {
            // Each check is guarded by has so a missing key never matches; td may hold both
            // underline and line-through, so they are tested separately with contains.
            if (textFormat.has("fw") && textFormat.optString("fw").equals("bold")) {
                boldView.setActivated(true);
            }
            if (textFormat.has("fs") && textFormat.optString("fs").equals("italic")) {
                italicView.setActivated(true);
            }
            if (textFormat.has("td") && textFormat.optString("td").contains("underline")) {
                underlineView.setActivated(true);
            }
            if (textFormat.has("td") && textFormat.optString("td").contains("line-through")) {
                strikeView.setActivated(true);
            }
            // Size stays at 11 when the key is absent.
            if (textFormat.has("size")) {
                fontSize = textFormat.optInt("size");
            }
                // Matches the size as text against the spinner items, e.g. size 14 picks the item
                // whose string is 14; no match keeps position 0.
                for (int i = 0; i < fontView.getCount(); i++) {
                    if (fontView.getItemAtPosition(i).toString().equals(fontSize + "")) {
                        fontPosition = i;
                        break;
                    }
                }
            if (textFormat.has("fgc")) {
                String colorValue = textFormat.optString("fgc");
                // Only values containing # are parsed; other values, and ones parseColor rejects,
                // leave the reset colour.
                if(colorValue.contains("#")) {
                    try {
                        fontColor.setTextColor(Color.parseColor(colorValue));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (textFormat.has("bgc")) {
                String colorValue = textFormat.optString("bgc");
                if(colorValue.contains("#")) {
                    try {
                        backgroundColor.setTextColor(Color.parseColor(colorValue));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Moving the spinner fires its item-selected listener, so the flag is raised first to make
        // ToolbarSpinnerHandler skip that one callback; nothing is set when the position is
        // unchanged.
        if (fontView.getSelectedItemPosition() != fontPosition) {
            ToolbarSpinnerHandler.setIsSpinnerSelected(true);
            fontView.setSelection(fontPosition,false);
        }

        // al maps 0 to left, 1 to centre and 2 to right; other values activate no alignment, and a
        // paragraph without al counts as left aligned.
        if(paraFormat!=null){
            if(paraFormat.has("al")){
                if(paraFormat.optInt("al")==0){
                    lAlignView.setActivated(true);
                }else if(paraFormat.optInt("al")==1){
                    cAlignView.setActivated(true);
                }else if(paraFormat.optInt("al")==2){
                    rAlignView.setActivated(true);
                }
            }else{
                lAlignView.setActivated(true);
            }
        }
    }


    /**
     * Draws its text over a rounded rectangle exactly as wide as the text, using gray and green
     * colours from resources; as an inner class it needs a ToolbarManager instance to construct.
     */
    public class RoundedBackgroundSpan extends ReplacementSpan {

        private int cornerRadius = 8;
        private int backgroundColor = 0;
        private int textColor = 0;

        public RoundedBackgroundSpan(Context context) {
            super();
            backgroundColor = context.getResources().getColor(R.color.gray);
            textColor = context.getResources().getColor(R.color.green);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // The rectangle spans top to bottom of the line, so its height follows the line rather
            // than the glyphs.
            RectF rect = new RectF(x, top, x + measureText(paint, text, start, end), bottom);
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            // The colour is switched after the background so the text draws over it; the shared
            // Paint is left holding the text colour.
            paint.setColor(textColor);
            canvas.drawText(text, start, end, x, y, paint);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return Math.round(measureText(paint, text, start, end));
        }

        private float measureText(Paint paint, CharSequence text, int start, int end) {
            return paint.measureText(text, start, end);
        }
    }
}
